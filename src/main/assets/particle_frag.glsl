// Particle image on texture unit 0, faded by uAlpha. Textures are uploaded premultiplied
// (GLUtils) and drawn with glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA), so all four channels
// are scaled.
precision mediump float;
uniform sampler2D uParticleTex;
uniform float uAlpha;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = texture2D(uParticleTex, vTexCoord) * uAlpha;
}
