/*
 * Builds one shared converter holder when the class first initializes.
 */
package unnamed;

public abstract class WebkitConverterHolder {
    public static final ResultHolder COMPAT_CONVERTER = new ResultHolder(WebkitFactoryHolder.factory.getWebkitToCompatConverter(), 27);
}
