/*
 * Holds the state for drawing textured particles with OpenGL ES 2.0: a shader program and quad
 * buffers built by loadShaders, weighted point tables split at construction, and a list of live
 * particles filled by the emit methods. The constructor copies the weighted points into two halves
 * with cumulative ranges through buildCumulative. loadShaders must run where a GL context is
 * current before the program, attribute locations or buffers are usable, and each emit method
 * appends to one shared particle list capped at 500, dropping the oldest first.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public final class ParticleRenderer2 {

    public final int[] textures;

    public final ArrayList frames;

    public final ArrayList points;

    /**
     * Normalized copy of the first (n + 1) / 2 points; with an odd count the middle point also
     * appears in secondHalf.
     */
    public final ArrayList firstHalf;

    public final ArrayList secondHalf;

    /**
     * Paired corner by corner with vertices; the corners at y = -1 take v = 1, so the texture is
     * flipped vertically relative to vertex space.
     */
    public final float[] texCoords;

    public final float[] vertices;

    public final ArrayList particles;

    public float emitSpeed;

    /**
     * Stays -1 until loadShaders links, and goes back to -1 if linking fails; the location fields
     * also stay -1 whenever loading stops early.
     */
    public int program;
    public int vertexLocation;
    public int texCoordLocation;
    public int mvpMatrixLocation;
    public int particleTexLocation;
    public int alphaLocation;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;


    public ParticleRenderer2(int[] textures, ArrayList frames, ArrayList points, float speed) {
        this.particles = new ArrayList();
        this.texCoords = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        this.vertices = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
        this.program = -1;
        this.vertexLocation = -1;
        this.texCoordLocation = -1;
        this.mvpMatrixLocation = -1;
        this.particleTexLocation = -1;
        this.alphaLocation = -1;
        this.textures = textures;
        this.frames = frames;
        this.points = points;
        this.emitSpeed = speed;
        int size = points.size();
        // Splits with overlap on odd sizes: for 5 points i = 3 and i2 = 2, so firstHalf covers
        // indices 0 to 2 and secondHalf 2 to 4, sharing index 2; for 4 points the halves are 0 to
        // 1 and 2 to 3.
        int i = (size + 1) / 2;
        int i2 = size / 2;
        this.firstHalf = buildCumulative(points, 0, i);
        this.secondHalf = buildCumulative(points, i2, size);
    }

    // Copies the entries in [start, end) and normalizes their weights into cumulative ranges
    public static ArrayList buildCumulative(ArrayList source, int start, int end) {
        ArrayList entries = new ArrayList();
        float total = 0.0f;
        for (int index = start; index < end; index++) {
            WeightedEntry original = (WeightedEntry) source.get(index);
            // Each entry is copied so that normalizing the weights below leaves the source list,
            // which the renderer also keeps in points, untouched.
            WeightedEntry copy = new WeightedEntry();
            copy.index = original.index;
            copy.scale = original.scale;
            copy.wobble = original.wobble;
            copy.weight = original.weight;
            total += original.weight;
            entries.add(copy);
        }
        // Floors the total so the division below never divides by zero when every weight is zero;
        // the normalized weights and ranges then all stay at zero.
        if (total <= 1.0E-4f) {
            total = 1.0E-4f;
        }
        float cumulative = 0.0f;
        // Example: weights 1 and 3 give a total of 4, so the entries become 0.25 covering 0 to
        // 0.25 and 0.75 covering 0.25 to 1.0.
        for (Object o : entries) {
            WeightedEntry entry = (WeightedEntry) o;
            entry.weight /= total;
            entry.rangeStart = cumulative;
            cumulative += entry.weight;
            entry.rangeEnd = cumulative;
        }
        return entries;
    }

    public final void loadShaders(Context context) {
        int glCreateShader = GLES20.glCreateShader(35633);
        GLES20.glShaderSource(glCreateShader, WallpaperFileUtils.readAssetText(context, "particle_vert.glsl"));
        GLES20.glCompileShader(glCreateShader);
        int[] status = new int[1];
        // On a compile failure the vertex shader is deleted and program keeps its -1 value, so no
        // program object is created.
        GLES20.glGetShaderiv(glCreateShader, 35713, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(glCreateShader);
            return;
        }
        int fragmentShader = GLES20.glCreateShader(35632);
        GLES20.glShaderSource(fragmentShader, WallpaperFileUtils.readAssetText(context, "particle_frag.glsl"));
        GLES20.glCompileShader(fragmentShader);
        GLES20.glGetShaderiv(fragmentShader, 35713, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteShader(glCreateShader);
            return;
        }
        // A program is created only after both shaders compile; a link failure deletes the program
        // and both shaders and restores the -1 sentinel.
        this.program = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.program, glCreateShader);
        GLES20.glAttachShader(this.program, fragmentShader);
        GLES20.glLinkProgram(this.program);
        GLES20.glGetProgramiv(this.program, 35714, status, 0);
        if (status[0] == 0) {
            GLES20.glDeleteProgram(this.program);
            GLES20.glDeleteShader(glCreateShader);
            GLES20.glDeleteShader(fragmentShader);
            this.program = -1;
            return;
        }
        // Shaders attached to a linked program are only flagged for deletion, so the program stays
        // usable after these calls.
        GLES20.glDeleteShader(glCreateShader);
        GLES20.glDeleteShader(fragmentShader);
        // The program is made current before its locations are read; any name missing from the
        // GLSL sources yields -1.
        GLES20.glUseProgram(this.program);
        this.vertexLocation = GLES20.glGetAttribLocation(this.program, "aVert");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "aTexCoord");
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        this.particleTexLocation = GLES20.glGetUniformLocation(this.program, "uParticleTex");
        this.alphaLocation = GLES20.glGetUniformLocation(this.program, "uAlpha");
        float[] vertexData = this.vertices;
        // Direct buffer in native byte order at four bytes per float, as GL requires; the position
        // is rewound to 0 after filling so reads start at the first vertex.
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(vertexData.length * 4);
        vertexBytes.order(ByteOrder.nativeOrder());
        this.vertexBuffer = vertexBytes.asFloatBuffer();
        this.vertexBuffer.put(vertexData);
        this.vertexBuffer.position(0);
        float[] texCoordData = this.texCoords;
        ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(texCoordData.length * 4);
        texCoordBytes.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = texCoordBytes.asFloatBuffer();
        this.texCoordBuffer.put(texCoordData);
        this.texCoordBuffer.position(0);
    }

    public final void emitSpread(ArrayList list, float f, float f2, int count, float f3, Float f4, double d) {
        if (list != null && !list.isEmpty() && this.textures != null) {
            for (int i2 = 0; i2 < count; i2++) {
                // Before each add the oldest particle at index 0 is dropped once 500 is reached.
                // Nothing is emitted when list is null or empty, textures is null, or count is
                // zero or negative.
                if (this.particles.size() >= 500) {
                    this.particles.remove(0);
                }
                this.particles.add(new Particle(this.textures, list, this.emitSpeed, f, f2, f3, f4, d, 0));
            }
        }
    }

    /**
     * Same guards and cap as emitSpread, differing only in the Particle constructor used.
     */
    public final void emitFull(ArrayList list, float f, float f2, int count, float f3, Float f4, double d, float f5, boolean z) {
        if (list != null && !list.isEmpty() && this.textures != null) {
            for (int i2 = 0; i2 < count; i2++) {
                if (this.particles.size() >= 500) {
                    this.particles.remove(0);
                }
                this.particles.add(new Particle(this.textures, list, this.emitSpeed, f, f2, f3, f4, 0.0d, true, d, f5, z, false, false));
            }
        }
    }

    /**
     * Same guards and cap as emitSpread, using the Particle constructor that takes d as its last
     * argument.
     */
    public final void emitAtSource(ArrayList list, float f, float f2, int count, float f3, Float f4, double d) {
        if (list != null && !list.isEmpty() && this.textures != null) {
            for (int i2 = 0; i2 < count; i2++) {
                if (this.particles.size() >= 500) {
                    this.particles.remove(0);
                }
                this.particles.add(new Particle(this.textures, list, this.emitSpeed, f, f2, f3, f4, d));
            }
        }
    }



}
