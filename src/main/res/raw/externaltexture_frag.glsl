#extension GL_OES_EGL_image_external : require
// Samples the video frame from the SurfaceTexture (external OES texture) and applies exposure in
// stops: 0 leaves the colour unchanged, -0.5 darkens it to about 71 percent.
precision mediump float;
uniform samplerExternalOES frame;
uniform float exposure;
varying vec2 tex_coord;

void main() {
    vec4 color = texture2D(frame, tex_coord);
    gl_FragColor = vec4(color.rgb * pow(2.0, exposure), color.a);
}
