package unnamed;

/**
 * Reports whether a class is handled and returns its ProtoMessageInfo.
 */
public interface TypeResolver {
    boolean supports(Class<?> type);

    ProtoMessageInfo getAdapter(Class<?> type);
}
