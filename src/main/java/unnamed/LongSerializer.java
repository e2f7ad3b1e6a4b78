/*
 * kotlinx.serialization serializer for Long values, shared through the INSTANCE singleton. Its
 * descriptor names the primitive kotlin.Long of kind LONG. Decoding reads one long from the
 * decoder, and encoding writes any Number as a long.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        // The primitive long is boxed to a Long on return.
        return decoder.decodeLong();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted: an Integer 7 is written as 7L, and a Double 2.9 is truncated to
        // 2 by longValue(). A value that is not a Number throws ClassCastException.
        long longValue = ((Number)value).longValue();
        encoder.encodeLong(longValue);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
