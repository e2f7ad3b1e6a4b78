/*
 * Abstract type that adds nothing to LiveWallpaperUtils; subclasses inherit it unchanged.
 */
package unnamed;

public abstract class BaseComponent extends LiveWallpaperUtils {
}
