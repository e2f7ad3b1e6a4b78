// Particle quad (ParticleRenderer / ParticleRenderer2): aVert and aTexCoord come as two floats
// per vertex of a four-vertex triangle strip; uMVPMatrix places and scales the particle.
uniform mat4 uMVPMatrix;
attribute vec4 aVert;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;

void main() {
    vTexCoord = aTexCoord;
    gl_Position = uMVPMatrix * aVert;
}
