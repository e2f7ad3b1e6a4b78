package unnamed;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date formats of the times kept in preferences ("1990-10-10T18:20:55.445+05:30").
 * Write with FORMATTER.print(dateTime), read with FORMATTER.parseDateTime(text).
 */
public final class DateFormats {

    // ISO-8601 date and time with millis and offset
    public static final DateTimeFormatter FORMATTER = ISODateTimeFormat.dateTime();

    private DateFormats() {
    }
}
