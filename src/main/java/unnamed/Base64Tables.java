/*
 * Builds the encode table for the standard Base64 alphabet, using + and /, once at class load
 * through AlarmScheduler.encodeUtf8.
 */
package unnamed;

public abstract class Base64Tables {

    public static final byte[] standardEncodeTable;

    static {

        CoroutineDispatchers dispatchers = CoroutineDispatchers.INSTANCE;
        standardEncodeTable = AlarmScheduler.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").encodeTable;
        AlarmScheduler.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
