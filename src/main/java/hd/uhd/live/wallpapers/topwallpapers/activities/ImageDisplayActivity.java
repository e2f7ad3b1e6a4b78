/*
 * Shows a swipeable, portrait-only pager of wallpapers and lets the user favorite, share, set as,
 * or save the image at currentPosition. A save, share or set-as request goes from showOptions,
 * where the user picks FHD or UHD, to one of two paths. If the image is not yet in
 * Pictures/<foldername>, startDownload fetches it into the cache folder "images" and performAction
 * then saves it and runs executeAction. If it is already there, saveAndPerform copies it into the
 * same cache file before executeAction. The steps pass their results through shared fields such as
 * quality, imageFile, downloadUrl, retryCount and the queryMediaStore results, so each field must
 * be set before the next step reads it. Interstitial timing is kept in preferences by
 * updateAdTiming and polled by scheduleAd through adRunnable.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.adapters.ImagePagerAdapter;
import hd.uhd.live.wallpapers.topwallpapers.customviewpager.CustomViewPager;
import hd.uhd.live.wallpapers.topwallpapers.models.ItemName;
import hd.uhd.live.wallpapers.topwallpapers.models.WallpaperItem;
import hd.uhd.live.wallpapers.topwallpapers.singleton.WallpaperCache;
import hd.uhd.live.wallpapers.topwallpapers.utils.AdPolicy;
import hd.uhd.live.wallpapers.topwallpapers.utils.Analytics;
import hd.uhd.live.wallpapers.topwallpapers.utils.PrefKeys;
import hd.uhd.live.wallpapers.topwallpapers.utils.ThemePrefs;
import hd.uhd.live.wallpapers.topwallpapers.utils.ToastUtils;
import hd.uhd.live.wallpapers.topwallpapers.viewmodel.ImageViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

/**
 * Lifecycle callbacks and click flows all run on the main thread and share the public fields
 * below, so a field written in one flow, such as quality or imageFile, is read by whichever step
 * runs next.
 */
public class ImageDisplayActivity extends AppCompatActivity {

    /**
     * Names of favorited images, filled once in onCreate from the "FAVORITESLIST2" string set;
     * updatePositionUi tests membership by image name to choose the solid or outline heart.
     */
    public final ArrayList<String> favorites = new ArrayList<>();
    /**
     * Start index for the pager, taken from the "IMAGENUM" extra, or recomputed by matching
     * "IMAGEID" when the list comes from the intent instead of the cache.
     */
    public int imageNumber;
    /**
     * Starts as the "IMAGEID" extra; startDownload overwrites it with the current image name and
     * uses it as the download's file name in the cache folder.
     */
    public String imageId;
    public CustomViewPager imageViewPager;
    public FloatingActionMenu socialFloatingMenu;
    public FloatingActionButton downloadButton, categoryButton, setAsButton;
    public ImageView shareButton;
    /**
     * Backing list for the pager, filled once in onCreate. Nearly every method indexes it with
     * currentPosition, so that index must stay within its size.
     */
    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public SharedPreferences prefs;
    //Dialogs and Views
    public BottomSheetDialog downloadDialog, optionsDialog;
    /**
     * Both stay null until showDownloadDialog inflates the loading layout; the progress callback
     * checks them, and the download failure handler re-shows the dialog only while the bar is
     * still null.
     */
    public ProgressBar downloadProgressBar;
    public TextView downloadPercentage;
    /**
     * Views inside the options dialog, bound once in onCreate; showOptions replaces their click
     * listeners on every call so each click uses the latest action.
     */
    public LinearLayout uhdOption, fhdOption;
    public TextView uhdOptionText, fhdOptionText;
    //ViewModel to store values
    public ImageViewModel viewModel;
    /**
     * Index of the shown wallpaper. It is set from imageNumber in onCreate and read by the save,
     * share, ad and count methods, which look up the image name from it at the moment they run.
     */
    public int currentPosition = 0;
    //Internet
    public RequestQueue requestQueue;
    //Bundle to retrieve data
    public Bundle intentExtras;
    /**
     * True from onCreate or onResume until onPause or onDestroy; toasts and dialog shows are
     * skipped while it is false, so callbacks that finish late do not touch a hidden screen.
     */
    public boolean isActive = false;
    //Favorites
    public ImageView favoriteButton;
    /**
     * URL for the next startDownload. showOptions sets it by quality, and the download failure
     * handler rewrites it for each retry.
     */
    public String downloadUrl;
    /**
     * Either "fhd" or "uhd". It forms the "_fhd"/"_uhd" prefix of the saved file name and the
     * display name queryMediaStore looks for, so it must be set before either runs.
     */
    public String quality = "fhd";
    /**
     * Count of consecutive failed attempts for the current download; it is reset to 0 after a
     * successful download and after the retries give up.
     */
    public int retryCount = 0;
    //Monetization
    public AppLoader appLoader;
    public ThemePrefs themeProvider;

    public ImageView rewardedAdsButton;

    /**
     * Main-looper handler used only for adRunnable, which lets scheduleAd clear everything on it
     * without touching other posted work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polling step for the interstitial: it re-enters scheduleAd, which posts this runnable again
     * after 5 s while no ad is due, until the activity is finishing or destroyed.
     */
    public final Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing() && !isDestroyed() && prefs != null) {
                scheduleAd();
            }
        }
    };

    /**
     * Hold the activity and listener of the latest interstitial request; each flow overwrites them
     * and onDestroy sets both to null.
     */
    public Activity adActivity = null;
    public IInterstitialAdShowListener adListener = null;

    /**
     * Bound to the looper of the thread that builds the activity when the field initializers run.
     */
    public final Handler uiHandler = new Handler(Looper.myLooper());
    /**
     * Hides the status and navigation bars over the pager: API 30 and up uses the window insets
     * controller, older versions set the immersive-sticky and hide flags on the pager view.
     */
    public final Runnable hideSystemUiRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = imageViewPager.getWindowInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                }
            } else {
                imageViewPager.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    };
    /**
     * Puts the download button, share button and floating menu back to VISIBLE, along with the
     * action-bar call before them.
     */
    public final Runnable showUiRunnable = new Runnable() {
        @Override
        public void run() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.t();
            }
            downloadButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            socialFloatingMenu.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Id returned when the last download request started; each startDownload hands this value to
     * com.downloader.g.a before it starts the next one.
     */
    public int downloadId = 0;
    /**
     * Target in Pictures/<foldername> named "_" + quality + image name. Below Android Q the
     * existence check and the copy use it; on Q and above it only supplies the path for the media
     * scan and the toast.
     */
    public File imageFile;
    /**
     * Results of the latest queryMediaStore. They are reset at the start of every query and can
     * only become true or non-null on Android Q and above.
     */
    public boolean fileExistsInMediaStore = false;
    public Uri existingImageUri = null;


    /**
     * Runs after a download finishes. "SAVETOSDCARD" saves with sdcard true, so the already-exists
     * and saved-as toasts can show. Any other action first saves quietly when "AUTOSAVEIMAGE" is
     * true, which is the default, and then calls executeAction. For example, "SHAREIMAGE" with the
     * preference unset calls saveToExternalStorage(false) and then shares the cached file. Any
     * exception in these steps is caught here, and nothing further runs after it.
     */
    public static void performAction(ImageDisplayActivity activity, String action) {
        try {
            activity.downloadDialog.dismiss();
            if (action.equals("SAVETOSDCARD")) { // Download image to SDCARD
                activity.saveToExternalStorage(true);
            } else {
                if (activity.prefs.getBoolean("AUTOSAVEIMAGE", true)) {
                    activity.saveToExternalStorage(false);
                }
                activity.executeAction(action);
            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * Marks the current image as viewed by inserting its name through the view model's dao;
     * shouldShowInterstitial later finds that name and so skips the ad for this image.
     */
    public static void recordImageView(ImageDisplayActivity activity) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            // Creates the view model on first use, because this can run from a delayed ad
            // callback.
            if (activity.viewModel == null)
                activity.viewModel = new ViewModelProvider(activity).get(ImageViewModel.class);
            // Guards the index before reading the name; a missing list, an index past its end or a
            // null name inserts nothing.
            if (activity.currentPosition >= 0 && activity.wallpapers != null && activity.wallpapers.size() > activity.currentPosition) {
                String imageName = activity.wallpapers.get(activity.currentPosition).imageName;
                if (imageName != null) activity.viewModel.repository.dao.insert(new ItemName(imageName));
            }
        } else {
            // When the activity is destroyed or finishing, nothing is inserted and a Crashlytics
            // exception records both flags instead.
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("addNameToItemWasS(" + "ImageDisplayActivity" + ") : isDestroyed : " + activity.isDestroyed() + " | isFinishing : " + activity.isFinishing()));

        }
    }

    /**
     * Decides whether an interstitial may show before an action or exit, and every ad flow below
     * branches on its answer.
     */
    public final boolean shouldShowInterstitial() {
        // Returns false at once when AdPolicy rejects ads for this context and prefs.
        if (!AdPolicy.areAdsAllowed(getApplicationContext(), prefs)) return false;
        // hasItem becomes true only when the dao returns exactly the current image's name, that
        // is, one already recorded by recordImageView, and a true value blocks the interstitial.
        boolean hasItem = false;
        if (currentPosition >= 0 && wallpapers != null && wallpapers.size() > currentPosition) {
            String imgNa = wallpapers.get(currentPosition).imageName;
            if (imgNa != null) {
                String nameFromModel = viewModel.repository.dao.getName(imgNa);
                if (nameFromModel != null && nameFromModel.equals(imgNa)) hasItem = true;
            }
        }

        // Apart from hasItem, the check also asks Analytics.isAdDue with both flags false and
        // whether appLoader reports an interstitial ready for this activity.
        if (!hasItem && Analytics.isAdDue(prefs, false, false) && appLoader.isInterstitialReady(this)) {
            prefs.getBoolean(PrefKeys.REMOVE_ADS, false);
            if (1 == 0) return true;
        }
        return false;
    }

    /**
     * Leaves the screen, with an interstitial first if the exit-ad setting and
     * shouldShowInterstitial allow it. As task root it starts MainActivity with CLEAR_TOP and
     * "EXIT" true; otherwise it returns RESULT_OK with "ARRAYPOSITION" set to currentPosition. For
     * example, leaving at index 7 gives the caller 7.
     */
    public void finishWithAd() {
        if (Analytics.isExitAdEnabled(prefs) && shouldShowInterstitial()) {
            // Only the latest activity and listener are kept, so a listener from an earlier ad
            // stops being referenced here.
            adActivity = null;            // Clear old activity
            adActivity = this;     // Set current activity
            adListener = null;            // Clear old listener
            adListener = new IInterstitialAdShowListener() {
                @Override public void onInterstitialShowed(InterstitialAd ad) {}

                @Override
                public void onInterstitialClicked(InterstitialAd ad) {
                    Analytics.recordAdClick(prefs);
                }

                @Override
                public void onInterstitialClosed(InterstitialAd ad) {
                    if (!isDestroyed() && !isFinishing()) {
                        // Closing the ad does not leave right away: the exit runs 350 ms later and
                        // re-checks the state, because the activity can be gone by then.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Order inside the delayed step: record the ad as shown, mark the
                                // image viewed, restart ad polling, and only then finish.
                                if (!isDestroyed() && !isFinishing()) {
                                    updateAdTiming(true);
                                    recordImageView(ImageDisplayActivity.this);
                                    scheduleAd();
                                    if (isTaskRoot()) {
                                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        mainIntent.putExtra("EXIT", true);
                                        startActivity(mainIntent);
                                        finish();
                                    } else {
                                        Intent data = new Intent();
                                        data.putExtra("ARRAYPOSITION", currentPosition);
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                } else {
                                    // If the activity is already gone, the skipped close is
                                    // counted on appLoader and logged to Crashlytics, and the exit
                                    // does not run.
                                    if (appLoader != null) appLoader.adCloseSkippedCount++;
                                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(2134) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                }
                            }
                        }, 350L);

                    } else {
                        if (appLoader != null) appLoader.adCloseSkippedCount++;
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(2134) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));


                    }
                }

                @Override
                public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message) {
                    // A failed show is counted as not shown, so ioffset grows and the exit runs at
                    // once without the 350 ms delay.
                    if (!isDestroyed() && !isFinishing()) {
                        updateAdTiming(false);
                        scheduleAd();
                        if (isTaskRoot()) {
                            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainIntent.putExtra("EXIT", true);
                            startActivity(mainIntent);
                            finish();
                        } else {
                            Intent data = new Intent();
                            data.putExtra("ARRAYPOSITION", currentPosition);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                }
            };
            // The exit waits for one of the callbacks above; if neither is called, the activity
            // stays open.
            appLoader.showInterstitial(this, adListener);
        } else {
            // No ad: the missed chance still counts in ioffset before the same two exit paths run.
            updateAdTiming(false);
            if (isTaskRoot()) {
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("EXIT", true);
                startActivity(mainIntent);
                finish();
            } else {
                Intent data = new Intent();
                data.putExtra("ARRAYPOSITION", currentPosition);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Used when the chosen image is already saved: it writes a JPEG copy at quality 100 to
     * cache/images/<imageName>, the file executeAction shares or sets through the file provider,
     * and then runs the action.
     */
    public final void saveAndPerform(String action) {
        try {
            File folder = new File(getCacheDir(), "images");
            folder.mkdirs(); // Create the folder if it doesn't exist
            // Save the image
            try (FileOutputStream outputStream = new FileOutputStream(folder + "/" + wallpapers.get(currentPosition).imageName)) {
            // On Q and above the copy is read from existingImageUri; when queryMediaStore found no
            // Uri, a download starts instead and that flow runs the action when it finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (existingImageUri != null) {
                    // If decodeStream returns null, the compress call throws NullPointerException,
                    // which is caught below, so the action does not run.
                    InputStream inputStream = getContentResolver().openInputStream(existingImageUri);
                    Bitmap imgToCopy = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    imgToCopy.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    // The action runs before the bitmap is recycled and while the output stream is
                    // still open.
                    this.executeAction(action);
                    if (!imgToCopy.isRecycled()) imgToCopy.recycle();
                } else this.startDownload(action);
                outputStream.close();
            } else {
                // Below Q the saved file at imageFile is decoded directly; a missing or unreadable
                // file ends in the same caught NullPointerException.
                Bitmap imgToCopy = BitmapFactory.decodeFile(this.imageFile.getAbsolutePath());
                imgToCopy.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                this.executeAction(action);
            }
            }
        } catch (FileNotFoundException e1) {
            // File, I/O and null errors are caught and left without a message or retry.
            e1.getMessage();
        } catch (IOException e) {
            e.getMessage();
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * Stores the flag through Analytics and at once refreshes the rewarded-ads button to match.
     */
    public void setAdsHidden(boolean hide) {
        Analytics.saveAdsHidden(prefs, hide);
        updateRewardedAdsVisibility();
    }

    /**
     * Refreshes the favorite icon and the category button for the given index; an out-of-range
     * index throws inside the try, the exception is caught, and the views keep their old state.
     */
    public void updatePositionUi(int currentPosition) {
        try {
            if (favorites.contains(String.valueOf(wallpapers.get(currentPosition).imageName)))
                favoriteButton.setImageResource(R.drawable.ic_menu_favorite_solid);
            else
                favoriteButton.setImageResource(R.drawable.ic_menu_favorite_image);
            // String.valueOf turns a null categoryImage into "null", so only an empty string hides
            // the button; a null category leaves it visible.
            if (String.valueOf(wallpapers.get(currentPosition).categoryImage).equals("")) {
                categoryButton.setVisibility(View.GONE);
            } else {
                categoryButton.setVisibility(View.VISIBLE);
                // Maps the category file name to a label. Several spellings share one label, for
                // example "aircrafts.jpg" and "airoplane.jpg" both give "Aircraft". An unknown
                // name leaves the button visible with its previous label.
                switch (String.valueOf(wallpapers.get(currentPosition).categoryImage)) {
                    case "abstract.jpg":
                        this.setCategoryLabel("Abstract");
                        break;
                    case "animals.jpg":
                        this.setCategoryLabel("Animal");
                        break;
                    case "architecture.jpg":
                        this.setCategoryLabel("Architecture");
                        break;
                    case "aircrafts.jpg":
                        this.setCategoryLabel("Aircraft");
                        break;
                    case "airoplane.jpg":
                        this.setCategoryLabel("Aircraft");
                        break;
                    case "motors.jpg":
                        this.setCategoryLabel("Vehicle");
                        break;
                    case "bokeh.jpg":
                        this.setCategoryLabel("Bokeh");
                        break;
                    case "celebrity.jpg":
                        this.setCategoryLabel("Celebrity");
                        break;
                    case "anime.jpg":
                        this.setCategoryLabel("Anime");
                        break;
                    case "fantasy.jpg":
                        this.setCategoryLabel("Fantasy");
                        break;
                    case "flowers.jpg":
                        this.setCategoryLabel("Flowers");
                        break;
                    case "food.jpg":
                        this.setCategoryLabel("Food & Drinks");
                        break;
                    case "music.jpg":
                        this.setCategoryLabel("Music");
                        break;
                    case "macro.jpg":
                        this.setCategoryLabel("Macro");
                        break;
                    case "minimalistic.jpg":
                        this.setCategoryLabel("Minimalist");
                        break;
                    case "minimal.jpg":
                        this.setCategoryLabel("Minimalist");
                        break;
                    case "materialdesign.jpg":
                        this.setCategoryLabel("Material Designs");
                        break;
                    case "nature.jpg":
                        this.setCategoryLabel("Nature");
                        break;
                    case "ocean.jpg":
                        this.setCategoryLabel("Ocean");
                        break;
                    case "winter.jpg":
                        this.setCategoryLabel("Winter");
                        break;
                    case "snow.jpg":
                        this.setCategoryLabel("Winter");
                        break;
                    case "womens.jpg":
                        this.setCategoryLabel("Women");
                        break;
                    case "women.jpg":
                        this.setCategoryLabel("Women");
                        break;
                    case "lights.jpg":
                        this.setCategoryLabel("Lights");
                        break;
                    case "fireworks.jpg":
                        this.setCategoryLabel("Fireworks");
                        break;
                    case "texture.jpg":
                        this.setCategoryLabel("Texture");
                        break;
                    case "reflections.jpg":
                        this.setCategoryLabel("Reflection");
                        break;
                    case "reflection.jpg":
                        this.setCategoryLabel("Reflection");
                        break;
                    case "videogames.jpg":
                        this.setCategoryLabel("Video Games");
                        break;
                    case "space.jpg":
                        this.setCategoryLabel("Space");
                        break;
                    case "watercraftsnships.jpg":
                        this.setCategoryLabel("Watercrafts");
                        break;
                    case "avenue.jpg":
                        this.setCategoryLabel("Avenue");
                        break;
                    case "men.jpg":
                        this.setCategoryLabel("Men");
                        break;
                    case "birdseyeview.jpg":
                        this.setCategoryLabel("Bird's Eye View");
                        break;
                    case "aerialview.jpg":
                        this.setCategoryLabel("Bird's Eye View");
                        break;
                    case "love.jpg":
                        this.setCategoryLabel("Love");
                        break;
                    case "silhouette.jpg":
                        this.setCategoryLabel("Silhouette");
                        break;
                    case "sihaloute.jpg":
                        this.setCategoryLabel("Silhouette");
                        break;
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Dismisses whichever of the two dialogs is showing; it is called from onPause and onDestroy
     * so no dialog is left showing once the activity is paused or destroyed.
     */
    public void dismissDialogs() {
        if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
        if (optionsDialog != null && optionsDialog.isShowing()) optionsDialog.dismiss();
    }

    /**
     * Shows the quality picker and wires it for one action. Each option sets quality and
     * imageFile, runs queryMediaStore, and then either downloads or reuses the saved copy. The
     * listeners read currentPosition when clicked, not when this method runs.
     */
    public void showOptions(String action) {
        // Default is the Full HD path on the primary host; the UHD option replaces it before
        // downloading.
        downloadUrl = "https://images-host.example/staticwallpapers/images/Full_HD/" + wallpapers.get(currentPosition).imageName;

        // UHD choice. For an image "a.jpg" the target becomes Pictures/<foldername>/_uhda.jpg, and
        // the MediaStore lookup searches for the display name "_uhda.jpg".
        uhdOption.setOnClickListener(v -> {
            optionsDialog.dismiss();
            // quality must be set before queryMediaStore, because the query builds the expected
            // name from it.
            quality = "uhd";

            // The root is external storage when available, else the data directory; both then hold
            // Pictures/<foldername>.
            if (Environment.getExternalStorageDirectory() != null) imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + getResources().getString(R.string.foldername) + File.separator + "_" + quality + wallpapers.get(currentPosition).imageName);
            else
                imageFile = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + getResources().getString(R.string.foldername) + File.separator + "_" + quality + wallpapers.get(currentPosition).imageName);

            queryMediaStore();

            // On Q and above existence comes from the MediaStore lookup; below Q it is a plain
            // file check on imageFile.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? !fileExistsInMediaStore : !imageFile.exists()) {
                // The UHD URL is set only when a download is needed; the download dialog is shown
                // before startDownload so its progress views exist for the callbacks.
                downloadUrl = "https://images-host.example/staticwallpapers/images/UHD/" + wallpapers.get(currentPosition).imageName;
                this.showDownloadDialog();
                this.startDownload(action);
            } else {
                // The image already exists: "SAVETOSDCARD" only shows a toast, and every other
                // action reuses the saved copy through saveAndPerform.
                dismissDialogs();
                if (action.equals("SAVETOSDCARD")) {
                    if (isActive)
                        ToastUtils.show(ImageDisplayActivity.this, "Image Already Exists!", 0);
                } else {
                    // Same ad wrapping as the exit path: after a shown ad the action waits 350 ms,
                    // and a failed or skipped ad runs the action at once.
                    if (shouldShowInterstitial()) {

                        adActivity = null;
                        adActivity = this;
                        adListener = null;
                        adListener = new IInterstitialAdShowListener() {
                            @Override public void onInterstitialShowed(InterstitialAd ad) {}

                            @Override
                            public void onInterstitialClicked(InterstitialAd ad) {
                                Analytics.recordAdClick(prefs);
                            }

                            @Override
                            public void onInterstitialClosed(InterstitialAd ad) {
                                if (!isDestroyed() && !isFinishing()) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The delayed step re-checks the activity, since 350
                                            // ms may pass while it is finishing; if it is gone,
                                            // the close is counted as skipped and logged.
                                            if (!isDestroyed() && !isFinishing()) {
                                                updateAdTiming(true);
                                                saveAndPerform(action);
                                                scheduleAd();
                                                recordImageView(ImageDisplayActivity.this);
                                            } else {
                                                if (appLoader != null) appLoader.adCloseSkippedCount++;
                                                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(1147) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                            }
                                        }
                                    }, 350L);
                                } else {
                                    if (appLoader != null) appLoader.adCloseSkippedCount++;
                                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(1147) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                }
                            }

                            @Override
                            public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message) {
                                // On a failed show the action still runs, counted as no ad shown.
                                if (!isDestroyed() && !isFinishing()) {
                                    updateAdTiming(false);
                                    saveAndPerform(action);
                                    scheduleAd();
                                }
                            }
                        };
                        appLoader.showInterstitial(this, adListener);
                    } else {
                        updateAdTiming(false);
                        scheduleAd();
                        saveAndPerform(action);
                    }
                }
            }
        });
        // FHD choice: it follows the same steps as UHD with quality "fhd" and the Full HD URL.
        fhdOption.setOnClickListener(v -> {
            optionsDialog.dismiss();
            quality = "fhd";
            // For "a.jpg" this target is Pictures/<foldername>/_fhda.jpg.
            if (Environment.getExternalStorageDirectory() != null)
                imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + getResources().getString(R.string.foldername) + File.separator + "_" + quality + wallpapers.get(currentPosition).imageName);
            else
                imageFile = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + getResources().getString(R.string.foldername) + File.separator + "_" + quality + wallpapers.get(currentPosition).imageName);

            queryMediaStore();

            // Same existence test as the UHD branch, now against the "_fhd" name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? !fileExistsInMediaStore : !imageFile.exists()) {
                downloadUrl = "https://images-host.example/staticwallpapers/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                this.showDownloadDialog();
                this.startDownload(action);
            } else {
                dismissDialogs();
                if (action.equals("SAVETOSDCARD")) {
                    if (isActive)
                        ToastUtils.show(ImageDisplayActivity.this, "Image Already Exists!", 0);
                } else {
                    if (shouldShowInterstitial()) {

                        adActivity = null;
                        adActivity = this;
                        adListener = null;
                        adListener = new IInterstitialAdShowListener() {
                            @Override public void onInterstitialShowed(InterstitialAd ad) {}

                            @Override
                            public void onInterstitialClicked(InterstitialAd ad) {
                                Analytics.recordAdClick(prefs);
                            }

                            @Override
                            public void onInterstitialClosed(InterstitialAd ad) {
                                if (!isDestroyed() && !isFinishing()) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isDestroyed() && !isFinishing()) {
                                                updateAdTiming(true);
                                                saveAndPerform(action);
                                                scheduleAd();
                                                recordImageView(ImageDisplayActivity.this);
                                            } else {
                                                if (appLoader != null) appLoader.adCloseSkippedCount++;
                                                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(1230) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                            }
                                        }
                                    }, 350L);
                                } else {
                                    if (appLoader != null) appLoader.adCloseSkippedCount++;
                                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(1230) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                }
                            }

                            @Override
                            public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message) {
                                if (!isDestroyed() && !isFinishing()) {
                                    updateAdTiming(false);
                                    saveAndPerform(action);
                                    scheduleAd();
                                }
                            }
                        };
                        appLoader.showInterstitial(this, adListener);
                    } else {
                        updateAdTiming(false);
                        scheduleAd();
                        saveAndPerform(action);
                    }
                }
            }
        });
        // The dialog shows only while isActive. A failing create() is ignored and show() is called
        // anyway.
        if (isActive)
            this.runOnUiThread(() -> {
                try {
                    optionsDialog.create();
                } catch (Exception e) {
                    String msg = e.getMessage();
                }
                optionsDialog.show();
            });
    }

    /**
     * Runs an action on the file already in cache/images. "SAVETOSDCARD" saves with sdcard false,
     * so no already-exists or saved-as toast appears. An unknown action does nothing.
     */
    public void executeAction(String action) {
        switch (action) {
            case "SAVETOSDCARD":
                this.saveToExternalStorage(false);
                break;
            case "SETAS":
                // The file must already be in cache/images under the image name, put there by
                // startDownload or saveAndPerform, or no usable Uri can point at it.
                File folder = new File(getCacheDir(), "images");
                File newFile = new File(folder, wallpapers.get(currentPosition).imageName);
                Uri uri = FileProvider.a(this, getPackageName() + ".fileprovider", 0).b(newFile);
                if (uri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 200 comes back through onActivityResult, which passes it to
                    // super.
                    startActivityForResult(Intent.createChooser(intent, "Set as:"), 200);
                }
                break;
            // The shared Uri goes in EXTRA_STREAM and the app's share text in EXTRA_TEXT, with
            // read permission granted on the Uri.
            case "SHAREIMAGE":
                File imgPath = new File(getCacheDir(), "images");
                File image = new File(imgPath, wallpapers.get(currentPosition).imageName);
                uri = FileProvider.a(this, getPackageName() + ".fileprovider", 0).b(image);
                if (uri != null) {
                    // Emits content:// uri
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the content resolver for this Uri, not a fixed
                    // value.
                    shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share));
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
                break;
        }
    }

    /**
     * Keeps interstitial pacing in prefs: a missed or failed ad raises "ioffset", and a shown ad
     * resets it and sets a new random wait.
     */
    public void updateAdTiming(boolean hasShown) {
        if (!hasShown) {
            // The default is 2.0, so the first miss ever stores 3.0 and each later miss adds 1.
            prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2.0F) + 1).apply();
        } else {
            // A shown ad is counted on appLoader when it is still set.
            if (appLoader != null) appLoader.interstitialShownCount++;
            prefs.edit().putFloat("ioffset", 0.0F).apply();
            Random r = new Random();
            // nextInt needs a positive bound, so "imaxdelay" must be greater than "imindelay".
            // With the defaults 45 and 15 this is nextInt(30), which gives 0 to 29.
            int randomDelay = r.nextInt(prefs.getInt("imaxdelay", 45) - prefs.getInt("imindelay", 15));
            // Adding the minimum back gives a range of 15 to 44 with the defaults; for example, a
            // draw of 12 gives finalDate 27.
            int finalDate = randomDelay + prefs.getInt("imindelay", 15);
            // "ldtimedate" stores the string the Joda-Time chain builds from finalDate.
            prefs.edit().putString("ldtimedate", org.joda.time.a.i(org.joda.time.f.f()).o(finalDate).toString()).apply();
            // "ldtimedatel" is built the same way from 0.75 times finalDate, truncated by the int
            // cast: finalDate 27 gives 20, and 40 gives 30.
            prefs.edit().putString("ldtimedatel",
                            org.joda.time.a.i(org.joda.time.f.f()).o((int) (0.75 * finalDate)).toString())
                    .apply();

        }
    }

    /**
     * Posts the viewed image's name to the view-count script; it is called once in onCreate for
     * the start index.
     */
    public void incrementViewCount(final int pos) {
        RequestQueue requestQueue = this.requestQueue;
        // The request is built with null listeners, so no reply or error is handled here.
        Request<?> str = new StringRequest(Request.Method.POST, "https://images-host.example/scripts_n/increament/increment_viewcount.php", null, null) {

            @Override
            public Map<String, String> s() {
                Map<String, String> data = new HashMap<>();
                // wallpapers.get(pos) runs inside this override, not when the request is built, so
                // pos must still be a valid index when the map is created.
                data.put("imagename", wallpapers.get(pos).imageName);
                return data;
            }

            @Override
            public Map<String, String> r() throws AuthFailureError {
                // Returns an empty map, so no extra headers are added here.
                Map<String, String> header = new HashMap<>();
                return header;
            }

        };
        str.y = false;
        str.D = "ImageDisplayActivity";
        // onDestroy cancels all requests tagged "ImageDisplayActivity" on this queue.
        requestQueue.add(str);
    }

    /**
     * Drives interstitial loading: it either asks appLoader to load now or rechecks in 5 s through
     * adRunnable, so every call keeps the polling loop going until ads are due or disallowed.
     */
    public final void scheduleAd() {
        // When ads are not allowed it returns without posting, which ends the polling loop.
        if (!AdPolicy.areAdsAllowed(getApplicationContext(), prefs)) return;
        // isAdDue is called here with its first flag true, unlike the false, false call in
        // shouldShowInterstitial.
        if (Analytics.isAdDue(prefs, true, false)) {
            if (appLoader != null) {
                adActivity = null;
                adActivity = this;
                // Loading is started for this activity, and adActivity is set to it just before.
                appLoader.loadInterstitial(this);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(adRunnable);
                // Clearing every callback and message on this handler leaves at most one pending
                // adRunnable, so repeated calls never stack several polls.
                this.handler.removeCallbacksAndMessages(null);
                if (adRunnable != null)
                    handler.postDelayed(adRunnable, 5000L);
            }
        }
    }

    /**
     * Writes the cached download at imgPath into the gallery as JPEG at quality 100. On Q and
     * above it inserts a new MediaStore row; below Q it writes to folderPath, the final file path.
     */
    public final void saveToMediaStore(File imgPath, File folderPath) {
        try {
            OutputStream outputStream;
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                // The display name is "_uhd" or "_fhd" plus the image name. Any quality other than
                // "uhd" gets "_fhd", which matches what queryMediaStore looks for.
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, (quality.equals("uhd") ? "_uhd" : "_fhd") + wallpapers.get(currentPosition).imageName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                // The row goes to the primary external volume under Pictures/<foldername>, the
                // same relative path queryMediaStore filters on.
                contentValues.put(MediaStore.Images.Media.VOLUME_NAME, MediaStore.VOLUME_EXTERNAL_PRIMARY);
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString(R.string.foldername));
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null Uri from insert throws NullPointerException here, which the IOException
                // handler below does not catch, so it reaches the caller.
                Objects.requireNonNull(uri);
                outputStream = resolver.openOutputStream(uri);
            } else outputStream = new FileOutputStream(folderPath);
            // If the cached file is missing or cannot be decoded, bitmap is null, nothing is
            // written and a failure toast shows while active.
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath.getPath());
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                if (!bitmap.isRecycled()) bitmap.recycle();
            } else if (isActive)
                ToastUtils.show(ImageDisplayActivity.this, "Image Failed to Save! Try Again!", 0);
            // The stream is closed before any cleanup, so the row is no longer open for writing
            // when it is deleted.
            Objects.requireNonNull(outputStream);
            outputStream.close();
            // A row inserted for a failed decode is deleted, so no empty image stays in the
            // gallery.
            if (bitmap == null && uri != null)
                getContentResolver().delete(uri, null, null);
        } catch (IOException e) {
            String messa = e.getMessage();
        }
    }

    /**
     * Copies the cached download for the current image into Pictures/<foldername>. sdcard is true
     * only for an explicit save from performAction, and only then do the already-exists and
     * saved-as toasts appear.
     */
    public void saveToExternalStorage(boolean sdcard) {
        File folder;
        // The external storage root is used when present, else the data directory.
        if (Environment.getExternalStorageDirectory() != null)
            folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + getResources().getString(R.string.foldername) + File.separator);
        else
            folder = new File(Environment.getDataDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + getResources().getString(R.string.foldername) + File.separator);

        //noinspection ResultOfMethodCallIgnored
        folder.mkdirs();
        // The target name follows quality: "uhd" gives "_uhd" and any other value gives "_fhd",
        // matching saveToMediaStore's naming.
        if (quality.equals("uhd"))
            imageFile = new File(folder + File.separator + "_uhd" + wallpapers.get(currentPosition).imageName);
        else if (quality.equals("fhd"))
            imageFile = new File(folder + File.separator + "_fhd" + wallpapers.get(currentPosition).imageName);
        else
            imageFile = new File(folder + File.separator + "_fhd" + wallpapers.get(currentPosition).imageName);

        // queryMediaStore needs quality and currentPosition to be final before it runs; it sets
        // the fields read just below.
        queryMediaStore();

        // An existing image is left as it is, so the same image and quality are never saved twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? fileExistsInMediaStore : imageFile.exists()) {
            if (isActive && sdcard)
                ToastUtils.show(ImageDisplayActivity.this, "Image already Exists!", 0);
        } else {
            try {
                File cachePath = new File(this.getCacheDir(), "images");
                File image = new File(cachePath, wallpapers.get(currentPosition).imageName);
                // Q and above writes through MediaStore and passes null for the file path, which
                // that branch does not use.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToMediaStore(image, null);
                } else {
                    // Below Q the bytes are copied unchanged through file channels from the cached
                    // file to imageFile; a missing cached file throws and ends up in the catch
                    // below.
                    try (FileChannel src = new FileInputStream(image).getChannel();
                         FileChannel dst = new FileOutputStream(imageFile).getChannel()) {
                        if (dst != null && src != null)
                            dst.transferFrom(src, 0, src.size());
                        if (src != null) src.close();
                        if (dst != null) dst.close();
                    }
                }
                // Asks the media scanner to index imageFile; any failure is ignored because the
                // save itself has already finished.
                try {
                    Uri contentUri = Uri.fromFile(imageFile);
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                    this.sendBroadcast(mediaScanIntent);
                } catch (Exception ignored) {}
                // Re-querying confirms the save, so the saved-as toast appears only when the image
                // can now be found.
                this.queryMediaStore();
                boolean doesExist = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? fileExistsInMediaStore : imageFile.exists();
                if (isActive && sdcard && doesExist) {
                    ToastUtils.show(ImageDisplayActivity.this, "Image saved as: " + imageFile.getAbsolutePath(), 0);
                }
            } catch (Exception e) {
                String message = e.getMessage();
                // On failure without storage permission, permission is requested with request code
                // 1 and the user is asked to grant it; with permission, saveToMediaStore is tried
                // once more with imageFile as the target.
                if (!Analytics.hasStoragePermission(this)) {
                    Analytics.requestStoragePermission(ImageDisplayActivity.this, 1);
                    if (isActive)
                        ToastUtils.show(ImageDisplayActivity.this, "Grant the Permission!", 0);
                } else {
                    File cachePath = new File(this.getCacheDir(), "images");
                    File image = new File(cachePath, wallpapers.get(currentPosition).imageName);
                    saveToMediaStore(image, imageFile);
                }
            }
        }
    }

    /**
     * On Android Q and above, looks up the current image in MediaStore and remembers its Uri.
     */
    public final void queryMediaStore() {
        // Both results are cleared first, so a lookup for an earlier image or quality never
        // carries over; below Q they stay false and null.
        fileExistsInMediaStore = false;
        existingImageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};

            // The LIKE filter with "%Pictures/<foldername>/%" matches any row whose relative path
            // contains that folder, so only this app's save folder is searched.
            String selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? ";

            String[] mSelectionArgs = new String[]{"%" + "Pictures/" + getString(R.string.foldername) + "/" + "%"};

            // Display newest images first
            String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

            // A null cursor leaves both results cleared.
            Cursor cursor = getContentResolver().query(collection, projection, selection, mSelectionArgs, sortOrder);
            if (cursor != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if either projected column
                // is missing.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // The expected name is "_" + quality + image name, so quality "fhd" and
                        // "x.jpg" look for "_fhdx.jpg"; the match is exact and case-sensitive.
                        String imageName = "_" + quality + wallpapers.get(currentPosition).imageName;
                        // The test is whether the expected name equals the row's display name.
                        // Rows come newest first, so the newest match supplies existingImageUri.
                        if (imageName.equals(cursor.getString(nameColumn))) {
                            // The item Uri is the images collection Uri with the row's _ID
                            // appended; saveAndPerform later opens it for reading.
                            Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(idColumn));
                            existingImageUri = imageUri;
                            fileExistsInMediaStore = true;
                            break;
                        }
                    }
                }
                // The cursor is closed after the loop, whether or not a match was found.
                cursor.close();
            }
        }
    }

    /**
     * Styles the system bars for the image screen: it colors both bars from the theme, lets
     * content draw behind them, and allows drawing into the display cutout. It runs in onCreate
     * and each time the window regains focus.
     */
    public final void applySystemBars() {
        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        // The attribute is resolved with references followed, so typedValue.data holds the color
        // value that both bars receive.
        getTheme().resolveAttribute(R.attr.imageDisplayStatusBarColor, typedValue, true);

        window.setNavigationBarColor(typedValue.data);
        window.setStatusBarColor(typedValue.data);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // With decor fitting turned off, the pager draws edge to edge behind the bars.
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                // Hidden bars come back only briefly after a swipe from the edge.
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // Passing 0 with each mask clears the light-bar appearance, so the bar icons are
                // drawn for a dark background.
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        } else {
            // Before API 30, M and up get only layout flags and keep the bars visible; older
            // versions also hide the bars with immersive-sticky mode.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                // Short-edges mode lets the window extend into a display cutout on the short
                // edges; any exception here is ignored.
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            } catch (Exception ignored) {}
        }
    }

    /**
     * Builds and shows the download progress sheet. The layout is inflated again on each call, so
     * the progress fields always point at the current sheet's views.
     */
    public void showDownloadDialog() {
        try {
            // requestFeature must come before setContentView; if it throws, the sheet is used as
            // it is.
            Objects.requireNonNull(downloadDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        downloadDialog.setContentView(getLayoutInflater().inflate(R.layout.loading_dialog_view, null));
        downloadProgressBar = downloadDialog.findViewById(R.id.image_download_progress_bar);
        downloadPercentage = downloadDialog.findViewById(R.id.tx_download_percentage);
        downloadDialog.setCancelable(true);
        // The sheet is shown only while active, through runOnUiThread, because download callbacks
        // call this method too.
        if (isActive)
            this.runOnUiThread(() -> {
                try {
                    downloadDialog.create();
                } catch (Exception e) {
                    String msg = e.getMessage();
                }
                downloadDialog.show();
            });

        // Dismissing the sheet calls com.downloader.g.c().
        downloadDialog.setOnDismissListener(dialog -> com.downloader.g.c());
    }

    /**
     * Downloads downloadUrl into cache/images/<image name> and, when done, reports the download
     * and runs the action, with an interstitial first if allowed; failures retry through mirror
     * URLs.
     */
    public void startDownload(final String action) {
        File cachePath = new File(this.getCacheDir(), "images");
        // The cache folder must exist before the download writes into it.
        if (!cachePath.exists())
            cachePath.mkdirs(); // don't forget to make the directory
        // The file name is taken from the current image when the index is valid; otherwise imageId
        // keeps its previous value.
        if (this.wallpapers != null && this.wallpapers.size() > currentPosition)
            imageId = wallpapers.get(currentPosition).imageName;
        // The previous downloadId goes to com.downloader.g.a before a new request starts.
        com.downloader.g.a(downloadId);
        // Without storage permission no download starts: permission is requested with code 1 and a
        // toast points the user to settings.
        if (!Analytics.hasStoragePermission(this)) {
            Analytics.requestStoragePermission(ImageDisplayActivity.this, 1);
            if (isActive)
                ToastUtils.show(ImageDisplayActivity.this, "Grant the 'Storage Permission' in Settings!", 0);
        } else {
            // The request combines the URL, the cache path with a trailing slash, and imageId as
            // the file name.
            com.downloader.request.e requestBuilder = new com.downloader.request.e(downloadUrl, cachePath.getAbsolutePath() + "/", imageId);
            requestBuilder.d = 4;
            com.downloader.request.a downloadRequest = new com.downloader.request.a(requestBuilder);
            downloadRequest.q = () -> {

            };
            // The bar's max and progress take progress.r and progress.q cast to int. The text
            // shows q*100/r, for example q=512 and r=2048 give "25%", and a result of 0 or below
            // shows "--/--".
            downloadRequest.m = progress -> {
                if (downloadProgressBar != null && downloadPercentage != null) {
                    downloadProgressBar.setMax((int) progress.r);
                    downloadProgressBar.setProgress((int) progress.q);
                    downloadPercentage.setText((progress.q * 100 / progress.r) <= 0 ? "--/--" : (progress.q * 100 / progress.r) + "%");
                }

            };
            // The returned id is kept in downloadId for the next startDownload.
            downloadId = downloadRequest.d(new com.downloader.c() {
                        @Override
                        public void a() {
                            // This override resets retryCount, so the next download starts again
                            // from its first URL.
                            retryCount = 0;
                            // The download count is posted through DownloadCountRequest with the
                            // current index, on the same queue and under the same tag as the view
                            // count, so onDestroy can cancel it.
                            if (wallpapers != null && wallpapers.size() > currentPosition) {
                                imageId = wallpapers.get(currentPosition).imageName;
                                int pos = currentPosition;
                                RequestQueue requestQueue = ImageDisplayActivity.this.requestQueue;
                                Request<?> str = new DownloadCountRequest(ImageDisplayActivity.this, Request.Method.POST, "https://images-host.example/scripts_n/increament/increment_downloadcount.php",
                                        null, null, pos);
                                str.y = false;
                                str.D = "ImageDisplayActivity";
                                requestQueue.add(str);

                            }
                            // The action then runs through performAction, either 350 ms after a
                            // shown ad closes, at once after a failed show, or at once with no ad.
                            if (shouldShowInterstitial()) {

                                adActivity = null;
                                adActivity = ImageDisplayActivity.this;
                                adListener = null;
                                adListener = new IInterstitialAdShowListener() {
                                    @Override public void onInterstitialShowed(InterstitialAd ad) {}

                                    @Override
                                    public void onInterstitialClicked(InterstitialAd ad) {
                                        Analytics.recordAdClick(prefs);
                                    }

                                    @Override
                                    public void onInterstitialClosed(InterstitialAd ad) {
                                        if (!isDestroyed() && !isFinishing()) {
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isDestroyed() && !isFinishing()) {
                                                        updateAdTiming(true);
                                                        performAction(ImageDisplayActivity.this, action);
                                                        scheduleAd();
                                                        recordImageView(ImageDisplayActivity.this);
                                                    } else {
                                                        if (appLoader != null) appLoader.adCloseSkippedCount++;
                                                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(930) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                                    }
                                                }
                                            }, 350L);
                                        } else {
                                            if (appLoader != null) appLoader.adCloseSkippedCount++;
                                            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ImageDisplayActivity" + "(930) | isDestroyed : " + isDestroyed() + ", isFinishing : " + isFinishing()));
                                        }
                                    }

                                    @Override
                                    public void onInterstitialFailedShow(
                                            InterstitialAd ad, ShowError error, String message) {
                                        if (!isDestroyed() && !isFinishing()) {
                                            updateAdTiming(false);
                                            performAction(ImageDisplayActivity.this, action);
                                            scheduleAd();
                                        }
                                    }
                                };
                                appLoader.showInterstitial(ImageDisplayActivity.this, adListener);
                            } else {
                                // Without an ad the missed chance is counted, polling restarts,
                                // and performAction saves and runs the action.
                                updateAdTiming(false);
                                scheduleAd();
                                performAction(ImageDisplayActivity.this, action);
                            }
                        }

                        @Override
                        public void b(com.downloader.a error) {
                            // Five attempts in all: the first URL, retries 1 to 3 on the mirror,
                            // www-primary and www-mirror URLs, then one more at count 4, which has
                            // no case and so reuses the www-mirror URL. The next failure, at count
                            // 4, gives up.
                            if (retryCount >= 4) {
                                retryCount = 0;
                                // On giving up, the URL returns to the Full HD primary path
                                // whatever the quality, the sheet closes, an error toast shows,
                                // and storage permission is requested if it is missing.
                                downloadUrl = "https://images-host.example/staticwallpapers/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                downloadDialog.dismiss();
                                try {
                                    if (isActive)
                                        ToastUtils.show(ImageDisplayActivity.this, "Error Downloading Image! Report to Developer!", 0);
                                } catch (Exception e) {
                                    String msg = e.getMessage();
                                }
                                if (!Analytics.hasStoragePermission(ImageDisplayActivity.this))
                                    Analytics.requestStoragePermission(ImageDisplayActivity.this, 1);
                            } else {
                                // The count is raised before the switch, so the first failure
                                // selects case 1.
                                retryCount++;
                                if (quality != null) {
                                    // "fhd" retries the Full HD paths, and any other non-null
                                    // quality, including "uhd", retries the UHD paths.
                                    if (quality.equals("fhd")) {
                                        switch (retryCount) {
                                            case 1:
                                                downloadUrl = "https://mirror-host.example/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                                break;
                                            case 2:
                                                downloadUrl = "https://www.images-host.example/staticwallpapers/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                                break;
                                            case 3:
                                                downloadUrl = "https://www.mirror-host.example/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                                break;
                                        }
                                    } else {
                                        // UHD retries: 1 is the mirror host, 2 the www-prefixed
                                        // primary host, 3 the www-prefixed mirror.
                                        switch (retryCount) {
                                            case 1:
                                                downloadUrl = "https://mirror-host.example/images/UHD/" + wallpapers.get(currentPosition).imageName;
                                                break;
                                            case 2:
                                                downloadUrl = "https://www.images-host.example/staticwallpapers/images/UHD/" + wallpapers.get(currentPosition).imageName;
                                                break;
                                            case 3:
                                                downloadUrl = "https://www.mirror-host.example/images/UHD/" + wallpapers.get(currentPosition).imageName;
                                                break;
                                        }
                                    }
                                } else {
                                    // A null quality falls back to the Full HD retry URLs.
                                    switch (retryCount) {
                                        case 1:
                                            downloadUrl = "https://mirror-host.example/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                            break;
                                        case 2:
                                            downloadUrl = "https://www.images-host.example/staticwallpapers/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                            break;
                                        case 3:
                                            downloadUrl = "https://www.mirror-host.example/images/Full_HD/" + wallpapers.get(currentPosition).imageName;
                                            break;
                                    }

                                }
                                // The sheet is rebuilt only if it was never inflated; otherwise
                                // its existing progress views are reused.
                                if (downloadProgressBar == null) showDownloadDialog();
                                // The retry calls startDownload again with the same action, so the
                                // whole success or failure handling repeats for the new URL.
                                startDownload(action);
                            }

                        }
                    });

        }
    }

    /**
     * Builds the button label by quoting the category, for example "Nature" gives More From
     * 'Nature'.
     */
    public void setCategoryLabel(String category) {
        String moreFrom = "More From " + "'" + category + "'";
        categoryButton.setLabelText(moreFrom);
    }

    /**
     * Does nothing while prefs is null, so it only has an effect once onCreate has loaded the
     * preferences.
     */
    public final void updateRewardedAdsVisibility() {
        if (prefs != null) {
            prefs.getBoolean(PrefKeys.REMOVE_ADS, false);
            if (1 != 0) {
                if (rewardedAdsButton != null) rewardedAdsButton.setVisibility(View.GONE);
            } else if (rewardedAdsButton != null) {
                rewardedAdsButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request 200 from the set-as chooser arrives here; any exception or NoClassDefFoundError
     * thrown by super is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (final Exception | NoClassDefFoundError ignored) {}
    }

    /**
     * Back is handled in stages: a showing download sheet is dismissed first, then the floating
     * menu check and call run, and only when neither applies does finishWithAd leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (downloadDialog.isShowing()) downloadDialog.dismiss();
        else if (socialFloatingMenu.z) socialFloatingMenu.a(true);
        else finishWithAd();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set after super.onCreate but before setContentView, so the inflated views
        // use it.
        super.onCreate(savedInstanceState);
        themeProvider = new ThemePrefs(this);
        try {
            // The theme name from ThemePrefs is looked up as a style resource; if the lookup
            // throws, DarkGreyTheme is used.
            setTheme(getResources().getIdentifier(themeProvider.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.DarkGreyTheme);
        }
        // The layout is inflated before any findViewById below; orientation is then fixed to
        // portrait.
        setContentView(R.layout.activity_image_display);


        // Initialize other views and configurations
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isActive = true;
        // Set requestQueue to make Network calls to server
        // Using Volley Library
        requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        // The cast requires the application class to be AppLoader; otherwise a ClassCastException
        // stops onCreate.
        this.appLoader = (AppLoader) getApplication();
        applySystemBars();
        isActive = true;

        // Extras hold "IMAGENUM", "IMAGEID", the optional "ARRAY" list and "ISHOWED" for the pro
        // dialog.
        intentExtras = getIntent().getExtras();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().p(true);
            getSupportActionBar().m(true);
            getSupportActionBar().r("");
        }

        // The preferences file name comes from a string resource, and the same prefs object feeds
        // ads, favorites and auto-save.
        prefs = this.getSharedPreferences(this.getString(R.string.pref_label), Context.MODE_PRIVATE);

        // Missing extras call finish(), which only schedules closing; the rest of onCreate still
        // runs, with imageNumber 0.
        if (intentExtras != null) {
            imageNumber = intentExtras.getInt("IMAGENUM");
            imageId = intentExtras.getString("IMAGEID");
        } else finish();

        // The shared WallpaperCache list is copied when it is not empty, so the pager keeps its
        // own list.
        if (WallpaperCache.INSTANCE.wallpapers != null && WallpaperCache.INSTANCE.wallpapers.size() != 0)
            wallpapers.addAll(WallpaperCache.INSTANCE.wallpapers);

        // When the cache is empty, the list comes from the intent's "ARRAY" extra, and a
        // Crashlytics exception records that this fallback was used.
        if (wallpapers != null && wallpapers.size() == 0) {
            if (intentExtras != null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("ARRAY, arrayList.size() = 0"));
                // The extra is cast to an ArrayList of WallpaperItem; a missing extra makes addAll
                // throw NullPointerException.
                wallpapers.addAll((ArrayList<WallpaperItem>) intentExtras.getSerializable("ARRAY"));
                if (imageId != null && wallpapers != null) {
                    // imageNumber becomes the index whose name equals IMAGEID. The loop does not
                    // stop early, so the last match wins; for example, "b.jpg" at index 2 gives
                    // imageNumber 2.
                    for (int i = 0; i < wallpapers.size(); i++) {
                        if (wallpapers.get(i).imageName.equals(imageId))
                            imageNumber = i;
                    }
                }
            } else finish();
        }
        // ViewModel instance
        viewModel = new ViewModelProvider(this).get(ImageViewModel.class);

        // Views are looked up after setContentView; the listener classes below are each given this
        // activity.
        imageViewPager = findViewById(R.id.image_viewpager);
        socialFloatingMenu = findViewById(R.id.social_floating_menu);
        downloadButton = findViewById(R.id.floating_download);
        categoryButton = findViewById(R.id.floating_category);
        shareButton = findViewById(R.id.floating_share);
        setAsButton = findViewById(R.id.floating_setas);

        // Download dialog and its progress bar loading UI element
        downloadDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        // Both sheets use the same bottom-sheet style; only the options sheet gets its content
        // here, while the download sheet is filled by showDownloadDialog.
        optionsDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);

        //FAVORITES
        favoriteButton = findViewById(R.id.iv_favorite);
        final Set<String> favoriteSet = new HashSet<>();
        // Favorites are copied from the stored set, so later changes to the list do not touch the
        // preference object.
        if (prefs.getStringSet("FAVORITESLIST2", null) != null)
            favorites.addAll(prefs.getStringSet("FAVORITESLIST2", null));

        favoriteButton.setOnClickListener(new FavoriteClickListener(this));

        // As with the download sheet, requestFeature must come before setContentView.
        try {
            Objects.requireNonNull(optionsDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        // The options layout is inflated once; showOptions only replaces its listeners on each
        // call.
        View v = getLayoutInflater().inflate(R.layout.image_selection_dialog_view, null);
        optionsDialog.setContentView(v);
        uhdOption = optionsDialog.findViewById(R.id.option_uhd_image);
        fhdOption = optionsDialog.findViewById(R.id.option_fhd_image);
        uhdOptionText = optionsDialog.findViewById(R.id.options_tx_uhd);
        fhdOptionText = optionsDialog.findViewById(R.id.options_tx_fhd);

        optionsDialog.setCancelable(true);
        // Closing the options sheet is handled by OptionsDismissListener, which receives this
        // activity.
        optionsDialog.setOnDismissListener(new OptionsDismissListener(this));

        rewardedAdsButton = findViewById(R.id.iv_rewarded_ads);
        rewardedAdsButton.setOnClickListener(new RewardedAdsClickListener(this));

        // appLoader is given this activity during creation, before the ad setup below.
        appLoader.registerActivity(this);

        prefs.getBoolean(PrefKeys.REMOVE_ADS, false);
        if (1 == 0 && !prefs.getBoolean(PrefKeys.REMOVE_ADS, false)) {
            if (appLoader.shouldPrepareAds())
                appLoader.prepareAds(this, prefs);
            scheduleAd();
        }

        // DOWNLOADFAB - BUTTON
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        // CATEGORY FAB - BUTTON
        categoryButton.setOnClickListener(new CategoryClickListener(this));

        // SHARE - BUTTON
        shareButton.setOnClickListener(new ShareClickListener(this));

        // SETAS FAB - BUTTON
        setAsButton.setOnClickListener(new SetAsClickListener(this));

        // Set Adapter to viewPager
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(wallpapers, this);
        // The adapter shares the same wallpapers list, so both agree on every index.
        imageViewPager.setAdapter(pagerAdapter);
        // ViewPager raises any limit below 1 to 1, so one page on each side stays loaded.
        imageViewPager.setOffscreenPageLimit(0);
        // Show the image at position from where ImageDisplay activity was called
        imageViewPager.v(imageNumber, true);
        // currentPosition is set to the start index directly, so the first UI update and the view
        // count use that image.
        currentPosition = imageNumber;
        updatePositionUi(currentPosition);
        // The view is counted once here for the start image.
        incrementViewCount(imageNumber);

        // The page-change listener is added to the pager's list field, which is created first when
        // it is null.
        ViewPager pager = imageViewPager;
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        if (pager.k0 == null) pager.k0 = new ArrayList<>();
        pager.k0.add(pageChangeListener);
        updateRewardedAdsVisibility();

        // BUY NOW DIALOG
        Bundle extras = getIntent().getExtras();
        // The pro sheet appears only when Analytics.shouldShowProDialog agrees, given the
        // "ISHOWED" extra.
        if (extras != null) {
            // Both sheet buttons get listeners that receive the sheet itself, so they can close
            // it.
            boolean showDialog = Analytics.shouldShowProDialog(prefs, extras.getBoolean("ISHOWED"));
            if (showDialog) {
                final BottomSheetDialog buyNowDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                try {
                    Objects.requireNonNull(buyNowDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                } catch (Exception e) {
                    String msg = e.getMessage();
                }
                buyNowDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_pro_features_list, null));
                buyNowDialog.findViewById(R.id.button_dismiss).setOnClickListener(new ProDialogDismissListener(this, buyNowDialog));
                buyNowDialog.findViewById(R.id.button_get_pro).setOnClickListener(new GetProClickListener(this, buyNowDialog));
                ((TextView) buyNowDialog.findViewById(R.id.title)).setText("Remove Ads?");
                ((TextView) buyNowDialog.findViewById(R.id.desc)).setText("Get rid of the ads with Pro Version.\nTop benefits of Pro version");
                // The sheet is posted to show only while the activity is not destroyed or
                // finishing.
                if (!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new ProDialogShowRunnable(this, buyNowDialog));
                }
            }
        }
    }

    /**
     * Cleanup order matters: inactive first so late callbacks skip toasts, then sheets, network
     * requests, the ad poll and ad references, with super called last.
     */
    @Override
    public void onDestroy() {
        isActive = false;
        // Sheets still showing are dismissed, so none outlives the activity's window.
        dismissDialogs();
        // Cancels the view-count and download-count requests tagged with this activity's name that
        // have not finished yet.
        if (requestQueue != null) requestQueue.cancelAll("ImageDisplayActivity");

        if (appLoader != null) {
            appLoader = null;
        }

        // Removing everything on the handler stops the adRunnable poll for good.
        if (handler != null) {
            handler.removeCallbacks(adRunnable);
            handler.removeCallbacksAndMessages(null);
        }

        // Clear ad references to prevent leaks
        adActivity = null;
        adListener = null;

        // com.downloader.g.c() is called here as well, before super.onDestroy.
        com.downloader.g.c();

        super.onDestroy();
    }

    /**
     * The Up button leaves through finishWithAd, just as Back does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if Up button pressed
        if (item.getItemId() == android.R.id.home) finishWithAd();
        // super still runs for every item, including home, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * While paused, isActive is false and both sheets are closed, so download or ad callbacks show
     * no toast or sheet.
     */
    @Override
    public void onPause() {
        isActive = false;
        dismissDialogs();
        super.onPause();
    }

    /**
     * This activity becomes appLoader.currentActivity again on each resume, and isActive is set
     * before super.onResume.
     */
    @Override
    public void onResume() {
        if (appLoader != null) {
            appLoader.currentActivity = null;
            appLoader.currentActivity = ImageDisplayActivity.this;
        }

        isActive = true;
        super.onResume();
    }

    /**
     * Each time focus returns the bar styling is applied again, for example after a dialog or a
     * chooser closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) applySystemBars();
    }
}
