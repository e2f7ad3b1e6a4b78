/*
 * Renders one texture as a full-screen quad, using a shader pair read from the layer_vert.glsl and
 * layer_glitter_frag.glsl assets. The constructor fills the coordinate buffers, builds the program
 * and looks up its locations; any compile or link failure deletes what was created and leaves
 * program at -1, so draw only binds the default framebuffer and returns. All GL work needs a
 * current context on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class LayerRenderer {
   /**
    * Stays -1 unless both shaders compile and the program links; every location below also stays
    * -1 in that case.
    */
   public int program;
   public int positionAttrib;
   public int texPositionAttrib;
   public int mvpMatrixUniform;
   public int textureUniform;
   public int shadowLayerUniform;
   public int intensityUniform;
   public int shadowColorUniform;
   public final FloatBuffer vertexBuffer;
   public final FloatBuffer texCoordBuffer;

   public LayerRenderer(Context context) {
      this.program = -1;
      this.positionAttrib = -1;
      this.texPositionAttrib = -1;
      this.mvpMatrixUniform = -1;
      this.textureUniform = -1;
      this.shadowLayerUniform = -1;
      this.intensityUniform = -1;
      this.shadowColorUniform = -1;
      // Quad corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
      // spanning clip space from -1 to 1.
      float[] coords = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
      // GL reads client-side vertex arrays from native memory, so the buffer is direct and in
      // native byte order; 8 floats take 32 bytes.
      FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.vertexBuffer = buffer;
      buffer.put(coords);
      ((Buffer)this.vertexBuffer).position(0);
      // Texture coordinates for the same corners with v flipped, so the top of the quad samples
      // v=0, the first bitmap row that GLUtils.texImage2D uploads, and the image appears upright.
      coords = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
      buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      this.texCoordBuffer = buffer;
      buffer.put(coords);
      ((Buffer)this.texCoordBuffer).position(0);
      // 35633 is GL_VERTEX_SHADER and 35713 is GL_COMPILE_STATUS; a status of 0 means the compile
      // failed, and the fragment shader is then never created.
      int vertexShader = GLES20.glCreateShader(35633);
      GLES20.glShaderSource(vertexShader, WallpaperFileUtils.readAssetText(context, "layer_vert.glsl"));
      GLES20.glCompileShader(vertexShader);
      int[] status = new int[1];
      GLES20.glGetShaderiv(vertexShader, 35713, status, 0);
      if (status[0] == 0) {
         GLES20.glDeleteShader(vertexShader);
      } else {
         int fragmentShader = GLES20.glCreateShader(35632);
         GLES20.glShaderSource(fragmentShader, WallpaperFileUtils.readAssetText(context, "layer_glitter_frag.glsl"));
         GLES20.glCompileShader(fragmentShader);
         GLES20.glGetShaderiv(fragmentShader, 35713, status, 0);
         if (status[0] == 0) {
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteShader(vertexShader);
         } else {
            // Both shaders are attached before linking; 35714 is GL_LINK_STATUS.
            this.program = GLES20.glCreateProgram();
            GLES20.glAttachShader(this.program, vertexShader);
            GLES20.glAttachShader(this.program, fragmentShader);
            GLES20.glLinkProgram(this.program);
            GLES20.glGetProgramiv(this.program, 35714, status, 0);
            if (status[0] == 0) {
               GLES20.glDeleteProgram(this.program);
               GLES20.glDeleteShader(vertexShader);
               GLES20.glDeleteShader(fragmentShader);
               this.program = -1;
            } else {
               // Once linked, the program keeps the compiled code, so the shader objects can be
               // deleted right away.
               GLES20.glDeleteShader(vertexShader);
               GLES20.glDeleteShader(fragmentShader);
               GLES20.glUseProgram(this.program);
               // Each name must match the asset shaders; an unknown uniform gets -1, which
               // glUniform calls silently ignore.
               this.positionAttrib = GLES20.glGetAttribLocation(this.program, "aPosition");
               this.texPositionAttrib = GLES20.glGetAttribLocation(this.program, "aTexPosition");
               this.mvpMatrixUniform = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
               this.textureUniform = GLES20.glGetUniformLocation(this.program, "uTexture");
               this.shadowLayerUniform = GLES20.glGetUniformLocation(this.program, "uShadowLayer");
               this.intensityUniform = GLES20.glGetUniformLocation(this.program, "intensity");
               this.shadowColorUniform = GLES20.glGetUniformLocation(this.program, "shadowColor");
            }
         }
      }
   }

   public final void draw(int textureId, float[] projectionMatrix, float[] modelViewMatrix) {
      // 36160 is GL_FRAMEBUFFER; binding 0 targets the default surface, and this happens even when
      // the program failed.
      GLES20.glBindFramebuffer(36160, 0);
      if (this.program < 0) {
         return;
      } else {
         GLES20.glUseProgram(this.program);
         float[] mvpMatrix = new float[16];
         // mvp = projection × modelView, so the model-view transform reaches the vertices first.
         Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);
         GLES20.glUniformMatrix4fv(this.mvpMatrixUniform, 1, false, mvpMatrix, 0);
         // Every draw sets the shadow layer flag to 0, intensity to 0 and the shadow colour to
         // black.
         GLES20.glUniform1i(this.shadowLayerUniform, 0);
         GLES20.glUniform1f(this.intensityUniform, 0.0F);
         GLES20.glUniform3f(this.shadowColorUniform, 0.0F, 0.0F, 0.0F);
         // Unit 0 (33984, GL_TEXTURE0) gets the 2D texture (3553, GL_TEXTURE_2D), and uTexture is
         // told to sample that unit.
         GLES20.glActiveTexture(33984);
         GLES20.glBindTexture(3553, textureId);
         GLES20.glUniform1i(this.textureUniform, 0);
         GLES20.glEnableVertexAttribArray(this.positionAttrib);
         // Two GL_FLOAT (5126) values per vertex, tightly packed (stride 0), read straight from
         // the direct buffers.
         GLES20.glVertexAttribPointer(this.positionAttrib, 2, 5126, false, 0, this.vertexBuffer);
         GLES20.glEnableVertexAttribArray(this.texPositionAttrib);
         GLES20.glVertexAttribPointer(this.texPositionAttrib, 2, 5126, false, 0, this.texCoordBuffer);
         // Mode 5 is GL_TRIANGLE_STRIP: four vertices give two triangles covering the quad.
         GLES20.glDrawArrays(5, 0, 4);
         GLES20.glDisableVertexAttribArray(this.positionAttrib);
         GLES20.glDisableVertexAttribArray(this.texPositionAttrib);
      }
   }

   /**
    * Uploads bitmap into texture textureId with linear filtering and clamped edges, then recycles
    * the bitmap. mipmap builds mipmaps, for textures drawn much smaller than their size. A null
    * bitmap leaves the texture empty. Must run on the GL thread.
    */
   public static void uploadTexture(int textureId, Bitmap bitmap, boolean mipmap) {
      if (bitmap == null) {
         return;
      }
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
              mipmap ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
      if (mipmap) {
         GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
      }
      // The bitmap is recycled here, so callers must not draw or read it afterwards.
      bitmap.recycle();
   }
}
