/*
 * Runs one job picked by opcode from a fixed set: showing a toast, loading a gallery image into a
 * bitmap, batch writes through a gallery DAO, filling a product list, installing window-inset
 * listeners, and expanding a bottom-sheet dialog. The payload and target fields carry each job's
 * inputs, and each branch casts them to the types it needs. Any opcode without a branch makes run
 * do nothing. The image job returns its result by posting a WindowStyleRunnable with opcode 5 to
 * the main looper, passing this runnable along with the bitmap.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.room.util.DBUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of many unrelated jobs, chosen by opcode. Which types payload and target must hold
 * depends on the opcode, and a wrong type fails with a ClassCastException when run.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run; branches exist only for 3, 6, 12, 13, 15, 17, 18 and 22.
     */
    public final int opcode;
    /**
     * Unlike the other two fields this one is not final, so it can be replaced after construction.
     */
    public Object payload;
    public final Object target;

    public TaskRunnable2(int opcode, Object payload, Object target) {
        this.opcode = opcode;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The second and third arguments land in the opposite fields from the three-argument
     * constructor: the second becomes target and the third becomes payload. The flag is never
     * read.
     */
    public TaskRunnable2(int opcode, Object payload, Object target, boolean flag) {
        this.opcode = opcode;
        this.target = payload;
        this.payload = target;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 3: {
                AppLoader application = (AppLoader) target;
                Activity activity = application.getCurrentActivity();
                // The toast is skipped when there is no current activity or it is finishing or
                // destroyed, so it never attaches to a dead window.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing())
                    LiveWallpaperUtils.showToast(activity, (String) payload, Toast.LENGTH_LONG);
                break;
            }
            case 6: {
                CustomGlitterWallpaperActivity customGlitterWallpaperActivity = ((CustomGlitterWallpaperActivity) target);
                Uri uri = (Uri) payload;

                // The screen size bounds both the subsampling and the final scaling.
                int maxW = customGlitterWallpaperActivity.screenWidth;
                int maxH = customGlitterWallpaperActivity.screenHeight;

                ContentResolver cr = customGlitterWallpaperActivity.getContentResolver();

                // 1. Считываем EXIF и вычисляем угол поворота
                int rotationDegrees = 0;
                // The stream is opened once for EXIF, once for bounds and once for pixels, because
                // each read consumes its stream.
                try (InputStream inOrientation = cr.openInputStream(uri)) {
                    if (inOrientation != null) {
                        ExifInterface exifReader = new ExifInterface(inOrientation);
                        int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orientation) {
                            case 3: // ORIENTATION_ROTATE_180
                                rotationDegrees = 180;
                                break;
                            case 6: // ORIENTATION_ROTATE_90
                                rotationDegrees = 90;
                                break;
                            case 8: // ORIENTATION_ROTATE_270
                                rotationDegrees = 270;
                                break;
                        }
                    }
                } catch (IOException ignored) {
                } // Если не прочитался - поворота не будет

                // 2. Считываем ТОЛЬКО размеры
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try {
                    InputStream in = cr.openInputStream(uri);
                    if (in != null) {
                        try {
                            BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            in.close();
                        }
                    }
                } catch (IOException ignored) {
                }

                // If the bounds could not be read, these stay zero or negative, so inSampleSize
                // stays 1.
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                // 3. Высчитываем inSampleSize
                int inSampleSize = 1;
                if (imageHeight > maxH || imageWidth > maxW) {
                    final int halfHeight = imageHeight / 2;
                    final int halfWidth = imageWidth / 2;
                    // Doubles until a half dimension divided by the factor drops below the limit
                    // in both axes. For a 4000x3000 image on a 1080x1920 screen, the halves are
                    // 2000 and 1500: factor 1 fails on width (2000 >= 1080), and factor 2 passes
                    // (1000 and 750), so the decode is about 2000x1500.
                    while ((halfHeight / inSampleSize) >= maxH
                            || (halfWidth / inSampleSize) >= maxW) {
                        inSampleSize *= 2;
                    }
                }

                // 4. Считываем Bitmap с оптимизацией
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize;
                // RGB_565 uses two bytes per pixel instead of four and has no alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                Bitmap sampledBitmap = null;
                try {
                    InputStream in = cr.openInputStream(uri);
                    if (in != null) {
                        try {
                            sampledBitmap = BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            in.close();
                        }
                    }
                } catch (IOException ignored) {
                }

                // 5. Возвращаем результат в главный поток
                if (sampledBitmap != null) {
                    Bitmap finalBitmap = CustomGlitterWallpaperActivity.scaleBitmapToFit(
                            sampledBitmap,
                            maxW,
                            maxH,
                            rotationDegrees   // <-- наш поворот
                    );

                    // The sampled bitmap is recycled only when scaling produced a separate object,
                    // so a bitmap that was returned as-is is not freed.
                    if (finalBitmap != sampledBitmap && !sampledBitmap.isRecycled()) {
                        sampledBitmap.recycle();
                    }

                    new Handler(Looper.getMainLooper()).post(new WindowStyleRunnable(5, this, finalBitmap, false));
                    return;
                }

                // Posting null on a failed decode still notifies the main-thread handler, so it
                // can react to the failure.
                new Handler(Looper.getMainLooper()).post(new WindowStyleRunnable(5, this, null, false));
                break;
            }
            case 12: {
                // The DAO is reached through a DispatchHolder stored as target, not through target
                // directly.
                GalleryDao dao = ((GalleryDao) ((DispatchHolder) target).target);
                ArrayList list = (ArrayList) payload;
                // Cases 12 and 13 differ only in the DaoAction opcode (0 or 2) and whether the
                // payload is cast to ArrayList or List.
                DBUtil.performBlocking(dao.database, false, true, new DaoAction(0, dao, list));
                break;
            }
            case 13: {
                GalleryDao galleryDao = ((GalleryDao) ((DispatchHolder) target).target);
                List list2 = (List) payload;
                DBUtil.performBlocking(galleryDao.database, false, true, new DaoAction(2, galleryDao, list2));
                break;
            }
            case 15: {
                InAppProActivity inAppProActivity = ((InAppProActivity) target);
                // The spinner is hidden before the adapter receives the product list, so the list
                // replaces the loading state.
                inAppProActivity.progressBar.setVisibility(View.GONE);
                inAppProActivity.productAdapter.updateProducts((List) payload, inAppProActivity);
                break;
            }
            case 17: {
                View decorView = ((Window) payload).getDecorView();
                // The listener gets this runnable and dispatch code 5; case 22 does the same with
                // code 24, so the two differ only in how insets are handled.
                ActionDispatcher listener = new ActionDispatcher(this, 5);
                ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);
                break;
            }
            case 18: {
                BottomSheetDialog fullScreenDialog = (BottomSheetDialog) payload;
                // create() builds the dialog before getBehavior() is used, and state 3 is
                // BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
                fullScreenDialog.create();
                fullScreenDialog.getBehavior().setState(3);
                fullScreenDialog.show();
                // The flag is stored in MainActivity's prefs only after show() has been called.
                LogUtils.putBoolean(((MainActivity) target).prefs, "AUTODOWNLOADDIALOGSHOWED", true);
                break;
            }
            case 22: {
                final View decorView2 = ((Window) payload).getDecorView();
                ActionDispatcher listener = new ActionDispatcher(this, 24);
                ViewCompat.setOnApplyWindowInsetsListener(decorView2, listener);
                break;
            }
        }
    }

    @Override
    public String toString() {
        // No opcode has its own case, so every instance falls back to Object's toString.
        switch (opcode) {
            default: {
                return super.toString();
            }
        }
    }
}
