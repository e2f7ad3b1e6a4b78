package unnamed;

/**
 * Forwards refresh callbacks to a {@link MediaSourceHolder} together with a
 * fixed argument.
 */
public final class ConsumerAdapter implements Consumer2 {
    public final MediaSourceHolder target;
    public final Object argument;

    public ConsumerAdapter(MediaSourceHolder target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onSourceInfoRefreshed(Message2 message2, Meta meta) {
        target.prepareChildSource(argument, message2, meta);
    }
}
