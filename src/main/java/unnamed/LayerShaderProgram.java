/*
 * Builds an OpenGL ES 2.0 program from the layer_vert.glsl and layer_frag.glsl assets and caches
 * its locations, then draws a textured full-screen quad with it on the default framebuffer. The
 * constructor needs a current GL context. If a compile or the link fails, program stays -1 and
 * draw does nothing beyond binding framebuffer 0. Shadow settings switch the shader's shadow layer
 * on; the video inputs always get a disabled flag and an empty external texture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class LayerShaderProgram {
    public int mvpMatrixUniform = -1;
    public int positionAttrib = -1;
    public int program = -1;
    public int shadowColorUniform = -1;
    public int shadowLayerUniform = -1;
    public int intensityUniform = -1;
    public int texPositionAttrib = -1;
    public int textureUniform = -1;
    public int videoEnabledUniform = -1;
    public int videoFrameUniform = -1;
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;

    public LayerShaderProgram(Context context) {
        // Vertex Buffer with 4 vertices (8 floats)
        float[] vertices = {
                -1f, -1f, // bottom left
                1f, -1f, // bottom right
                -1f, 1f, // top left
                1f, 1f // top right
        };
        // GL reads vertex data outside the Java heap, so the buffer is direct and in native byte
        // order; 8 floats at 4 bytes each gives 32 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinding to 0 after put matters, because glVertexAttribPointer starts reading at the
        // buffer's current position.
        vertexBuffer.put(vertices).position(0);

        // Texture Coordinate Buffer
        float[] texCoords = {
                0f, 1f, // bottom left
                1f, 1f, // bottom right
                0f, 0f, // top left
                1f, 0f // top right
        };
        // The v coordinate is 1 at the bottom vertices and 0 at the top, flipped against GL's
        // bottom-up axis so that images stored top row first appear upright.
        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        texCoordBuffer.put(texCoords).position(0);

        // Vertex Shader from assets
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        String vertexCode = WallpaperFileUtils.readAssetText(context, "layer_vert.glsl");
        GLES20.glShaderSource(vertexShader, vertexCode);
        GLES20.glCompileShader(vertexShader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, status, 0);
        // On a failed compile the shader is deleted and the constructor returns with program and
        // every location still at -1.
        if (status[0] == 0) {
            GLES20.glDeleteShader(vertexShader);
            return;
        }

        // Fragment Shader from assets
        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        String fragmentCode = WallpaperFileUtils.readAssetText(context, "layer_frag.glsl");
        GLES20.glShaderSource(fragmentShader, fragmentCode);
        GLES20.glCompileShader(fragmentShader);
        GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteShader(vertexShader);
            return;
        }

        // Link Program
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            // glCreateProgram already replaced -1 with a real handle, so program is reset after
            // deletion to keep draw's program < 0 guard working.
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            program = -1;
            return;
        }

        // Clean up shaders
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        // Store uniform/attrib locations
        GLES20.glUseProgram(program);
        positionAttrib = GLES20.glGetAttribLocation(program, "aPosition");
        textureUniform = GLES20.glGetUniformLocation(program, "uTexture");
        texPositionAttrib = GLES20.glGetAttribLocation(program, "aTexPosition");
        mvpMatrixUniform = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        shadowLayerUniform = GLES20.glGetUniformLocation(program, "uShadowLayer");
        intensityUniform = GLES20.glGetUniformLocation(program, "intensity");
        shadowColorUniform = GLES20.glGetUniformLocation(program, "shadowColor");
        videoEnabledUniform = GLES20.glGetUniformLocation(program, "videoEnabled");
        videoFrameUniform = GLES20.glGetUniformLocation(program, "uVideoFrame");
    }

    public void draw(int textureId, float[] matrix, float[] modelMatrix, ShadowSettings shadow) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (program < 0) return;
        GLES20.glUseProgram(program);

        float[] finalMatrix = new float[16];
        // finalMatrix = matrix × modelMatrix, so for column vectors the model transform is applied
        // first.
        android.opengl.Matrix.multiplyMM(finalMatrix, 0, matrix, 0, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixUniform, 1, false, finalMatrix, 0);

        // Set shadow uniforms
        if (shadow != null) {
            GLES20.glUniform1i(shadowLayerUniform, 1);
            GLES20.glUniform1f(intensityUniform, shadow.intensity);

            // parseColor throws on a malformed string. Alpha is dropped and channels are scaled to
            // 0..1, so "#FF8000" gives r 1.0, g about 0.502, b 0.
            int shadowColor = Color.parseColor(shadow.shadowColor);
            float r = Color.red(shadowColor) / 255.0F;
            float g = Color.green(shadowColor) / 255.0F;
            float b = Color.blue(shadowColor) / 255.0F;
            GLES20.glUniform3f(shadowColorUniform, r, g, b);
        } else {
            GLES20.glUniform1i(shadowLayerUniform, 0);
            GLES20.glUniform1f(intensityUniform, 0.0f);
            GLES20.glUniform3f(shadowColorUniform, 0.0f, 0.0f, 0.0f);
        }

        // Video input disabled
        GLES20.glUniform1i(videoEnabledUniform, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniform, 0);

        // Bind a dummy texture to video frame unit
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUniform1i(videoFrameUniform, 1);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texPositionAttrib);
        GLES20.glVertexAttribPointer(texPositionAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // The four strip vertices, in the order bottom-left, bottom-right, top-left, top-right,
        // form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texPositionAttrib);
    }
}
