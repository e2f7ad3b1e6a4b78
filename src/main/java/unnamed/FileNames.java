package unnamed;

/**
 * File-name helpers.
 */
public final class FileNames {

    private FileNames() {
    }

    /**
     * The name without its folder and without its extension: "/a/b/123.mp4" gives "123".
     */
    public static String baseName(String path) {
        if (path == null) {
            return null;
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        String name = path.substring(slash + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The last segment of a path, extension kept: "/a/b/LiveClockWallpaperService" gives
     * "LiveClockWallpaperService". A null path gives "".
     */
    public static String lastSegment(String path) {
        if (path == null) {
            return "";
        }
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(slash + 1);
    }
}
