/*
 * Static helpers for UTF-8 over byte arrays and ByteBuffers. a and b pick a path by buffer kind
 * (array-backed, direct, or other) and hand the work to the processor chosen once at class load or
 * to tj1's static methods. c computes the UTF-8 byte length of a string. d through g check the
 * lead bytes of an incomplete multi-byte sequence and pack them into one int, or return -1 when
 * they cannot start one.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public abstract class a54 {
    /**
     * Chosen once when the class loads; every method here uses this same instance.
     */
    public static final tj1 a = (e44.e && e44.d && !ta.a()) ? new com.google.protobuf.i2() : new u44();

    public static String a(ByteBuffer buffer, int index, int size) throws InvalidProtocolBufferException {
        tj1 processor = a54.a;
        if (buffer.hasArray()) {
            // index is relative to the buffer, so arrayOffset is added to reach the backing array.
            int arrayOffset = buffer.arrayOffset();
            return processor.d(buffer.array(), arrayOffset + index, size);
        }
        if (buffer.isDirect()) {
            return processor.f(buffer, index, size);
        }
        return tj1.e(buffer, index, size);
    }

    public static void b(String text, ByteBuffer buffer) {
        tj1 processor = a54.a;
        if (buffer.hasArray()) {
            int arrayOffset = buffer.arrayOffset();
            // The processor's result is an index in the backing array; subtracting arrayOffset
            // turns it back into the buffer's new position.
            buffer.position(processor.g(text, buffer.array(), buffer.position() + arrayOffset, buffer.remaining()) - arrayOffset);
            return;
        }
        if (buffer.isDirect()) {
            processor.i(text, buffer);
            return;
        }
        tj1.h(text, buffer);
    }

    public static int c(String text) {
        int utf16Length = text.length();
        int index;
        // skip the leading ASCII characters
        for (index = 0; index < utf16Length && text.charAt(index) < '\u0080'; index++) {}
        // Starts at one byte per char; chars from 0x80 to 0x7FF add 1 ((127 - ch) >>> 31 is 1 only
        // above 127), chars from 0x800 add 2, and a surrogate pair adds 2 for the pair, giving 4.
        // For example "aé€" is 3 chars and 1 + 2 + 3 = 6 bytes.
        int utf8Length = utf16Length;
        while (index < utf16Length) {
            char ch = text.charAt(index);
            if (ch < '\u0800') {
                utf8Length += 127 - ch >>> 31;
                index++;
                continue;
            }
            int length = text.length();
            int extra = 0;
            for (; index < length; index++) {
                char current = text.charAt(index);
                if (current < '\u0800') {
                    extra += 127 - current >>> 31;
                } else {
                    extra += 2;
                    if ('\ud800' <= current && current <= '\udfff') {
                        if (Character.codePointAt(text, index) < 65536) {
                            // A lone surrogate, which codePointAt cannot pair, throws x44 with its
                            // index.
                            throw new x44(index, length);
                        }
                        index++;
                    }
                }
            }
            utf8Length += extra;
            break;
        }
        // A smaller result means the int wrapped; adding 2^32 gives the true length passed to
        // s93.j.
        if (utf8Length >= utf16Length) {
            return utf8Length;
        }
        // the length overflowed an int
        s93.j(utf8Length + 4294967296L);
        return 0;
    }

    public static int d(int byte1, int byte2) {
        // Accepts a lead byte up to -12 (0xF4 as a signed byte) and a next byte up to -65 (0xBF),
        // packing them as byte1 ^ byte2 << 8; -1 means they cannot start a sequence.
        if (byte1 <= -12 && byte2 <= -65) {
            return byte1 ^ byte2 << 8;
        }
        return -1;
    }

    public static int e(int byte1, int byte2, int byte3) {
        if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
            return byte1 ^ byte2 << 8 ^ byte3 << 16;
        }
        return -1;
    }

    /**
     * remaining counts the bytes after the lead byte (0 to 2), read from buffer at index; any
     * other count throws AssertionError.
     */
    public static int f(int byte1, int index, int remaining, ByteBuffer buffer) {
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                return e(byte1, buffer.get(index), buffer.get(index + 1));
            }
            return d(byte1, buffer.get(index));
        }
        // With nothing after it, the lead byte alone is returned if it passes the same -12 limit.
        return byte1 > -12 ? -1 : byte1;
    }

    /**
     * Array form of f: the lead byte sits just before index, and limit - index bytes follow it.
     */
    public static int g(byte[] bytes, int index, int limit) {
        byte byte1 = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                return e(byte1, bytes[index], bytes[index + 1]);
            }
            return d(byte1, bytes[index]);
        }
        if (byte1 > -12) {
            return -1;
        }
        return byte1;
    }
}
