/*
 * Encodes a ClientInfo for the Firebase encoders framework by writing its client type and its
 * nested Android client info under two named fields. The shared instance and both descriptors are
 * static. encode casts both arguments, so it must only be registered for ClientInfo and called
 * with an ObjectEncoderContext.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.ClientInfo.ClientType;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements ObjectEncoder {
    public static final AndroidClientInfoEncoder instance = new AndroidClientInfoEncoder();
    public static final FieldDescriptor clientTypeKey = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // A value of any other type fails here with ClassCastException before anything is written.
        ClientInfo logRecord = (ClientInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(clientTypeKey, logRecord.getClientType());
        AndroidClientInfo androidClientInfo = logRecord.getAndroidClientInfo();
        // The Android client info goes in as one nested value under its own key, not as flattened
        // fields.
        objectEncoderContext.add(androidClientInfoKey, androidClientInfo);
    }
}
