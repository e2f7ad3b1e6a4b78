// Layer with optional video (LayerShaderProgram). videoEnabled 1 samples the video frame on
// unit 1 (an external OES texture) instead of uTexture on unit 0. With uShadowLayer 1 the
// layer's shape is drawn as a shadow: shadowColor at the alpha times intensity.
#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform sampler2D uTexture;
uniform samplerExternalOES uVideoFrame;
uniform int videoEnabled;
uniform int uShadowLayer;
uniform float intensity;
uniform vec3 shadowColor;
varying vec2 vTexPosition;

void main() {
    vec4 color;
    if (videoEnabled == 1) {
        color = texture2D(uVideoFrame, vTexPosition);
    } else {
        color = texture2D(uTexture, vTexPosition);
    }
    if (uShadowLayer == 1) {
        float a = color.a * intensity;
        gl_FragColor = vec4(shadowColor * a, a);
    } else {
        gl_FragColor = color;
    }
}
