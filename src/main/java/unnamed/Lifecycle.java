package unnamed;

/** Something that can drop its state (release) and start over (reset). */
public interface Lifecycle {
    void release();

    void reset();
}
