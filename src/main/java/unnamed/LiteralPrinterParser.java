/*
 * Date-time formatter part for a fixed literal. Printing appends the literal unchanged, and
 * parsing accepts it only where the text matches it exactly at the given position.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.DateTimeZone;

public final class LiteralPrinterParser implements PrinterPart, ParserPart {
    public final String literal;

    public LiteralPrinterParser(String str) {
        this.literal = str;
    }

    @Override
    public final int estimatePrintedLength() {
        return literal.length();
    }

    @Override
    public final void printTo(StringBuilder stringBuilder, long millis, DateChronology chronology, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
        stringBuilder.append(literal);
    }

    @Override
    public final int parseInto(ParseBucket bucket, CharSequence text, int position) {
        String literal = this.literal;
        if (AssetPair.matchesAt(position, text, literal)) {
            return literal.length() + position;
        }
        // On a mismatch it returns the bitwise complement of the position, which is always
        // negative: position 5 yields -6, and ~(-6) gives back 5.
        return position ^ ~0;
    }

    @Override
    public final int estimateParsedLength() {
        return literal.length();
    }
}
