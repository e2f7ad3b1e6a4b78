/*
 * Concrete builder over a GeneratedMessage: cloning returns copyBuilder(), and the default
 * instance is the inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder extends AbstractMessageBuilder implements InstanceProvider {
	public MessageBuilder(GeneratedMessage generatedMessage) {
		super(generatedMessage);
	}

	@Override
	public final Object clone() {
		return copyBuilder();
	}

	@Override
	public final GeneratedMessage getDefaultInstanceForType() {
		return this.defaultInstance;
	}
}
