// Glitter layer (LayerRenderer). With uShadowLayer 1 the layer's shape is drawn as a shadow:
// shadowColor at the texture's alpha times intensity; otherwise the texture as it is
// (premultiplied).
precision mediump float;
uniform sampler2D uTexture;
uniform int uShadowLayer;
uniform float intensity;
uniform vec3 shadowColor;
varying vec2 vTexPosition;

void main() {
    vec4 color = texture2D(uTexture, vTexPosition);
    if (uShadowLayer == 1) {
        float a = color.a * intensity;
        gl_FragColor = vec4(shadowColor * a, a);
    } else {
        gl_FragColor = color;
    }
}
