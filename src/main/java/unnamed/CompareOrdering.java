/*
 * Compares values by turning each comparison result into one of the three fixed CompareChain
 * results. Every compare method reduces its input to a signed int and passes it through fromSign.
 */
package unnamed;

import java.util.Comparator;

public final class CompareOrdering extends CompareChain {
    @Override
    public final int getDirection() {
        return 0;
    }

    @Override
    public final CompareChain compareInts(int i, int i2) {
        return fromSign(Integer.compare(i, i2));
    }

    @Override
    public final CompareChain compareWith(Object obj, Object obj2, Comparator comparator) {
        return fromSign(comparator.compare(obj, obj2));
    }

    @Override
    public final CompareChain compareBooleansAscending(boolean z, boolean z2) {
        return fromSign(Boolean.compare(z, z2));
    }

    @Override
    public final CompareChain compareBooleansDescending(boolean z, boolean z2) {
        return fromSign(Boolean.compare(z2, z));
    }

    /**
     * Only the sign matters. For example, Integer.compare(3, 7) returns -1, which maps to LESS; a
     * positive value maps to GREATER and zero maps to EQUAL.
     */
    public static CompareChain fromSign(int i) {
        if (i < 0) {
            return CompareChain.LESS;
        }
        if (i > 0) {
            return CompareChain.GREATER;
        }
        return CompareChain.EQUAL;
    }
}
