/*
 * Draws video frames from an external OES texture onto a full-screen quad with OpenGL ES 2.0.
 * onSurfaceCreated creates the texture, links the shader program and uploads the vertex,
 * texture-coordinate and index buffers. getSurface then wraps that texture in a SurfaceTexture and
 * Surface that a producer writes frames into. onDrawFrame latches a new image when framesRendered
 * lags framesReceived, and applies the aspect-fit matrix from updateMatrix and an exposure value
 * read from preferences. The SurfaceTexture is held in a static field, so releaseSurface and
 * getSurface replace it for every instance.
 */
package unnamed;

import static android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
import static android.opengl.GLES20.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.view.Surface;

import hd.uhd.live.wallpapers.topwallpapers.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class TextureRenderer implements GLSurfaceView.Renderer {

  public static SurfaceTexture sharedSurfaceTexture;

  public final SharedPreferences preferences;
  public final Context context;
  /**
   * Caches attribute or uniform locations by name so findLocation queries GL once per found name;
   * names that are not found are not cached.
   */
  public final HashMap uniformLocations;

  // VERTEX
  // ======
  public final FloatBuffer vertexBuffer =
      ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
  {
    // Two floats per vertex give four clip-space corners covering the whole viewport, in the order
    // bottom-left, top-left, bottom-right, top-right.
    vertexBuffer.put(new float[] {
        -1.0f, -1.0f,
        -1.0f, +1.0f,
        +1.0f, -1.0f,
        +1.0f, +1.0f
    }).position(0);
  }

  // TEXTURE COORDS
  // ==============
  public final FloatBuffer texCoordBuffer =
      ByteBuffer.allocateDirect(4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
  {
    // Follows the vertexBuffer order with v flipped, so the bottom-left position samples v 0.99;
    // the 0.01 and 0.99 values sample just inside the texture edges.
    texCoordBuffer.put(new float[] {
        0.01f, 0.99f,
        0.01f, 0.01f,
        0.99f, 0.99f,
        0.99f, 0.01f
    }).position(0);
  }

  // INDEX
  // =====
  public final IntBuffer indexBuffer = ByteBuffer.allocateDirect(6 * 4).order(ByteOrder.nativeOrder())
      .asIntBuffer();
  {
    // Two triangles share the edge between vertices 1 and 2 to form the quad; indices are 32-bit
    // to match the GL_UNSIGNED_INT draw in onDrawFrame.
    indexBuffer.put(new int[] {
        0, 1, 2,
        3, 2, 1
    }).position(0);
  }

  // PROGRAM STUFF
  // =============
  public int program = 0;
  /**
   * Set once in onSurfaceCreated after a successful link; they stay 0 if linking fails.
   */
  public int mvpLocation = 0;
  public int positionLocation = 0;
  public int texCoordLocation = 0;

  // SURFACE
  // =======
  public Surface surface = null;

  // BUFFERS
  // =======
  public final int[] vertexBufferIds = new int[3];

  // TEXTURES
  // ========
  public final int[] textureIds = new int[1];

  // VIEWPORT AND SCREEN
  // ===================
  public int screenWidth = 0;
  public int screenHeight = 0;
  /**
   * Both getSurface (buffer size) and updateMatrix (aspect ratio) read these, so they need to be
   * set before either runs.
   */
  public int videoWidth = 0;
  public int videoHeight = 0;

  // ROTATION
  // ======
  public int rotation = 0;

  // MATRICES
  // ========
  public final float[] mvpMatrix = {
      1f, 0f, 0f, 0f,
      0f, 1f, 0f, 0f,
      0f, 0f, 1f, 0f,
      0f, 0f, 0f, 1f
  };

  // FRAMES AND EXPOSURE
  // ===================
  public volatile long framesReceived = 0;
  /**
   * onDrawFrame compares these counters: rendered below received means a new image is waiting;
   * getSurface resets both to 0 when it builds a new surface.
   */
  public volatile long framesRendered = 0;
  /**
   * When true, onDrawFrame writes exposure 0 whatever the darken preferences say.
   */
  public boolean darkenSuppressed = false;

  public TextureRenderer(Context context, SharedPreferences preferences) {
    this.context = context;
    uniformLocations = new HashMap();
    this.preferences = preferences;
  }

  /**
   * Tries the name as an attribute first, then as a uniform, and caches the location it finds; on
   * a miss it logs and returns 0 without caching, so the next call queries GL again.
   */
  public final int findLocation(String key) {
    Integer val = (Integer) uniformLocations.get(key);
    if (val != null) return val;
    int location = glGetAttribLocation(this.program, key);
    if (location == -1) {
      location = glGetUniformLocation(this.program, key);
    }
    if (location != -1) {
      uniformLocations.put(key, location);
      return location;
    } else {
      AppLog.log("Could not get attrib or uniform location for " + key);
      return 0;
    }
  }

  /**
   * Reuses the current surface while it is valid; otherwise it releases the old Surface and
   * SurfaceTexture, resets the counters and builds a new SurfaceTexture on textureIds[0], so
   * onSurfaceCreated must have generated that texture first.
   */
  public final Surface getSurface() {
    if (surface == null || !surface.isValid()) {
      releaseSurface();
      framesReceived = 0;
      framesRendered = 0;

      // create a new surface texture
      sharedSurfaceTexture = new SurfaceTexture(textureIds[0]);
      int width;
      int height;

      width = videoWidth;
      height = videoHeight;

      sharedSurfaceTexture.setDefaultBufferSize(width, height);
      sharedSurfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this, 0));
      surface = new Surface(sharedSurfaceTexture);
    }
    return surface;
  }

  /**
   * SurfaceTexture.isReleased exists only from API 26, so older versions check just for null; any
   * failed check releases whatever is left and returns false.
   */
  public final boolean isSurfaceReady() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (surface == null || !surface.isValid() || sharedSurfaceTexture == null
          || sharedSurfaceTexture.isReleased()) {
        releaseSurface();
        return false;
      } else {
        return true;
      }
    } else {
      if (surface == null || !surface.isValid() || sharedSurfaceTexture == null) {
        releaseSurface();
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Each reference is nulled after release, so a repeated call does nothing and later checks treat
   * the object as gone.
   */
  public final void releaseSurface() {
    // release old surface
    if (surface != null) {
      surface.release();
      surface = null;
    }
    // release old shared surface texture
    if (sharedSurfaceTexture != null) {
      sharedSurfaceTexture.release();
      sharedSurfaceTexture = null;
    }
  }

  /**
   * Returns early on an unchanged size, so the matrix is rebuilt only when the size actually
   * changes.
   */
  public final void setScreenSize(int width, int height) {
    if (screenWidth == width && screenHeight == height) return;
    screenWidth = width;
    screenHeight = height;
    String.format("Set screen size to %dx%d", Integer.valueOf(width), Integer.valueOf(screenHeight));
    updateMatrix();
  }

  /**
   * Resets mvpMatrix to identity, then scales one axis by the ratio of the aspect ratios so the
   * quad overflows the screen on that axis and fills it with cropping. Example: a 1920x1080 video
   * (1.78) on a 1080x1920 screen (0.5625) takes the first branch with an x scale of about 3.16.
   */
  public final void updateMatrix() {
    // clear the matrix
    for (int i = 0; i < 16; i++) {
      mvpMatrix[i] = 0;
    }
    // The diagonal of a column-major 4x4 matrix is at indices 0, 5, 10 and 15.
    mvpMatrix[15] = 1;
    mvpMatrix[10] = 1;
    mvpMatrix[5] = 1;
    mvpMatrix[0] = 1;

    float videoAspectRatio = (float) videoWidth / (float) videoHeight;
    float screenAspectRatio = (float) screenWidth / (float) screenHeight;

    if (videoAspectRatio >= screenAspectRatio) {
      // video is relatively wider than the screen: stretch horizontally
      float scale = videoAspectRatio / screenAspectRatio;
      Matrix.scaleM(mvpMatrix, 0, scale, 1, 1);
      // Whole turns skip the rotation; the angle is negated, so positive rotation values turn the
      // image clockwise.
      if (rotation % 360 != 0) {
        Matrix.rotateM(mvpMatrix, 0, -rotation, 0, 0, 1);
      }
      Matrix.translateM(mvpMatrix, 0, 0, 0, 0);
    } else {
      // video is relatively taller than the screen: stretch vertically
      float scale = ((float) videoHeight / (float) videoWidth) / ((float) screenHeight
          / (float) screenWidth);
      Matrix.scaleM(mvpMatrix, 0, 1, scale, 1);
      if (rotation % 360 != 0) {
        Matrix.rotateM(mvpMatrix, 0, -rotation, 0, 0, 1);
      }
      Matrix.translateM(mvpMatrix, 0, 0, 0, 0);
    }
  }

  @Override
  public final void onDrawFrame(GL10 gl) {
    // Nothing is drawn until a SurfaceTexture exists.
    if (sharedSurfaceTexture != null) {
      // get the latest image
      if (framesRendered < framesReceived) {
        try {
          sharedSurfaceTexture.updateTexImage();
          framesRendered++;
        } catch (Exception e) {
          framesRendered++;
          return;
        }
      }

      if (framesRendered > framesReceived) {
        return;
      }

      // clear the surface
      glClear(GL_COLOR_BUFFER_BIT);

      // prepare to draw
      glUseProgram(program);

      // assign the mvp
      glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

      // draw the video
      glBindBuffer(GL_ARRAY_BUFFER, vertexBufferIds[0]);
      glEnableVertexAttribArray(positionLocation);
      glVertexAttribPointer(positionLocation, 2, GL_FLOAT, false, 2 * 4, 0);

      glBindBuffer(GL_ARRAY_BUFFER, vertexBufferIds[1]);
      glEnableVertexAttribArray(texCoordLocation);
      glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, 2 * 4, 0);

      glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, vertexBufferIds[2]);
      // Six indices from the bound element buffer draw both triangles; offset 0 points into that
      // buffer.
      glDrawElements(GL_TRIANGLES, 6, GL_UNSIGNED_INT, 0);

      // Texture unit, sampler and exposure are set after the draw call; uniform values persist in
      // the program, so they take effect from the next draw.
      glActiveTexture(GL_TEXTURE0);

      int frameLocation = findLocation("frame");
      glUniform1i(frameLocation, 0);

      // Exposure is a negative darkening: intensity 100 gives -0.5 and 200 gives -1.0. It is 0
      // when darkening is off or suppressed, or when system-dependent darkening is on and the
      // power_save resource is false.
      if (preferences.getBoolean("LIVE_DARKEN_ON_OFF_BOOLEAN", false) && !darkenSuppressed) {
        if (preferences.getBoolean("DARKEN_SYSTEM_DEPENDENT_BOOLEAN", false)
            && !context.getResources().getBoolean(R.bool.power_save)) {
          int exposureLocation = findLocation("exposure");
          glUniform1f(exposureLocation, 0.0f);
        } else {
          int exposureLocation = findLocation("exposure");
          int darkenAmount = preferences.getInt("LIVE_DARKEN_INTENSITY", 0);
          glUniform1f(exposureLocation, -(darkenAmount / 200f));
        }
      } else {
        int exposureLocation = findLocation("exposure");
        glUniform1f(exposureLocation, 0.0f);
      }

      // cleanup
      glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
      glDisableVertexAttribArray(texCoordLocation);
      glDisableVertexAttribArray(positionLocation);
      glBindBuffer(GL_ARRAY_BUFFER, 0);
      glUseProgram(0);
    }
  }

  /**
   * Only resizes the viewport; the screen size used by the matrix comes from setScreenSize.
   */
  @Override public final void onSurfaceChanged(GL10 gl, int width, int height) {
    glViewport(0, 0, width, height);
  }

  /**
   * Runs for each new GL context and creates the external texture, the program and the three
   * static buffers; the buffers, locations and clear color are set only after a successful link,
   * and program stays 0 otherwise.
   */
  @Override public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // disable what we don't need
    glDisable(GL_DEPTH_TEST);
    glDepthMask(false);
    glDisable(GL_CULL_FACE);
    glDisable(GL_BLEND);

    // generate all the textures
    glGenTextures(textureIds.length, textureIds, 0);

    // set the texture properties
    glBindTexture(GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
    glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
    glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
    glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
    glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

    // create the program
    int vertexShader = Assertions.loadShader(context, GL_VERTEX_SHADER, R.raw.texture_vert);
    int fragmentShader = Assertions.loadShader(context, GL_FRAGMENT_SHADER, R.raw.externaltexture_frag);
    int program = glCreateProgram();
    // glCreateProgram returns 0 on failure.
    if (program != 0) {
      glAttachShader(program, vertexShader);
      glAttachShader(program, fragmentShader);
      glLinkProgram(program);
      final int[] linkStatus = new int[1];
      glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
      if (linkStatus[0] != 0) {
        this.program = program;
        this.mvpLocation = glGetUniformLocation(this.program, "mvp");
        this.positionLocation = glGetAttribLocation(this.program, "in_position");
        this.texCoordLocation = glGetAttribLocation(this.program, "in_tex_coord");

        // populate the vertex and index buffer
        glGenBuffers(vertexBufferIds.length, vertexBufferIds, 0);
        glBindBuffer(GL_ARRAY_BUFFER, vertexBufferIds[0]);
        // The byte size is 4 times the element count: 8 floats make 32 bytes, and the 6 indices
        // below make 24.
        glBufferData(GL_ARRAY_BUFFER, 4 * vertexBuffer.capacity(), vertexBuffer,
            GL_STATIC_DRAW);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ARRAY_BUFFER, vertexBufferIds[1]);
        glBufferData(GL_ARRAY_BUFFER, 4 * texCoordBuffer.capacity(), texCoordBuffer,
            GL_STATIC_DRAW);
        glBindBuffer(GL_ARRAY_BUFFER, 0);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, vertexBufferIds[2]);
        glBufferData(GL_ELEMENT_ARRAY_BUFFER, 4 * indexBuffer.capacity(), indexBuffer,
            GL_STATIC_DRAW);
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);

        // set the background color to black
        glClearColor(0, 0, 0, 1);
      } else {
        // The link log is read before glDeleteProgram because the log belongs to the program.
        String info = glGetProgramInfoLog(program);
        glDeleteProgram(program);
        ErrorLogger.report(info);
      }
    } else {
      ErrorLogger.report("Failed to create program");
    }
  }
}
