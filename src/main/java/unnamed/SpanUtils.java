package unnamed;

/**
 * Text helpers for the price lines.
 */
public final class SpanUtils {
    private SpanUtils() {
    }

    /**
     * Index of the count-th separator (a space or a period) of text, or -1 when there are fewer.
     * A price line starts with the price, whose decimal point is one of them; the callers ask for
     * one more when the price has one, so the bold part covers the price and the word after it.
     */
    public static int endIndex(int count, String text) {
        int seen = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '.') {
                seen++;
                if (seen == count) {
                    return i;
                }
            }
        }
        return -1;
    }
}
