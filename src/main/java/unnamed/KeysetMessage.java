/*
 * Protobuf-style message with three fields: version (1), key_value (2) and params (3).
 * dynamicMethod answers the base class's requests by index: the schema, a new instance, a builder,
 * the default instance or the parser. The static block creates DEFAULT_INSTANCE and registers it
 * with ProtoMessage when the class loads. parseFrom and newBuilder both depend on that instance.
 * The parser is created lazily on first request.
 */
package unnamed;

/**
 * Protobuf message with a version, a key value and parameters.
 */
public final class KeysetMessage extends ProtoMessage {
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;

    /**
     * <code>uint32 version = 1;</code>
     *
     * @return The version.
     */
    public final int getVersion() {
        return version_;
    }

    /**
     * <code>uint32 version = 1;</code>
     */
    public final void clearVersion() {
        version_ = 0;
    }

    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    /**
     * Starts as ByteSequence.EMPTY rather than null, so getKeyValue always has a value to return.
     */
    private ByteSequence keyValue_ = ByteSequence.EMPTY;

    /**
     * <code>bytes key_value = 2;</code>
     *
     * @return The keyValue.
     */
    public final ByteSequence getKeyValue() {
        return keyValue_;
    }

    /**
     * <code>bytes key_value = 2;</code>
     *
     * @param value
     *            The keyValue to set.
     */
    public final void setKeyValue(ByteRef value) {
        keyValue_ = value;
    }

    public static final int PARAMS_FIELD_NUMBER = 3;
    private Params params_;

    /**
     * <code>params = 3;</code>
     */
    public final Params getParams() {
        // params_ stays null until it is set, and the getter substitutes the default instance so
        // callers never receive null.
        return params_ == null ? Params.getDefaultInstance() : params_;
    }

    /**
     * <code>params = 3;</code>
     */
    public final void setParams(Params value) {
        // getClass() throws NullPointerException on a null argument before the assignment, so this
        // setter never stores null.
        value.getClass();
        params_ = value;
    }

    public static KeysetMessage parseFrom(ByteSequence data, ExtensionLookup extensionRegistry) throws InvalidMessageException {
        return (KeysetMessage) ProtoMessage.parse(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeysetMessageBuilder newBuilder() {
        return (KeysetMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // ListUtils.switchIndex maps the request code to a case from 0 to 6. Any other index falls
        // through to AppLog.unsupported and returns null.
        switch (ListUtils.switchIndex(method)) {
        case 0:
        return (byte) 1;
        case 1: return null;
        case 2:
            // The three backing field names, listed in field-number order.
            Object[] objects = new Object[] {
                "version_",
                "keyValue_",
                "params_",
            };
            String info = "";
            return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
        case 3:
            return new KeysetMessage();
        case 4:
            return new KeysetMessageBuilder(DEFAULT_INSTANCE);
        case 5:
            return DEFAULT_INSTANCE;
        case 6:
            MessageParser parser = PARSER;
            if (parser == null) {
                // Double-checked locking: the second read under the class lock stops two threads
                // from each creating a parser, and the volatile PARSER field publishes the one
                // that is created.
                synchronized (KeysetMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultParser();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        AppLog.unsupported();
        return null;
    }

    private static final KeysetMessage DEFAULT_INSTANCE;

    static {
        KeysetMessage defaultInstance = new KeysetMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The instance is assigned before it is registered, so DEFAULT_INSTANCE is already set
        // when registration runs.
        ProtoMessage.registerDefaultInstance(KeysetMessage.class, defaultInstance);
    }

    private static volatile MessageParser PARSER;
}
