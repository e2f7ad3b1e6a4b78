// Layer quad (LayerRenderer, LayerShaderProgram): aPosition and aTexPosition come as two floats
// per vertex of a four-vertex triangle strip.
uniform mat4 uMVPMatrix;
attribute vec4 aPosition;
attribute vec2 aTexPosition;
varying vec2 vTexPosition;

void main() {
    vTexPosition = aTexPosition;
    gl_Position = uMVPMatrix * aPosition;
}
