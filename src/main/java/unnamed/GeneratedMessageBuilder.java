/*
 * Builder tied to a GeneratedMessage. Cloning delegates to copyBuilder(), and the default instance
 * for the type is the inherited field a.
 */
package unnamed;

public final class GeneratedMessageBuilder extends AbstractMessageBuilder implements InstanceProvider {

    @Override
    public final Object clone() {

        return copyBuilder();
    }

    @Override
    public final GeneratedMessage getDefaultInstanceForType() {

        return this.a;
    }

    public GeneratedMessageBuilder(GeneratedMessage generatedMessage) {

        super(generatedMessage);
    }
}
