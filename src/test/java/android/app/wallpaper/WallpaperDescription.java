package android.app.wallpaper;

/**
 * Test-side only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 (SDK 36) type in its method
 * signatures, so on SDK 35, which lacks it, WallpaperManager (and the wallpaper service's engine attach that asks
 * for it) cannot load in the sandbox. An empty class of that name lets the shadow load; nothing uses it.
 */
public final class WallpaperDescription {
}
