package unnamed;

/**
 * Supplies the default message instance for its type.
 */
public interface InstanceProvider {
    ProtoMessage getDefaultInstanceForType();
}
