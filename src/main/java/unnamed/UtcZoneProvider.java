/*
 * Joda-Time zone provider that knows only UTC: getZone matches "UTC" ignoring case and returns
 * null for any other id, including null.
 */
package unnamed;

import org.joda.time.tz.Provider;
import java.util.Collections;
import java.util.Set;

import org.joda.time.DateTimeZone;

public final class UtcZoneProvider implements Provider {
    public static final Set<String> utcIds = Collections.singleton("UTC");

    @Override
    public final DateTimeZone getZone(String id) {
        if ("UTC".equalsIgnoreCase(id)) {
            return DateTimeZone.UTC;
        }
        return null;
    }

    @Override
    public final Set getAvailableIDs() {
        return utcIds;
    }
}
