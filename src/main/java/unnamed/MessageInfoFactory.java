/*
 * Supplies message info for ProtoMessage types when its kind is 0, the kind held by the shared
 * INSTANCE. isSupported accepts ProtoMessage or any subtype. createMessageInfo rechecks the class,
 * fetches that type's default instance and asks it for its info, reporting and returning null for
 * an unsupported class or on any exception. Any other kind supports nothing and throws
 * IllegalStateException when asked to create.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoProvider {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int kind;

    public MessageInfoFactory(int i) {
        this.kind = i;
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.kind) {
            case 0:
                return ProtoMessage.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final ProtoMessageInfo createMessageInfo(Class cls) {
        switch (this.kind) {
            case 0:
                if (!ProtoMessage.class.isAssignableFrom(cls)) {
                    AppLog.report("Unsupported message type: ".concat(cls.getName()));
                    return null;
                }
                try {
                    return (ProtoMessageInfo) ProtoMessage.getDefaultInstance(cls.asSubclass(ProtoMessage.class)).dynamicMethod(3);
                } catch (Exception e) {
                    LogUtil.report("Unable to get message info for ".concat(cls.getName()), e);
                    return null;
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
