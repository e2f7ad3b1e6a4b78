package unnamed;

import java.util.ArrayList;

/**
 * Hands the static image list from a grid to ImageDisplayActivity without putting it in the
 * intent (a long list would overflow the binder). The grid fills it right before the launch.
 */
public final class SharedImageHolder {
    public static final SharedImageHolder INSTANCE = new SharedImageHolder();
    public ArrayList<WallpaperItem> images;
}
