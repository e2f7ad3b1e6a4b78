package unnamed;

/**
 * Marks the owner-bound callback a MyCustomMaskView holds; the view reaches the owning
 * CustomGlitterWallpaperActivity through it (DelegatingCallbackHolder kind 13).
 */
public interface MaskViewListener {
}
