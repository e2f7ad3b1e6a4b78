/*
 * Renders video frames for a GLSurfaceView by wrapping an external OES texture in a SurfaceTexture
 * and Surface that a producer can draw into, then drawing the latest frame as a quad through a
 * LayerShaderProgram. onSurfaceCreated generates the texture name, and getSurface lazily builds
 * the SurfaceTexture and Surface around it once that name and the buffer size are usable. The
 * frame-available listener and drawFrame share three volatile counters: the listener counts
 * arriving frames and drawFrame latches at most one pending frame per call. isTextureReady and
 * releaseSurface tear the pair down so that the next getSurface call rebuilds it.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class GlRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public GLSurfaceView glView;
    public String vertexSource = "";
    public String fragmentSource = "";

    public ConsentStore tempMatrix = new ConsentStore();
    public final float[] mvpMatrix = new float[16];
    public final float[] texMatrix = new float[16];
    /**
     * Placeholder view size until onSurfaceChanged reports the real one.
     */
    public int viewWidth = 1080;
    public int viewHeight = 1920;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public ConsentStore transformMatrix = new ConsentStore();

    public SurfaceTexture surfaceTexture = null;
    public Surface surface = null;

    /**
     * Buffer size given to the SurfaceTexture; getSurface builds nothing while either value is 0.
     */
    public int bufferWidth = 1;
    public int bufferHeight = 1;
    // The played video's size and rotation, and the scale that fits it to the view
    // (set by VideoWallpaperPlayer's prepare task, MessageRunnable 25).
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int videoRotation = 0;
    public float videoAspect = 1.0f;
    public float scale = 1.0f;
    /**
     * Bumped by the frame-available listener set in getSurface; drawFrame compares framesAvailable
     * with framesConsumed to tell whether a new frame is waiting.
     */
    public volatile int frameSeq = 0;
    public volatile int framesAvailable = 0;
    public volatile int framesConsumed = 0;

    /**
     * GL name of the external texture made in onSurfaceCreated; 0 means none yet, which getSurface
     * treats as not ready.
     */
    public final int[] textureId = new int[1];

    public boolean firstFrame = true;

    public LayerShaderProgram shaderProgram;
    public final int[] textureIdHolder = new int[1];

    public boolean initialized = false;
    public final int[] fboIdHolder = new int[1];


    public boolean released = false;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final HandAngles offset = new HandAngles();
    public final FrameState frameState = new FrameState();
    public ConsentStore consentStore;

    public GlRenderer(Context context) {
        super();
        offset.hourAngle = 0.0f;
        offset.minuteAngle = 0.0f;
        offset.secondAngle = 0.0f;

        frameState.dateChanged = false;
        frameState.timeChanged = false;
        frameState.secondChanged = false;
        frameState.payload = null;

        this.context = context;
    }

    public final void drawFrame(LayerShaderProgram layer, float[] projMatrix, float[] viewMatrix) {
        if (surfaceTexture == null) return;

        // Latch one pending frame from the surface texture, if any is waiting
        if (framesConsumed < framesAvailable) {
            try {
                surfaceTexture.updateTexImage();
                // One frame is latched per call: with 3 available and 1 consumed, this call brings
                // consumed to 2 and the next call catches up one more.
                framesConsumed++;
            } catch (Exception e) {
                // A failed latch still counts as consumed, so it is not retried, and nothing is
                // drawn on this call.
                framesConsumed++;
                return;
            }
        }

        final int texId = this.textureId[0];
        // Binding framebuffer 0 sends the quad to the window surface rather than to any
        // framebuffer object left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // A negative program skips drawing, but only after any pending frame has already been
        // latched above.
        if (layer.program < 0) return;

        GLES20.glUseProgram(layer.program);

        final float[] mvpLocal = new float[16];
        // No model matrix is applied; the quad is transformed by projection times view only.
        Matrix.multiplyMM(mvpLocal, 0, projMatrix, 0, viewMatrix, 0);

        GLES20.glUniformMatrix4fv(layer.mvpMatrixUniform, 1, false, mvpLocal, 0);

        GLES20.glUniform1i(layer.shadowLayerUniform, 0);
        GLES20.glUniform1f(layer.intensityUniform, 0f);
        GLES20.glUniform3f(layer.shadowColorUniform, 0f, 0f, 0f);

        GLES20.glUniform1i(layer.videoEnabledUniform, 1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Unit 0 is left with no 2D texture while the video frame goes on unit 1, so the two
        // samplers never share a unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUniform1i(layer.textureUniform, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId);
        GLES20.glUniform1i(layer.videoFrameUniform, 1);

        GLES20.glEnableVertexAttribArray(layer.positionAttrib);
        // Two floats per vertex, tightly packed, since the stride is 0.
        GLES20.glVertexAttribPointer(layer.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, layer.vertexBuffer);

        GLES20.glEnableVertexAttribArray(layer.texPositionAttrib);
        GLES20.glVertexAttribPointer(layer.texPositionAttrib, 2, GLES20.GL_FLOAT, false, 0, layer.texCoordBuffer);

        // Four vertices drawn as a triangle strip form the two triangles of one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabling the arrays afterwards keeps this attribute layout from carrying into later
        // draws.
        GLES20.glDisableVertexAttribArray(layer.positionAttrib);
        GLES20.glDisableVertexAttribArray(layer.texPositionAttrib);
    }

    public final Surface getSurface() {
        if (surface != null && surface.isValid()) {
            return surface;
        }

        releaseSurface();

        // With no texture name or a zero buffer size, the surface just released, and so null, is
        // returned.
        if (textureId[0] <= 0 || bufferWidth == 0 || bufferHeight == 0) {
            return surface;
        }

        // Counters restart with the new SurfaceTexture so counts left from the old one cannot
        // cause a latch on it.
        framesAvailable = 0;
        framesConsumed = 0;

        surfaceTexture = new SurfaceTexture(textureId[0]);
        surfaceTexture.setDefaultBufferSize(bufferWidth, bufferHeight);

        surfaceTexture.setOnFrameAvailableListener(st -> {
            frameSeq++;
            framesAvailable++;
        });

        surface = new Surface(surfaceTexture);
        return surface;
    }

    public final boolean isTextureReady() {
        // SurfaceTexture.isReleased is only available from API 26, so older devices rely on the
        // Surface check and a non-null SurfaceTexture.
        boolean textureExists = Build.VERSION.SDK_INT >= 26
                ? (surface != null && surface.isValid() &&
                surfaceTexture != null && !surfaceTexture.isReleased())
                : (surface != null && surface.isValid() && surfaceTexture != null);

        if (!textureExists) {
            // Releasing whatever remains makes the next getSurface call build a fresh pair.
            releaseSurface();
            return false;
        }
        return true;
    }

    public final void releaseSurface() {
        // Each reference is nulled after release, so a repeated call does nothing.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The previous texture name is deleted only if one was recorded; a new one is then
        // generated into textureId and configured for getSurface to wrap.
        if (textureId[0] > 0) {
            GLES20.glDeleteTextures(1, textureId, 0);
        }

        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(0x8D65, textureId[0]);
        GLES20.glTexParameteri(0x8D65, 0x2801, 0x2601);
        GLES20.glTexParameteri(0x8D65, 0x2800, 0x2601);
        GLES20.glTexParameteri(0x8D65, 0x2802, 0x812F);
        GLES20.glTexParameteri(0x8D65, 0x2803, 0x812F);
    }
}
