// Video quad: clip-space position scaled by the aspect/rotation matrix, texture coordinates passed on.
uniform mat4 mvp;
attribute vec2 in_position;
attribute vec2 in_tex_coord;
varying vec2 tex_coord;

void main() {
    gl_Position = mvp * vec4(in_position, 0.0, 1.0);
    tex_coord = in_tex_coord;
}
