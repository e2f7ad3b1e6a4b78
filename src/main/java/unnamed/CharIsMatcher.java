package unnamed;

import com.google.common.base.CharMatcher;

public final class CharIsMatcher extends CharMatcher {
    public final char match;

    public CharIsMatcher(char match) {
        this.match = match;
    }

    @Override
    public final boolean matches(char input) {
        return input == this.match;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("CharMatcher.is('");
        char value = this.match;
        char[] res = "\\u0000".toCharArray();
        char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        for(int i = 3; i >= 0; i--, value /= 0x10) {
            res[2+i] = HEX_DIGITS[value & 0xf];
        }
        builder.append(String.copyValueOf(res));
        builder.append("')");
        return builder.toString();
    }
}
