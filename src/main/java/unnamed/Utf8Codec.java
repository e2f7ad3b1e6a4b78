/*
 * Converts between byte ranges and Strings as UTF-8, with the strategy chosen once by mode. Mode 0
 * decodes and encodes by hand, checking each lead and continuation byte and each surrogate. Any
 * other mode decodes through the String constructor and encodes through PlatformFlags.putByte with
 * long positions. decode returns the String or throws Utf8Exception on malformed input. encode
 * writes into a caller-supplied array and returns the position just past the last byte written.
 * When the text can't be written, encode reports through ErrorReporter or throws
 * EncodingException.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class Utf8Codec
extends Utf8Coder {
    /**
     * 0 picks the hand-written paths in decode and encode, and any other value picks the default
     * paths.
     */
    public final int mode;

    public Utf8Codec(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final String decode(byte[] bytes, int index, int size) throws Utf8Exception {
        switch (this.mode) {
            case 0:
                // The OR of the three values is negative if any one of them is. So this one step
                // checks index >= 0, size >= 0 and index + size <= bytes.length. For example,
                // length 10, index 8 and size 4 give 10 - 8 - 4 = -2, and the check fails.
                if ((index | size | bytes.length - index - size) >= 0) {
                    int limit = index + size;
                    // size chars always suffice: one to three bytes yield one char, and four bytes
                    // yield two.
                    char[] chars = new char[size];
                    int count = 0;
                    // Fast path for a leading run of ASCII bytes
                    while (index < limit) {
                        byte byte1 = bytes[index];
                        if (byte1 < 0) {
                            break;
                        }
                        index++;
                        chars[count] = (char) byte1;
                        count++;
                    }
                    // An ASCII byte here starts an inner run, copied until the next negative byte.
                    // A negative byte is a lead byte, classified by its signed value.
                    while (index < limit) {
                        int next = index + 1;
                        byte byte1 = bytes[index];
                        if (byte1 >= 0) {
                            int out = count + 1;
                            chars[count] = (char) byte1;
                            while (next < limit) {
                                byte byte2 = bytes[next];
                                if (byte2 < 0) {
                                    break;
                                }
                                next++;
                                chars[out] = (char) byte2;
                                out++;
                            }
                            count = out;
                            index = next;
                            continue;
                        }
                        // Signed bytes below -32 are 0x80 to 0xDF. Values below -62 (0x80 to 0xC1)
                        // are rejected as a stray continuation byte or an overlong two-byte form.
                        if (byte1 < -32) {
                            // Two-byte sequence
                            if (next >= limit) {
                                throw Utf8Exception.malformedInput();
                            }
                            index += 2;
                            byte byte2 = bytes[next];
                            int out = count + 1;
                            if (byte1 < -62 || Utf8Checks.isNotContinuation(byte2)) {
                                throw Utf8Exception.malformedInput();
                            }
                            // Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, é.
                            chars[count] = (char) (byte2 & 0x3f | (byte1 & 0x1f) << 6);
                            count = out;
                            continue;
                        }
                        if (byte1 < -16) {
                            // Three-byte sequence
                            if (next >= limit - 1) {
                                throw Utf8Exception.malformedInput();
                            }
                            int thirdIndex = index + 2;
                            byte byte2 = bytes[next];
                            index += 3;
                            byte byte3 = bytes[thirdIndex];
                            int out = count + 1;
                            // Rejects E0 followed by a byte below 0xA0, which is an overlong form.
                            // Also rejects ED followed by 0xA0 or more, which would encode a
                            // surrogate from U+D800 to U+DFFF.
                            if (Utf8Checks.isNotContinuation(byte2) || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96 || Utf8Checks.isNotContinuation(byte3)) {
                                throw Utf8Exception.malformedInput();
                            }
                            // Example: E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC, €.
                            chars[count] = (char) ((byte2 & 0x3f) << 6 | (byte1 & 0xf) << 12 | byte3 & 0x3f);
                            count = out;
                            continue;
                        }
                        // Four-byte sequence, written as a surrogate pair
                        if (next >= limit - 2) {
                            throw Utf8Exception.malformedInput();
                        }
                        byte byte2 = bytes[next];
                        int fourthIndex = index + 3;
                        byte byte3 = bytes[index + 2];
                        index += 4;
                        byte byte4 = bytes[fourthIndex];
                        int lowIndex = count + 1;
                        // The shifted sum is zero only for lead F0 with a second byte of 0x90 or
                        // more, for F1 to F3, or for F4 with a second byte below 0x90. This
                        // rejects overlong forms, code points above U+10FFFF and leads F5 to FF.
                        if (Utf8Checks.isNotContinuation(byte2) || byte2 + 112 + (byte1 << 28) >> 30 != 0 || Utf8Checks.isNotContinuation(byte3) || Utf8Checks.isNotContinuation(byte4)) {
                            throw Utf8Exception.malformedInput();
                        }
                        int codePoint = (byte2 & 0x3f) << 12 | (byte1 & 7) << 18 | (byte3 & 0x3f) << 6 | byte4 & 0x3f;
                        // 55232 is 0xD800 - 0x40, which folds the usual subtraction of 0x10000
                        // into the offset, and 56320 is 0xDC00. Example: U+1F600 gives 0x7D +
                        // 0xD7C0 = 0xD83D and 0x200 + 0xDC00 = 0xDE00.
                        chars[count] = (char) ((codePoint >>> 10) + 55232);
                        chars[lowIndex] = (char) ((codePoint & 0x3ff) + 56320);
                        count += 2;
                    }
                    return new String(chars, 0, count);
                }
                // A bad range is logged with its three values, and null comes back once that call
                // returns.
                ErrorReporter.logFormatted("buffer length=%d, index=%d, size=%d", new Object[]{bytes.length, index, size});
                return null;
            default: {
                Charset charset = CharsetConstants.UTF_8;
                String string = new String(bytes, index, size, charset);
                // Decoding puts U+FFFD in place of malformed bytes, so a replacement char counts
                // as an error only when re-encoding fails to reproduce the input slice. A genuine
                // U+FFFD in the input passes.
                if (string.indexOf(65533) >= 0 && !Arrays.equals(string.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                    throw Utf8Exception.malformedInput();
                }
                return string;
            }
        }
    }

    /**
     * Writes into bytes[offset, offset + length) and returns an end position, not a count. For
     * example, offset 5 with "ab" returns 7.
     */
    @Override
    public final int encode(String text, byte[] bytes, int offset, int length) {
        switch (this.mode) {
            case 0: {
                int charCount = text.length();
                int limit = length + offset;
                int charIndex;
                // Fast path for leading ASCII characters
                for (charIndex = 0; charIndex < charCount; charIndex++) {
                    int pos = charIndex + offset;
                    if (pos >= limit) {
                        break;
                    }
                    char c = text.charAt(charIndex);
                    if (c >= '\u0080') {
                        break;
                    }
                    bytes[pos] = (byte) c;
                }
                int pos;
                // All chars were ASCII and fitted, so the end is offset + charCount.
                if (charIndex == charCount) {
                    pos = offset + charCount;
                } else {
                    pos = offset + charIndex;
                    for (; charIndex < charCount; charIndex++) {
                        char c = text.charAt(charIndex);
                        // Each branch requires room for the char's whole sequence. A char that
                        // doesn't fit falls through to the branch that reports the failure.
                        if (c < '\u0080' && pos < limit) {
                            bytes[pos] = (byte) c;
                            pos++;
                        } else if (c < '\u0800' && pos <= limit - 2) {
                            int second = pos + 1;
                            // The (byte) cast keeps 0xC0 from 0x3c0, so é (U+00E9) becomes 0xC3
                            // 0xA9.
                            bytes[pos] = (byte) (c >>> 6 | 0x3c0);
                            pos += 2;
                            bytes[second] = (byte) (c & 0x3f | 0x80);
                        } else {
                            // Entered for any surrogate, or for a three-byte char when fewer than
                            // three bytes remain. Four free bytes can only occur in the surrogate
                            // case. There a high surrogate followed by its low one is written as
                            // one four-byte sequence, and both chars are consumed. A missing or
                            // unpaired partner throws EncodingException.
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                                if (pos <= limit - 4) {
                                    int lowIndex = charIndex + 1;
                                    if (lowIndex != text.length()) {
                                        char low = text.charAt(lowIndex);
                                        if (Character.isSurrogatePair(c, low)) {
                                            int codePoint = Character.toCodePoint(c, low);
                                            bytes[pos] = (byte) (codePoint >>> 18 | 0xf0);
                                            bytes[pos + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                            int fourth = pos + 3;
                                            bytes[pos + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                            pos += 4;
                                            bytes[fourth] = (byte) (codePoint & 0x3f | 0x80);
                                            charIndex = lowIndex;
                                            continue;
                                        }
                                        charIndex = lowIndex;
                                    }
                                    throw new EncodingException(--charIndex, charCount);
                                }
                                // Without room, an unpaired surrogate still throws. A valid pair
                                // or an oversized char is reported through ErrorReporter instead,
                                // and 0 comes back if that call returns.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    int lowIndex = charIndex + 1;
                                    if (lowIndex == text.length() || !Character.isSurrogatePair(c, text.charAt(lowIndex))) {
                                        throw new EncodingException(charIndex, charCount);
                                    }
                                }
                                ErrorReporter.reportWriteFailure(c, pos);
                                return 0;
                            }
                            // Three-byte form: € (U+20AC) becomes 0xE2 0x82 0xAC.
                            bytes[pos] = (byte) (c >>> 12 | 0x1e0);
                            int third = pos + 2;
                            bytes[pos + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                            pos += 3;
                            bytes[third] = (byte) (c & 0x3f | 0x80);
                        }
                    }
                }
                return pos;
            }
            default: {
                // Positions are longs because PlatformFlags.putByte takes a long index.
                long position = offset;
                long limit = length + position;
                int charCount = text.length();
                // Checked up front: at most one char per byte of room, and offset + length within
                // the array. This is why the ASCII loop below needs no per-byte limit check.
                if (charCount <= length && bytes.length - length >= offset) {
                    int charIndex = 0;
                    while (charIndex < charCount) {
                        char c = text.charAt(charIndex);
                        if (c >= '\u0080') {
                            break;
                        }
                        PlatformFlags.putByte(bytes, position, (byte) c);
                        charIndex++;
                        position = 1L + position;
                    }
                    write: {
                        // Same encoding rules and examples as in mode 0, written through putByte.
                        if (charIndex != charCount) {
                            for (; charIndex < charCount; charIndex++) {
                                char c = text.charAt(charIndex);
                                if (c < '\u0080' && position < limit) {
                                    PlatformFlags.putByte(bytes, position, (byte) c);
                                    position += 1L;
                                } else if (c < '\u0800' && position <= limit - 2L) {
                                    long second = position + 1L;
                                    PlatformFlags.putByte(bytes, position, (byte) (c >>> 6 | 0x3c0));
                                    position += 2L;
                                    PlatformFlags.putByte(bytes, second, (byte) (c & 0x3f | 0x80));
                                } else {
                                    if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                                        if (position <= limit - 4L) {
                                            int lowIndex = charIndex + 1;
                                            if (lowIndex != charCount) {
                                                char low = text.charAt(lowIndex);
                                                if (Character.isSurrogatePair(c, low)) {
                                                    int codePoint = Character.toCodePoint(c, low);
                                                    PlatformFlags.putByte(bytes, position, (byte) (codePoint >>> 18 | 0xf0));
                                                    PlatformFlags.putByte(bytes, position + 1L, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                                    long fourth = position + 3L;
                                                    PlatformFlags.putByte(bytes, position + 2L, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                                    position += 4L;
                                                    PlatformFlags.putByte(bytes, fourth, (byte) (codePoint & 0x3f | 0x80));
                                                    charIndex = lowIndex;
                                                    continue;
                                                }
                                                charIndex = lowIndex;
                                            }
                                            throw new EncodingException(--charIndex, charCount);
                                        }
                                        if ('\ud800' <= c && c <= '\udfff') {
                                            int lowIndex = charIndex + 1;
                                            if (lowIndex == charCount || !Character.isSurrogatePair(c, text.charAt(lowIndex))) {
                                                throw new EncodingException(charIndex, charCount);
                                            }
                                        }
                                        // Once this call returns, break write skips the normal
                                        // return, so 0 is returned.
                                        ErrorReporter.reportSurrogate(c, position);
                                        break write;
                                    }
                                    PlatformFlags.putByte(bytes, position, (byte) (c >>> 12 | 0x1e0));
                                    long third = position + 2L;
                                    PlatformFlags.putByte(bytes, position + 1L, (byte) (c >>> 6 & 0x3f | 0x80));
                                    position += 3L;
                                    PlatformFlags.putByte(bytes, third, (byte) (c & 0x3f | 0x80));
                                }
                            }
                        }
                        // Returns the end position as an int. For example, offset 5 with "ab"
                        // gives 7.
                        return (int) position;
                    }
                } else {
                    // For a range failure, the last char and offset + length are reported, and 0
                    // follows.
                    charCount--;
                    ErrorReporter.reportRangeError(text.charAt(charCount), offset + length);
                }
                return 0;
            }
        }
    }
}
