/*
 * Static helpers for live wallpaper storage under a private app directory with
 * LiveClockWallpaperService and LiveGlitterWallpaperService subfolders. The path builders resolve
 * theme/id files that the bitmap loaders and readConfig then decode. The pruning methods walk
 * those trees and check each service's static running flag, so a folder matching the given name
 * can be kept. The remaining helpers are independent: text reading, reflective Glide module
 * creation, cause-chain log formatting under one shared lock, byte and token utilities, Kotlin
 * Result failure wrapping and rethrowing, bitmap stretching and tracing.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;


import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.LiveClockWallpaperService;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.LiveGlitterWallpaperService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

public abstract class WallpaperFileUtils implements Lifecycle {

    public static final ValueSource2 bitmapCache = new ValueSource2(26);

    /**
     * Thirty-eight presets, each pairing a theme drawable with a float that here takes only the
     * values 0.0, 0.8, 0.9 or 1.0.
     */
    public static final ThemePreset[] presets = {
            new ThemePreset(R.drawable.theme_1, 0.9f),
            new ThemePreset(R.drawable.theme_2, 0.9f),
            new ThemePreset(R.drawable.theme_3, 0.9f),
            new ThemePreset(R.drawable.theme_4, 0.9f),
            new ThemePreset(R.drawable.theme_5, 0.8f),
            new ThemePreset(R.drawable.theme_6, 0.8f),
            new ThemePreset(R.drawable.theme_7, 0.8f),
            new ThemePreset(R.drawable.theme_8, 0.8f),
            new ThemePreset(R.drawable.theme_9, 0.9f),
            new ThemePreset(R.drawable.theme_10, 0.9f),
            new ThemePreset(R.drawable.theme_11, 0.9f),
            new ThemePreset(R.drawable.theme_12, 0.0f),
            new ThemePreset(R.drawable.theme_13, 0.0f),
            new ThemePreset(R.drawable.theme_14, 0.0f),
            new ThemePreset(R.drawable.theme_15, 0.0f),
            new ThemePreset(R.drawable.theme_16, 0.0f),
            new ThemePreset(R.drawable.theme_17, 0.0f),
            new ThemePreset(R.drawable.theme_18, 0.0f),
            new ThemePreset(R.drawable.theme_19, 0.9f),
            new ThemePreset(R.drawable.theme_20, 0.9f),
            new ThemePreset(R.drawable.theme_21, 0.9f),
            new ThemePreset(R.drawable.theme_22, 0.8f),
            new ThemePreset(R.drawable.theme_23, 0.8f),
            new ThemePreset(R.drawable.theme_24, 0.0f),
            new ThemePreset(R.drawable.theme_25, 0.0f),
            new ThemePreset(R.drawable.theme_26, 0.0f),
            new ThemePreset(R.drawable.theme_27, 0.0f),
            new ThemePreset(R.drawable.theme_28, 0.0f),
            new ThemePreset(R.drawable.theme_29, 0.0f),
            new ThemePreset(R.drawable.theme_30, 0.0f),
            new ThemePreset(R.drawable.theme_31, 0.0f),
            new ThemePreset(R.drawable.theme_32, 0.0f),
            new ThemePreset(R.drawable.theme_33, 1.0f),
            new ThemePreset(R.drawable.theme_34, 0.0f),
            new ThemePreset(R.drawable.theme_35, 0.0f),
            new ThemePreset(R.drawable.theme_36, 0.0f),
            new ThemePreset(R.drawable.theme_37, 0.0f),
            new ThemePreset(R.drawable.theme_38, 0.0f)
    };

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Monitor shared by every log method; logInternal takes it again while already holding it,
     * which Java's reentrant monitors allow without deadlock.
     */
    public static final Object LOCK = new Object();

    /**
     * No-op Lifecycle hooks that subclasses may override.
     */
    @Override
    public void release() {
    }

    @Override
    public void reset() {
    }

    /**
     * Decodes the glitter-folder file for theme and id as a mutable RGB_565 bitmap (no alpha, two
     * bytes per pixel); returns null when the file is absent, and whatever decodeFile yields, null
     * on undecodable data, otherwise.
     */
    public static Bitmap loadBitmap(Context context, String theme, String id) {
        String filePath = getGlitterFilePath(context, theme, id);
        if (!new File(filePath).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Decodes the theme/id file from the wallpaper folder, downsampled by a power of two so that
     * both sides stay at or above the requested size; returns null if the file is absent.
     */
    public static Bitmap loadSampledBitmap(Context context, String theme, String id, int reqWidth, int reqHeight) {
        int sampleSize;
        String filePath = getCacheFilePath(context, theme, id);
        if (!new File(filePath).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A non-positive requested width or height skips the bounds probe and decodes at full
        // size.
        if (reqWidth > 0 && reqHeight > 0) {
            // This first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int height = options.outHeight;
            int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                int factor = 1;
                // Doubles the factor while both halved sides, divided by it, still reach the
                // request. Example: a 4000x3000 image with a 1000x750 request gives halves
                // 2000x1500; factor 2 passes (1000x750), factor 4 fails (500 < 1000), so
                // sampleSize is 4 and the decode is 1000x750.
                while (true) {
                    if (halfHeight / factor < reqHeight || halfWidth / factor < reqWidth) {
                        break;
                    }
                    factor *= 2;
                }
                sampleSize = factor;
            } else {
                sampleSize = 1;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
        }
        options.inMutable = true;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Resolves a private app folder named after the files directory, then the clock or glitter
     * subfolder, creating it with mkdirs; returns null if it neither exists nor can be created.
     */
    public static File getWallpaperDir(Context context, boolean useClockDir) {
        File dir = new ContextWrapper(context).getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);
        File dir2 = new File(dir, useClockDir ? "LiveClockWallpaperService" : "LiveGlitterWallpaperService");
        if (dir2.exists() || dir2.mkdirs()) {
            return dir2;
        }
        return null;
    }

    /**
     * Same path as getWallpaperDir(context, false), but the subfolder is never created here, so it
     * may not exist.
     */
    public static File getGlitterDir(Context context) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        return new File(contextWrapper.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE), "LiveGlitterWallpaperService");
    }

    /**
     * Reads a theme's JSON config from the clock folder, preferring config_custom.json; passing
     * isCustom as true forces the plain config.json instead.
     */
    public static ConsentStore readConfig(Context context, String theme, boolean isCustom) {
        File file = new File(getWallpaperDir(context, true) + File.separator + theme + File.separator + "config_custom.json");
        if (!file.exists() || isCustom) {
            file = new File(getWallpaperDir(context, true) + File.separator + theme + File.separator + "config.json");
        }
        // A missing or empty file yields null; a JSON or load exception is swallowed and the store
        // is still returned.
        if (file.exists()) {
            String content = readFileText(file.getAbsolutePath());
            if (!content.isEmpty()) {
                ConsentStore store = new ConsentStore();
                try {
                    store.load(new JSONObject(content));
                } catch (Exception ignored) {
                }
                return store;
            }
        }
        return null;
    }

    /**
     * Builds wallpaper dir/theme/id and creates the theme folder with a single-level mkdir,
     * relying on getWallpaperDir having made the parent; the id file itself is not created.
     */
    public static String getCacheFilePath(Context context, String theme, String id) {
        String wallpaperDir = String.format("%s/%s", getWallpaperDir(context, false), theme);
        File file = new File(wallpaperDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return wallpaperDir + "/" + id;
    }

    /**
     * Builds glitter dir/theme/id without creating any folder or file.
     */
    public static String getGlitterFilePath(Context context, String theme, String id) {
        String wallpaperDir = String.format("%s/%s", getGlitterDir(context), theme);
        File file = new File(wallpaperDir);
        return wallpaperDir + "/" + id;
    }

    /**
     * Instantiates the named class through its no-argument constructor. A missing class becomes
     * IllegalArgumentException, a failed construction becomes RuntimeException via
     * throwModuleError, and an instance that is not an OkHttpGlideModule also becomes
     * RuntimeException.
     */
    public static OkHttpGlideModule createGlideModule(String glideModule) {
        Object obj = null;
        try {
            Class<?> klass = Class.forName(glideModule);
            try {
                obj = klass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throwModuleError(klass, e);
            }
            if (obj instanceof OkHttpGlideModule) {
                return (OkHttpGlideModule) obj;
            }
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + obj);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    /**
     *
     * 读文件
     * @param fileName 文件路径
     */
    public static String readFileText(String fileName) {
        // Any exception, including a missing file, leaves the empty string, which readConfig
        // treats as no config.
        String result = "";
        try {
            FileInputStream fin = new FileInputStream(fileName);
            // The buffer is sized from available() and filled by one read, then decoded with the
            // platform default charset.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            fin.close();
            result = new String(buffer);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 读assets文件
     * @param fileName 文件名
     */
    public static String readAssetText(Context context, String fileName) {
        // Reads an asset line by line; an IOException returns whatever was read so far, possibly
        // the empty string, and the reader is closed in finally either way.
        BufferedReader reader = null;
        StringBuilder laststr = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            while (true) {
                String tempString = reader.readLine();
                if (tempString == null) {
                    break;
                }
                // Every line, the last included, gets a trailing newline.
                laststr.append(tempString).append("\n");
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        return laststr.toString();
    }

    /**
     * The info, verbose, debug and warning variants all pass no throwable to logInternal; only
     * logError and logException forward one.
     */
    public static void logInfo(String msg) {
        synchronized (LOCK) {
            logInternal(msg, null);
        }
    }

    public static void logVerbose(String msg) {
        synchronized (LOCK) {
            logInternal(msg, null);
        }
    }

    public static void logDebug(String msg) {
        synchronized (LOCK) {
            logInternal(msg, null);
        }
    }

    public static void logWarning(String msg) {
        synchronized (LOCK) {
            logInternal(msg, null);
        }
    }

    public static void logError(String msg, Throwable tr) {
        synchronized (LOCK) {
            logInternal(msg, tr);
        }
    }

    public static void logException(String msg, Throwable tr) {
        synchronized (LOCK) {
            logInternal(msg, tr);
        }
    }

    /**
     * Builds details only when a throwable is given, by walking its cause chain under LOCK.
     */
    public static void logInternal(String msg, Throwable tr) {
        String details = null;
        if (tr != null) {
            synchronized (LOCK) {
                Throwable currentThrowable = tr;
                while (true) {
                    if (currentThrowable != null) {
                        // An UnknownHostException anywhere in the cause chain replaces the stack
                        // trace with a short note and ends the walk.
                        if (currentThrowable instanceof UnknownHostException) {
                            details = "UnknownHostException (no network)";
                            break;
                        } else {
                            currentThrowable = currentThrowable.getCause();
                        }
                    } else {
                        // Reached only when the chain ends with no match; the full trace of the
                        // outer throwable is trimmed and its tabs become four spaces.
                        details = Log.getStackTraceString(tr).trim().replace("\t", "    ");
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(details)) {
            details.replace("\n", "\n  ");
        }
    }

    /**
     * Recursively deletes a tree depth first. Files whose name equals name are kept, except that
     * every file whose parent's FileNames.lastSegment is LiveClockWallpaperService is deleted
     * regardless. A directory named name is skipped entirely only while
     * LiveClockWallpaperService.running is true.
     */
    public static void deleteExcept(File file, String name) {
        if (file != null) {
            if (file.isDirectory()) {
                if (LiveClockWallpaperService.running && file.getName().equals(name))
                    return;
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        deleteExcept(new File(file, child), name);
                    }
                }
                // Runs after the children, so it succeeds only when nothing was kept inside;
                // File.delete returns false on a non-empty directory.
                file.delete();
            } else if (file.isFile()) {
                String lastSegment = FileNames.lastSegment(file.getParent());
                if (lastSegment.equals("LiveClockWallpaperService") || !file.getName().equals(name)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes a file passed directly. A directory is emptied and removed only if it is named
     * CustomWallpaper; any other directory, including one nested in CustomWallpaper, is left
     * alone, which also keeps its parent from being deleted.
     */
    public static void deleteCustomWallpapers(File file) {
        if (file.isDirectory()) {
            if (file.getName().equals("CustomWallpaper")) {
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        deleteCustomWallpapers(new File(file, child));
                    }
                }
                file.delete();
            }
        } else if (file.isFile()) {
            file.delete();
            file.getAbsolutePath();
        }
    }

    /**
     * Glitter counterpart of deleteExcept: the kept folder depends on
     * LiveGlitterWallpaperService.running, and anything named CustomWallpaper is always preserved.
     */
    public static void deleteExceptGlitter(File file, String name) {
        if (file != null) {
            if (file.isDirectory()) {
                // Grouped as (running and name matches) or named CustomWallpaper, so a
                // CustomWallpaper directory survives even while the service is stopped.
                if (LiveGlitterWallpaperService.running && file.getName().equals(name) || file.getName().equals("CustomWallpaper"))
                    return;
                String[] children = file.list();
                if (children != null) {
                    for (String child : children) {
                        deleteExceptGlitter(new File(file, child), name);
                    }
                }
                file.delete();
            } else if (file.isFile()) {
                String lastSegment = FileNames.lastSegment(file.getParent());
                // Files follow deleteExcept's rule, except that a file literally named
                // CustomWallpaper is kept too.
                if ((lastSegment.equals("LiveClockWallpaperService") || !file.getName().equals(name)) && !file.getName().equals("CustomWallpaper")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * False when bytesToFind is null or longer than source; otherwise compares source's leading
     * slice, e.g. source {1,2,3} with prefix {1,2} gives true, while {2} gives false.
     */
    public static boolean startsWithBytes(byte[] source, byte[] bytesToFind) {
        return bytesToFind != null && source.length >= bytesToFind.length && Arrays.equals(Arrays.copyOfRange(source, 0, bytesToFind.length), bytesToFind);
    }

    /**
     * Widens an int[] into a new long[]; a long[] is returned as the same array, not copied; any
     * other type, or null, yields null.
     */
    public static long[] toLongArray(Serializable messageIds) {
        if (messageIds instanceof int[]) {
            int[] ids = (int[]) messageIds;
            long[] longs = new long[ids.length];

            for (int i = 0; i < ids.length; i++) {
                longs[i] = ids[i];
            }
            return longs;
        } else if (messageIds instanceof long[]) {
            return (long[]) messageIds;
        }
        return null;
    }

    public static void throwModuleError(Class<?> glideModule, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + glideModule, e);
    }

    /**
     * Maps token-class codes to readable names for error messages; codes 1, 2 and 4 to 10 have
     * fixed descriptions, 127 means invalid, and every other code, 0 and 3 included, reads as a
     * valid token.
     */
    public static final String describeToken(byte b) {
        if (b == 1) {
            return "quotation mark '\"'";
        } else if (b == 2) {
            return "string escape sequence '\\'";
        } else if (b == 4) {
            return "comma ','";
        } else if (b == 5) {
            return "colon ':'";
        } else if (b == 6) {
            return "start of the object '{'";
        } else if (b == 7) {
            return "end of the object '}'";
        } else if (b == 8) {
            return "start of the array '['";
        } else if (b == 9) {
            return "end of the array ']'";
        } else if (b == 10) {
            return "end of the input";
        } else {
            if (b == 127) {
                return "invalid token";
            }
            return "valid token";
        }
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, is thrown as is
     * without a throws clause; the RuntimeException return type only lets callers write throw
     * rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Returns normally unless obj is a kotlin.Result.Failure; then its stored exception is thrown
     * and, once caught, rethrown unchanged through rethrowUnchecked, even when it is checked.
     */
    public static final void rethrowIfFailed(Object obj) {
        try {
            if (obj instanceof kotlin.Result.Failure) {
                throw ((kotlin.Result.Failure) obj).exception;
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Stretches bm to exactly newWidth x newHeight in a new ARGB_8888 bitmap, drawing it centred
     * and scaling about the centre. Example: 200x100 to 100x100 gives ratios 0.5 and 1; the draw
     * origin (-50, 0) maps to (0, 0) and the far corner (150, 100) maps to (100, 100). A null
     * source returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) bm.getWidth();
        float ratioY = newHeight / (float) bm.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(output);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bm, middleX - bm.getWidth() / 2.0f, middleY - bm.getHeight() / 2.0f, new Paint(Paint.FILTER_BITMAP_FLAG));

        return output;
    }

    /**
     * Sections are skipped below API 18; each beginTrace must be paired with an endTrace on the
     * same thread.
     */
    public static void beginTrace(String sectionName) {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endTrace() {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Wraps a throwable as a Result failure that rethrowIfFailed later detects and throws.
     */
    public static final kotlin.Result.Failure wrapThrowable(Throwable th) {
        return new kotlin.Result.Failure(th);
    }

}
