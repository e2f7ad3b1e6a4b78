/*
 * Picks a codec once when the class loads and counts the bytes a String needs in UTF-8.
 */
package unnamed;

public abstract class Utf82 {
    public static final Utf8Coder encoder;

    static {
        Utf8Coder codec;

        // Utf8Codec(1) is picked only when both PlatformFlags flags are true and isOnDevice
        // returns false; any other case gets Utf8Codec(0).
        if (PlatformFlags.fastPathEnabled && PlatformFlags.fastPathSupported && !RuntimeEnvironment.isOnDevice()) {
            codec = new Utf8Codec(1);
        } else {
            codec = new Utf8Codec(0);
        }

        encoder = codec;
    }

    public static int utf8Length(String string) {
        int i = string.length();
        int j = 0;
        // Skips the ASCII prefix, so "abc" returns 3 without entering the loop.
        while (j < i && string.charAt(j) < '\u0080') {
            ++j;
        }
        // Starts from one byte per char and adds the extra bytes below.
        int k = i;
        while (true) {
            if (j < i) {
                int n = string.charAt(j);
                if (n < 2048) {
                    // (127 - n) >>> 31 is 1 only when n exceeds 127, so 'é' (233) adds one byte,
                    // for two in total.
                    k += (127 - n) >>> 31;
                    ++j;
                } else {
                    int m = string.length();
                    int i2 = 0;
                    while (j < m) {
                        char i4 = string.charAt(j);
                        if (i4 < '\u0800') {
                            i2 += (127 - i4) >>> 31;
                        } else {
                            // Chars from U+0800 add two, for three bytes; a valid surrogate pair
                            // adds two and skips its low half, giving four bytes for two chars.
                            i2 += 2;
                            if ('\ud800' <= i4 && i4 <= '\udfff') {
                                int cp = Character.codePointAt(string, j);
                                if (cp < 65536) {
                                    // A lone surrogate gives a code point below 65536 and fails
                                    // with its index and the string length.
                                    throw new EncodingException(j, m);
                                }
                                ++j;
                            }
                        }
                        ++j;
                    }

                    k += i2;
                    break;
                }
            } else {
                break;
            }
        }

        if (k >= i) {
            return k;
        } else {
            // The count wrapped past the int range
            ErrorReporter.reportOverflow(k + 4294967296L);
            return 0;
        }
    }
}
