/*
 * Immutable holder for the single TimeWindow given at construction.
 */
package unnamed;

public final class ConfigHolder2 {
    public final TimeWindow config;

    public ConfigHolder2(TimeWindow config) {
        this.config = config;
    }
}
