/*
 * Firebase object encoder that writes an ExperimentIds value as two fields, clearBlob and then
 * encryptedBlob. Both values are read from the value's getters and added to the encoder context
 * under the two shared field descriptors, and one shared INSTANCE serves all callers.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ExperimentIds;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProtoEncoder implements ObjectEncoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();
    public static final FieldDescriptor CLEAR_BLOB_KEY = FieldDescriptor.of("clearBlob");
    public static final FieldDescriptor ENCRYPTED_BLOB_KEY = FieldDescriptor.of("encryptedBlob");

    @Override
    public final void encode(Object o, Object encoderContext) throws IOException {
        // Casts to ExperimentIds, so any other value throws
        // ClassCastException.
        ExperimentIds value = (ExperimentIds) o;
        // The context argument is cast as well, so it must be an ObjectEncoderContext.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        objectEncoderContext.add(CLEAR_BLOB_KEY, value.getClearBlob());
        objectEncoderContext.add(ENCRYPTED_BLOB_KEY, value.getEncryptedBlob());
    }
}
