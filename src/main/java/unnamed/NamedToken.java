/*
 * A named token that plays several roles. The nine static tokens use variants 0, 1 and 2 and print
 * as their bare name. The one-argument constructor builds variant 5, whose name serves as the
 * separator for appendTo. b tests whether a span of text equals the name, and i throws a uw1
 * carrying the name.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class NamedToken implements fp2, rz0 {

    /**
     * Gives a variant-5 token named "," to join items with commas.
     */
    public static final NamedToken commaJoiner() {
        return new NamedToken(String.valueOf(','));
    }

    public static final NamedToken TINK_PREFIX = new NamedToken("TINK", 0);
    public static final NamedToken CRUNCHY_PREFIX = new NamedToken("CRUNCHY", 0);
    public static final NamedToken RAW_PREFIX = new NamedToken("NO_PREFIX", 0);
    public static final NamedToken TINK_PREFIX_ALT = new NamedToken("TINK", 1);
    public static final NamedToken CRUNCHY_PREFIX_ALT = new NamedToken("CRUNCHY", 1);
    public static final NamedToken RAW_PREFIX_ALT = new NamedToken("NO_PREFIX", 1);
    public static final NamedToken ENABLED = new NamedToken("ENABLED", 2);
    public static final NamedToken DISABLED = new NamedToken("DISABLED", 2);
    public static final NamedToken DESTROYED = new NamedToken("DESTROYED", 2);

    public final int variant;
    public final String name;

    public NamedToken(String str) {
        this.variant = 5;
        // getClass() throws NullPointerException on a null name, a check the two-argument
        // constructor does not make.
        str.getClass();
        this.name = str;
    }

    public NamedToken(String str, int i) {
        this.variant = i;
        this.name = str;
    }

    @Override
    public final Object a() {
        return this;
    }

    @Override
    public final boolean b(CharSequence charSequence, int i, int i2, h24 h24) {
        // A mismatch returns true. A match keeps bits 0 and 1 of h24.c, sets bit 2, clears all
        // higher bits and returns false. For example, c = 9 becomes (9 & 3) | 4 = 5.
        if (!TextUtils.equals(charSequence.subSequence(i, i2), this.name)) {
            return true;
        }
        h24.c = (h24.c & 3) | 4;
        return false;
    }

    /**
     * Puts the name between items, with nothing before the first item or after the last. Items a,
     * b, c joined by "," give "a,b,c". An empty iterator appends nothing, and a null item throws
     * NullPointerException.
     */
    public void appendTo(StringBuilder sb, Iterator it) {
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) sb).append((CharSequence) this.name);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    ((Appendable) sb).append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                }
            }
        } catch (IOException e) {
            // Appendable.append declares IOException, but a StringBuilder does not throw it, so
            // this catch only satisfies the compiler.
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object i() {
        throw new uw1(this.name);
    }

    @Override
    public String toString() {
        // Variant 5 falls back to Object.toString, so a separator token does not print as its
        // name.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
                return this.name;
            default:
                return super.toString();
        }
    }
}
