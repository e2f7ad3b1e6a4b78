package unnamed;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements ObjectEncoder {
    public static final AndroidClientInfoEncoder instance = new AndroidClientInfoEncoder();
    public static final FieldDescriptor clientTypeKey = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogRecord logRecord = (LogRecord) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(clientTypeKey, ClientType.ANDROID_FIREBASE);
        AndroidClientInfo androidClientInfo = ((LogRecordImpl) logRecord).androidClientInfo;
        objectEncoderContext.add(androidClientInfoKey, androidClientInfo);
    }
}
