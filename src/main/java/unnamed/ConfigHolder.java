/*
 * Shared singleton that forwards getValue straight to SystemInfo.getValue.
 */
package unnamed;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final int getValue() {
        return SystemInfo.getValue();
    }
}
