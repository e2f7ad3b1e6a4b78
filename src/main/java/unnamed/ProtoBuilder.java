/*
 * Builder over a ProtoMessage: clone delegates to cloneBuilder, and the default instance is the
 * inherited defaultInstance field.
 */
package unnamed;

public final class ProtoBuilder extends AbstractMessageBuilder implements InstanceProvider {
    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return defaultInstance;
    }


    public ProtoBuilder(ProtoMessage instance) {
        super(instance);
    }
}
