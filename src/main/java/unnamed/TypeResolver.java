package unnamed;

/**
 * Reports whether a class is handled and returns its ValueAdapter.
 */
public interface TypeResolver {
    boolean supports(Class<?> type);

    ValueAdapter getAdapter(Class<?> type);
}
