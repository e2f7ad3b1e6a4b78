package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats clock texts with a SimpleDateFormat pattern in the clock's locale. */
public final class DateTextFormatter {

    public static String format(String pattern, Date date, Locale locale) {
        try {
            return new SimpleDateFormat(pattern, locale != null ? locale : Locale.getDefault()).format(date);
        } catch (IllegalArgumentException e) {
            // A pattern the formatter rejects is shown as written.
            return pattern;
        }
    }
}
