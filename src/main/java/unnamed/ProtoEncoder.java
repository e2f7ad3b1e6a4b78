package unnamed;

import java.io.IOException;

public final class ProtoEncoder implements ObjectEncoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();
    public static final FieldDescriptor CLEAR_BLOB_KEY = FieldDescriptor.of("clearBlob");
    public static final FieldDescriptor ENCRYPTED_BLOB_KEY = FieldDescriptor.of("encryptedBlob");

    @Override
    public final void encode(Object o, Object encoderContext) throws IOException {
        // Casts to BlobMessageImpl, so any other BlobMessage implementation throws
        // ClassCastException.
        BlobMessage value = (BlobMessage) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        // Writes clearBlob, then encryptedBlob, each under its own field name.
        objectEncoderContext.add(CLEAR_BLOB_KEY, ((BlobMessageImpl) value).clearBlob);
        objectEncoderContext.add(ENCRYPTED_BLOB_KEY, ((BlobMessageImpl) value).encryptedBlob);
    }
}
