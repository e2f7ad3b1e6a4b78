package unnamed;

public interface TextLayoutSource {
    int getCharWidth(int index);

    Span getCursor();

    Span getRunAt(int index);

    Layout2 getSpans();

    void reset();

    void rewind();

    /**
     * The start, end and reversal hooks do nothing by default, so implementers override only what
     * they need.
     */
    default void onStart() {
    }

    default void onEnd() {
    }

    default void setReversed(boolean z) {
    }

    int length();

    void setScale(float f);

    int getOffset(int offset);
}
