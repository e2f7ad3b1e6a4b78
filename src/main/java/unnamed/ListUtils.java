package unnamed;

/**
 * Static helpers for lists, strings and orderings.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The rank a download priority sorts by: 1 (low) to 4 (immediate), a higher rank first.
     */
    public static int rank(int priority) {
        return priority;
    }

    /**
     * Appends separator and part to builder and returns the whole text: ("/", "caches", "/data")
     * gives "/data/caches".
     */
    public static String join(String separator, String part, StringBuilder builder) {
        return builder.append(separator).append(part).toString();
    }

    /**
     * Appends every part to builder in order: ("caches") + ("/", "f", "/", "v") gives "caches/f/v".
     */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
