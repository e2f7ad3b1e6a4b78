package unnamed;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Long", wx2.p);

    @Override
    public final Object read(Decoder decoder) {
        return decoder.e();
    }

    @Override
    public final void write(Encoder encoder, Object value) {
        long longValue = ((Number)value).longValue();
        encoder.d(longValue);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
