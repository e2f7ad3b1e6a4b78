package unnamed;

/**
 * Exposes a value's descriptor, continuation-based resolution, and typed getters.
 */
public interface TypedValueSource {
    ValueDescriptor getDescriptor();

    Object resolveValue(Continuation2 continuation);

    Boolean getBooleanValue();

    Double getDoubleValue();
}
