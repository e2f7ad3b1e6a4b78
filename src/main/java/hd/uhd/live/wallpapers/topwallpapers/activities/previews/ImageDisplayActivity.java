/*
 * Shows a swipeable, full-screen pager of wallpaper items and lets the user save, share or set the
 * current one, while also timing interstitial ads and offering a remove-ads upgrade. onCreate
 * resolves the theme and collects the item list, either from SharedImageHolder or from the ARRAY
 * intent extra. It then wires the buttons and the pager and queues a tagged Volley request.
 * fullImageUrl, which downloadImage fetches, is set only by showActionDialog, so a download needs
 * that call first. The cached file is then handed to other apps by performAction or copied out by
 * saveToSdCard. Most steps share currentPosition, images and imageQuality to pick the file name,
 * and isVisible gates most toasts and dialogs.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.previews;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.util.DBUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.customviewpager.CustomViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.LiveWallpaperUtils;
import unnamed.DownloadProgressListener;
import unnamed.ActivityUtils;
import unnamed.SettingsViewModel;
import unnamed.Database2;
import unnamed.WindowLayoutHelper;
import unnamed.ImageDisplayClickListener;
import unnamed.WallpaperItem;
import unnamed.ActionClickListener;
import unnamed.DownloadErrorListener;
import unnamed.Assertions;
import unnamed.DatabaseQueryFunction2;
import unnamed.DownloadBuilder;
import unnamed.DownloadRequest;
import unnamed.DateFormats;
import unnamed.ActivityRunnable;
import unnamed.DismissListener;
import unnamed.AppUtils;
import unnamed.ViewRunnable;
import unnamed.ImagePagerAdapter;
import unnamed.CountIncrementRequest;
import unnamed.PageChangeListener;
import unnamed.GalleryDao;
import unnamed.FetchImageAction;
import unnamed.DownloadCompleteListener;
import unnamed.ActivityDismissListener;
import unnamed.ProUpsellDialog;
import unnamed.SharedImageHolder;
import unnamed.WindowStyleRunnable;

/**
 * Activity for displaying full-screen image previews with ViewPager support.
 * 
 * Features:
 * - Swipe between multiple wallpapers
 * - Download/share/favorite actions
 * - Ad integration (non-Pro users)
 */
public class ImageDisplayActivity extends AppCompatActivity {

    // ==================== Constants ====================
    public static final int INITIAL_POSITION = 0;

    // ==================== UI Components ====================
    public CustomViewPager viewPager;
    /**
     * Bottom-bar buttons; each one gets its own ImageDisplayClickListener instance with a distinct
     * int code in onCreate.
     */
    public AppCompatTextView shareButton;
    public AppCompatTextView saveButton;
    public AppCompatTextView setAsButton;
    public AppCompatTextView setHomeButton;
    public ImageView favoriteButton;
    public ImageView removeAdsButton;
    public TextView shareLabel;
    public TextView setAsLabel;
    public ProgressBar loadingProgressBar;
    public TextView progressText;

    // ==================== Dialogs ====================
    public Dialog actionDialog;
    /**
     * Created once in onCreate and rebuilt in content by every showLoadingDialog call; dismissed
     * in onPause and onDestroy through dismissDialogs.
     */
    public Dialog loadingDialog;

    // ==================== Dialog Layout Views ====================
    public LinearLayout shareOption;
    public LinearLayout setAsOption;

    // ==================== ViewModel & Data ====================
    public SettingsViewModel viewModel;
    /**
     * Null when the activity was started without extras; onCreate calls finish() in that case.
     */
    public Bundle intentExtras;
    /**
     * Built with the code 8 and asked for a theme name, which onCreate resolves to a style
     * resource.
     */
    public Database2 themeResolver;
    /**
     * Opened once in onCreate and read by every ad, favorite and setup check below, so those
     * checks need onCreate to have run.
     */
    public SharedPreferences prefs;
    /**
     * The pager's data. It is filled once in onCreate and never replaced, and the same list object
     * is given to ImagePagerAdapter. Index currentPosition selects the item that every action
     * works on.
     */
    public final ArrayList<WallpaperItem> images = new ArrayList<>();
    /**
     * Favorite ids copied from the FAVORITESLIST2 string set; updateFavoriteIcon compares each
     * item id against this list as a string.
     */
    public final ArrayList<String> favoriteIds = new ArrayList<>();

    /**
     * Index of the page now shown. It is set from imageNumber in onCreate and returned to the
     * caller as ARRAYPOSITION in finish.
     */
    public int currentPosition = 0;
    /**
     * True between onCreate/onResume and onPause/onDestroy; toasts and dialog shows are skipped
     * while false.
     */
    public boolean isVisible = false;
    /**
     * Only the value "uhd" changes file names; any other value produces the "_fhd" prefix in
     * saveToSdCard and exportBitmap. refreshMediaStoreLookup uses the raw value, as "_" plus
     * quality.
     */
    public String imageQuality = "fhd";
    /**
     * Starting page, read from the IMAGENUM extra or found by matching IMAGEID in the intent
     * array.
     */
    public int imageNumber = INITIAL_POSITION;

    // ==================== File Management ====================
    public int downloadId = 0;
    /**
     * Set only by refreshMediaStoreLookup, and reset to false at the start of each lookup.
     */
    public boolean imageInMediaStore = false;
    /**
     * Content URI of the matching MediaStore row from the latest lookup, or null when none
     * matched; cacheImageThenRun re-encodes from it on API 29+.
     */
    public Uri mediaStoreUri = null;
    /**
     * Target file in Pictures/<app name>, set by saveToSdCard. Below API 29, cacheImageThenRun
     * decodes this file, so it needs an earlier save.
     */
    public File savedImageFile;
    /**
     * Built from the current item id in showActionDialog; downloadImage passes it to the download
     * builder.
     */
    public String fullImageUrl;
    /**
     * Starts as the IMAGEID extra; downloadImage overwrites it with the current item's id before
     * starting a download.
     */
    public String imageId;

    // ==================== Ad Management ====================
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so that showAdIfDue and onDestroy can remove exactly this callback from
     * mainHandler.
     */
    public final ActivityRunnable adRunnable = new ActivityRunnable(this, 1);
    /**
     * The repository taken from AppLoader, used here as a Volley RequestQueue; the count request
     * is added to it and cancelled by tag in onDestroy.
     */
    public RequestQueue adManager;
    public AppLoader appLoader;
    public LevelPlayInterstitialAdListener interstitialListener = null;
    public View pendingView = null;
    public int retryCount = 0;

    /**
     * Passed to the pager's setOffscreenPageLimit.
     */
    private static final int OFFSCREEN_PAGES = 0;

    public ImageDisplayActivity() {
        new Handler(Looper.myLooper());
        new ActivityRunnable(this, 3);
        new ActivityRunnable(this, 4);
    }

    /**
     * Builds the screen in a fixed order. The theme is set before setContentView so that it
     * applies to the inflated layout. The item list must be complete before the adapter is created
     * and the pager jumps to imageNumber. The favorites must be loaded before updateFavoriteIcon
     * runs for the first page.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme name comes from this helper; the catch below falls back to BaseTheme if the
        // lookup throws.
        themeResolver = new Database2(this, 8);
        try {
            setTheme(getResources().getIdentifier(
                    themeResolver.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.BaseTheme);
        }

        // Both system bars get transparent scrims for light and dark modes, so the pager can draw
        // behind them.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));

        setContentView(R.layout.fragment_image_display);
        // The screen is locked to portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isVisible = true;
        // Stored so that the count request can be added to it below and cancelled in onDestroy.
        adManager = AppLoader.getInstance().getRepository();
        appLoader = (AppLoader) getApplication();

        applyWindowTheme();
        isVisible = true;

        // Get intent extras
        intentExtras = getIntent().getExtras();

        // Setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // Must be read before the favorites set and the setup checks below use prefs.
        prefs = getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE);

        // IMAGENUM defaults to 0 when the key is absent, because getInt returns 0 for a missing
        // int.
        if (intentExtras != null) {
            imageNumber = intentExtras.getInt("IMAGENUM");
            imageId = intentExtras.getString("IMAGEID");
        } else {
            finish();
        }

        // Get shared images from holder or intent
        if (SharedImageHolder.INSTANCE.images != null && SharedImageHolder.INSTANCE.images.size() != 0) {
            // The holder's list takes priority; the ARRAY extra is read only if the holder was
            // null or empty.
            images.addAll(SharedImageHolder.INSTANCE.images);
        }
        if (images != null && images.size() == 0) {
            if (intentExtras != null) {
                // Elements that are not WallpaperItem are skipped, so a mixed or foreign list can
                // leave images shorter than expected.
                Serializable serializable = intentExtras.getSerializable("ARRAY");
                if (serializable instanceof ArrayList) {
                    for (Object object : (ArrayList<?>) serializable) {
                        if (object instanceof WallpaperItem) {
                            images.add((WallpaperItem) object);
                        }
                    }
                }
                // The loop does not break, so if ids repeat, the last matching index becomes
                // imageNumber. For example, with ids [a, b, a] and IMAGEID "a", imageNumber ends
                // at 2.
                if (imageId != null) {
                    for (int i = 0; i < images.size(); i++) {
                        if (images.get(i).id.equals(imageId)) {
                            imageNumber = i;
                        }
                    }
                }
            } else {
                finish();
            }
        }

        viewModel = new ViewModelProvider(this)
                .get(SettingsViewModel.class);

        // Created before the views so that showLoadingDialog can fill it later.
        loadingDialog = new Dialog(this, R.style.FullScreenDialog);
        // Initialize views
        viewPager = findViewById(R.id.viewpager);
        saveButton = findViewById(R.id.save_button);
        setHomeButton = findViewById(R.id.set_home_button);
        setAsButton = findViewById(R.id.set_as_button);
        shareButton = findViewById(R.id.share_button);
        actionDialog = new Dialog(this, R.style.FullScreenDialog);

        favoriteButton = findViewById(R.id.favoriteIcon);
        Set<String> strings = new HashSet<>();
        // Replaces the empty set with the stored one; getStringSet returns null when the key is
        // missing, which is handled below.
        strings = prefs.getStringSet("FAVORITESLIST2", null);

        if (strings != null) {
            favoriteIds.addAll(strings);
        }

        // The favorite icon click is wired before the dialog and the pager are set up.
        favoriteButton.setOnClickListener(new ImageDisplayClickListener(this, 3));
        //Setup Dialog
        try {
            // requestFeature must run before any content is set on the dialog's window; the catch
            // absorbs the error if it runs late or the window is null.
            Objects.requireNonNull(actionDialog.getWindow())
                    .requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.getMessage();
        }

        View mainDialogView = getLayoutInflater().inflate(R.layout.dialog_basic_options,null);
        actionDialog.setContentView(mainDialogView);

        // Extra inset handling is applied to the dialog only from API 35 on.
        if (Build.VERSION.SDK_INT >= 35) {
            AppUtils.applyDialogInsets(actionDialog);
        }

        //Setup Options
        shareOption =  actionDialog.findViewById(R.id.share_option);
        setAsOption =  actionDialog.findViewById(R.id.set_as_option);
        shareLabel =  actionDialog.findViewById(R.id.share_option_text);
        setAsLabel =  actionDialog.findViewById(R.id.set_as_option_text);

        actionDialog.setCancelable(true);
        // Dismissing the action dialog is reported back to this activity through its own listener
        // instance.
        actionDialog.setOnDismissListener(new ActivityDismissListener(this, 1));

        // Setup the remove-ads button and connect billing
        removeAdsButton = findViewById(R.id.removeAdsButton2);
        // The button is always wired; its visibility is set further down from the setup flag.
        removeAdsButton.setOnClickListener(new ImageDisplayClickListener(this, 4));
        // Billing is connected on every creation, before the setup flag is checked.
        appLoader.connectBilling(this);
        // Ads are initialized and an interstitial is loaded only while the setup flag in prefs is
        // not set.
        if (!AppUtils.isSetupDone(prefs)) {
            if (!AppUtils.isSetupDone(prefs)) {
                if (!appLoader.adsInitialized) {
                    appLoader.initAds(ImageDisplayActivity.this, prefs);
                }
                // Load an interstitial without showing it
                showAdIfDue(false);
            }
        }

        // Codes 5, 0, 1 and 2 give each action button its own listener instance.
        saveButton.setOnClickListener(new ImageDisplayClickListener(this, 5));
        setHomeButton.setOnClickListener(new ImageDisplayClickListener(this, 0));
        setAsButton.setOnClickListener(new ImageDisplayClickListener(this, 1));
        shareButton.setOnClickListener(new ImageDisplayClickListener(this, 2));

        // Setup ViewPager
        ImagePagerAdapter adapter = new ImagePagerAdapter(images, this);
        // The adapter holds the same images list that the actions index with currentPosition.
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGES);
        // Jump to the opened image
        viewPager.setCurrentItem(imageNumber, false);
        // The assignment inside the argument sets currentPosition to imageNumber, and the icon is
        // drawn for that same index.
        updateFavoriteIcon(currentPosition = imageNumber);

        // Tagged so it can be cancelled in onDestroy
        Request countRequest = new CountIncrementRequest(this, imageNumber, 0);
        // With caching off, Volley sends this request fresh each time the screen opens rather than
        // answering from its cache.
        countRequest.setShouldCache(false);
        // This tag must match the string passed to adManager.cancelAll in onDestroy.
        countRequest.setTag("ImageDisplayActivity");
        adManager.add(countRequest);

        // Register ViewPager page change callback
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));

        // The remove-ads button is hidden once the setup flag is set and shown otherwise, so it
        // matches the ad gating above.
        if (prefs != null) {
            if (AppUtils.isSetupDone(prefs)) {
                if (removeAdsButton != null){
                    removeAdsButton.setVisibility(View.GONE);
                }
            } else {
                if (removeAdsButton != null){
                    removeAdsButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Offer the Pro version when it is due
        Bundle extras = getIntent().getExtras();
        // Read again from the intent; ISHOWED defaults to false when absent, and the helper
        // combines it with prefs to decide on the upgrade dialog.
        if (extras != null) {
            boolean shownBefore = extras.getBoolean("ISHOWED");
            if (AppUtils.shouldShowProDialog(prefs, shownBefore)) {
                ProUpsellDialog dialog = new ProUpsellDialog(this, "Remove Ads?", "Get rid of the ads with Pro version.\n\nTop Benefits of the Pro version");
                dialog.show(getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Focus returns after dialogs and other windows close; the bar styling is applied again at
     * that point.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyWindowTheme();
        }
    }

    /**
     * Applies system-bar styling. Below API 35, colors are set directly on the window. From API 35
     * on, styling is left to WindowStyleRunnable on the UI thread. In both cases, content is laid
     * out behind the bars, and hidden bars reappear only briefly on a swipe.
     */
    public final void applyWindowTheme() {
        final Window window = getWindow();
        new TypedValue();
        getTheme();
        if (Build.VERSION.SDK_INT >= 35) {
            runOnUiThread(new WindowStyleRunnable(10,this, window, false));
        } else {
            window.setNavigationBarColor(getColor(R.color.colorNavigationBar));
            window.setStatusBarColor(getColor(android.R.color.transparent));
        }
        // Set to false so that the decor view does not pad content for the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        final WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Posting to the decor view runs the insets-controller work after the view is attached and
        // laid out.
        window.getDecorView().post(new ViewRunnable(windowInsetsController, 1));
        // The cutout mode is applied only on API 28 to 34; failures from the helper are ignored.
        if (Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 35) {
            try {
                WindowLayoutHelper.applyCutoutMode(window.getAttributes());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sets up and shows the loading dialog.
     */
    public final void showLoadingDialog() {
        //Setup Dialog
        try {
            // On a second call, content is already set, so requestFeature throws and the catch
            // absorbs it.
            Objects.requireNonNull(loadingDialog.getWindow())
                    .requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.getMessage();
        }

        // A fresh layout is inflated on every call, so loadingProgressBar and progressText always
        // point at the views shown now.
        View mainDialogView = getLayoutInflater().inflate(R.layout.dialog_loading_screen,null);
        loadingDialog.setContentView(mainDialogView);
        if (Build.VERSION.SDK_INT >= 35) {
            AppUtils.applyDialogInsets(loadingDialog);
        }

        //Setup Options
        loadingProgressBar =  loadingDialog.findViewById(R.id.loadingProgress);
        progressText = loadingDialog.findViewById(R.id.textView3);

        // The user can cancel with back or an outside tap; no cancel listener is set here.
        loadingDialog.setCancelable(true);

        // The show step runs only while the activity is visible, which avoids showing a dialog
        // over a paused screen.
        if (isVisible) {
            runOnUiThread(new ActivityRunnable(this, 2));
        }

        // The dismiss listener is replaced on every call.
        loadingDialog.setOnDismissListener(new DismissListener());
    }

    /**
     * Downloads the current image and then calls the given action to use it.
     */
    public final void downloadImage(String action) {

        //create a folder in cache directory
        File path = new File(getCacheDir(), "images");
        // mkdirs creates any missing parents; its result is not checked, and a failure shows up
        // later as a download error.
        if (!path.exists()) {
            path.mkdirs();
        }

        // imageId is refreshed only when currentPosition is a valid index; otherwise the previous
        // id is used as the file name.
        if (images!=null) {
            if (images.size() > currentPosition) {
                imageId = images.get(currentPosition).id;
            }
        }

        // The id saved by the previous call is removed first; on the first call it is still 0.
        Assertions.removeById(downloadId);

        // Without storage permission, the request is made and no download starts; the user must
        // trigger the action again after granting it.
        if (!AppUtils.hasStoragePermission(this)){
            AppUtils.requestStoragePermissions(this);
            if (isVisible) {
                LiveWallpaperUtils.showToast(this, "Grant the 'Storage Permission' in Settings!", Toast.LENGTH_SHORT);
            }
        } else {

            //download image from server
            DownloadBuilder downloadBuilder =
                    Assertions.newInfo(fullImageUrl, path.getAbsolutePath() + "/", imageId);
            // A fixed priority of 4 is given to the builder before build().
            downloadBuilder.priority = 4;

            DownloadRequest downloadRequest = downloadBuilder.build();

            downloadRequest.cancelListener = new DownloadProgressListener(2);

            downloadRequest.progressListener = new DownloadErrorListener(this, 29);

            // The id is kept so the next call can pass it to Assertions.removeById. The action string travels with
            // the completion listener.
            downloadId = downloadRequest.start(new DownloadCompleteListener(5,this, action));
        }

    }

    /**
     * Called after image is downloaded to set it as wallpaper/send/save based on action.
     */
    public final void cacheImageThenRun(String action) {

        try {
            //create a folder in cache directory
            File path = new File(getCacheDir(), "images");
            path.mkdirs();
            // Creating the stream truncates or creates the cache file at images/<current id>
            // before either branch runs.
            try (FileOutputStream outputStream = new FileOutputStream(path + "/" + images.get(currentPosition).id)) {

                Bitmap image;
                // From API 29 on, the source is the MediaStore row found by the last
                // refreshMediaStoreLookup. Below 29, it is the savedImageFile written by
                // saveToSdCard.
                if (Build.VERSION.SDK_INT >= 29) {
                    // With a known MediaStore URI, the image is re-encoded into the cache file,
                    // and the action then runs on it right away.
                    if (mediaStoreUri != null ) {
                        InputStream inputStream = getContentResolver().openInputStream(mediaStoreUri);
                        Bitmap image2 = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        image2.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        performAction(action);
                        if (!image2.isRecycled()) {
                            image2.recycle();
                        }
                    } else {
                        // With no MediaStore match, a download is started instead; the same action
                        // string is passed on to it.
                        downloadImage(action);
                    }
                    outputStream.close();
                } else {
                    // decodeFile returns null for a missing or unreadable file; the compress step
                    // is then skipped, but the action below still runs.
                    image = BitmapFactory.decodeFile(savedImageFile.getAbsolutePath());
                    if (image != null) {

                        image.compress(Bitmap.CompressFormat.JPEG, 98, outputStream);
                        image.recycle();
                    }
                    outputStream.close();
                    // The stream is closed before the action runs, so the data is written by the
                    // time another app is given the file.
                    performAction(action);
                }
            }

        } catch (FileNotFoundException e) {
            e.getMessage();
        } catch (IOException e) {
            e.getMessage();
        } catch (NullPointerException e) {
            e.getMessage();
        }
    }

    /**
     * Executes the final action (save, set as wallpaper, share, send bitmap) on the cached image.
     */
    public final void performAction(String action) {
        File cachePath;
        Uri contentUri;
        Intent intent;

        // The action comes from the caller as a fixed string; a null value would make the switch
        // throw a NullPointerException.
        switch (action) {
            case "SETAS":
                cachePath = new File(getCacheDir(), "images");
                File imageFile = new File(cachePath, images.get(currentPosition).id);
                // The authority is package name plus ".fileprovider", and it must match a provider
                // declared for the app, or getUriForFile throws.
                contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

                if (contentUri != null) {
                    intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The read grant lets the chosen app open the content URI without any storage
                    // permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as:"));
                }
                break;
            case "SHAREIMAGE":
                cachePath = new File(getCacheDir(), "images");
                imageFile = new File(cachePath, images.get(currentPosition).id);
                contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

                if (contentUri != null) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                }
                break;
            // The SETHOMEWALLPAPER and SENDBITMAP cases do nothing in this method.
            case "SETHOMEWALLPAPER":
                break;
            case "SENDBITMAP":
                break;
            case "SAVETOSDCARD":
                // Messages are turned on, so the user sees whether the image already exists or
                // where it was saved.
                saveToSdCard(true);
                break;
            // Unknown actions are ignored.
            default:
                break;

        }

    }

    /**
     * Saves the image to the device's Pictures directory under the app's name.
     * Uses MediaStore on Android 10+ (scoped storage), File API on older versions.
     *
     * @param showMessages When true, shows toast notifications for the result.
     */
    public final void saveToSdCard(boolean showMessages) {
        File path;
        String separator = File.separator;

        // Copies the image from the cache to the Pictures folder
        if (Environment.getExternalStorageDirectory() != null) {
            // The folder is Pictures/<app name> under external storage, or under the data
            // directory when external storage is null.
            path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + separator +
                    "Pictures" + separator + getResources().getString(R.string.app_name) + separator);

        } else {
            path = new File(Environment.getDataDirectory().getAbsolutePath() + separator +
                    "Pictures" + separator + getResources().getString(R.string.app_name) + separator);
        }

        // The result of mkdirs is ignored; a failure shows up as an exception in the copy below.
        path.mkdirs();

        // The file name is a quality prefix glued to the id with no separator. For example, uhd
        // with id 42 gives "_uhd42", and any quality other than uhd gives "_fhd42".
        if (imageQuality.equals("uhd")) {
            savedImageFile = new File(path + separator + "_uhd" +
                    images.get(currentPosition).id);

        } else if (imageQuality.equals("fhd")) {
            savedImageFile = new File(path + separator + "_fhd" +
                    images.get(currentPosition).id);
        } else {
            savedImageFile = new File(path + separator + "_fhd" +
                    images.get(currentPosition).id);
        }

        // Refreshed before the save so that the API 29+ branch can skip images already in the
        // app's Pictures folder.
        refreshMediaStoreLookup();

        // API 29+ checks MediaStore and writes through exportBitmap, which inserts a row; older
        // versions check the file itself and copy it byte for byte.
        if (Build.VERSION.SDK_INT >= 29) {
            if (imageInMediaStore) {
                if (isVisible) {
                    if (showMessages) {
                        LiveWallpaperUtils.showToast(this, "Image already Exists!", Toast.LENGTH_SHORT);
                    }
                }

            } else {

                try {

                    File path2 = new File(getCacheDir(), "images");
                    File imageFile = new File(path2, images.get(currentPosition).id);
                    // With a null destination, exportBitmap writes only through MediaStore.
                    exportBitmap(imageFile, null);

                    try {
                        // A scan broadcast is sent for the planned file path; any failure here is
                        // ignored, since the save itself is already done.
                        Uri imageUri = Uri.fromFile(savedImageFile);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (Exception ignored) {
                    }

                    // The lookup runs again, so the success toast appears only if MediaStore now
                    // lists the new name.
                    refreshMediaStoreLookup();

                    if (isVisible && showMessages && imageInMediaStore) {
                        LiveWallpaperUtils.showToast(this, "Image saved as: " + savedImageFile.getAbsolutePath(), Toast.LENGTH_SHORT);
                    }

                } catch (Exception exception) {
                    exception.getMessage();
                    // On failure, storage permission is requested if it is missing; otherwise the
                    // export is tried a second time with the explicit file.
                    if (!AppUtils.hasStoragePermission(this)) {
                        AppUtils.requestStoragePermissions(this);
                        if (isVisible) {
                            LiveWallpaperUtils.showToast(this, "Grant the Permission!", Toast.LENGTH_SHORT);
                        }
                    } else {
                        File path2 = new File(getCacheDir(), "images");
                        File imageFile = new File(path2, images.get(currentPosition).id);
                        exportBitmap(imageFile, savedImageFile);
                    }
                }

            }

        } else {
            // Below API 29, existence is judged by the file itself, so a file with the same name
            // is never overwritten.
            if (savedImageFile.exists()) {
                if (isVisible) {
                    if (showMessages) {
                        LiveWallpaperUtils.showToast(this, "Image already Exists!", Toast.LENGTH_SHORT);
                    }
                }
            } else {
                try {

                    File path2 = new File(getCacheDir(), "images");
                    File imageFile = new File(path2, images.get(currentPosition).id);
                    // Try-with-resources closes both channels even if the transfer throws.
                    try (FileChannel src = new FileInputStream(imageFile).getChannel();
                         FileChannel dst = new FileOutputStream(savedImageFile).getChannel()) {
                        if (dst != null && src != null) {
                            // One transferFrom call copies from offset 0 up to the source size.
                            dst.transferFrom(src, 0, src.size());
                        }
                        if (src != null) {
                            src.close();
                        }
                        if (dst != null) {
                            dst.close();
                        }
                    }

                    try {
                        Uri imageUri = Uri.fromFile(savedImageFile);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (Exception ignored) {
                    }

                    // The lookup runs again to refresh imageInMediaStore and mediaStoreUri for
                    // later steps.
                    refreshMediaStoreLookup();

                    // Success is reported only if the copied file now exists.
                    if (isVisible && showMessages && savedImageFile.exists()) {
                        LiveWallpaperUtils.showToast(this, "Image saved as: " + savedImageFile.getAbsolutePath(), Toast.LENGTH_SHORT);
                    }

                } catch (Exception exception) {
                    exception.getMessage();
                    if (!AppUtils.hasStoragePermission(this)) {
                        AppUtils.requestStoragePermissions(this);
                        if (isVisible) {
                            LiveWallpaperUtils.showToast(this, "Grant the Permission!", Toast.LENGTH_SHORT);
                        }
                    } else {
                        File path2 = new File(getCacheDir(), "images");
                        File imageFile = new File(path2, images.get(currentPosition).id);
                        exportBitmap(imageFile, savedImageFile);
                    }
                }
            }
        }

    }

    /**
     * Queries MediaStore to check if the current image already exists in the wallpaper directory.
     * Sets {@link #imageInMediaStore} and {@link #mediaStoreUri} accordingly.
     */
    public final void refreshMediaStoreLookup() {
        // Both fields are reset first, so a lookup that finds nothing, or runs below API 29,
        // leaves no old match behind.
        imageInMediaStore = false;
        mediaStoreUri = null;

        if (Build.VERSION.SDK_INT >= 29) {

            String selection;
            final String[] selectionArgs;
            final Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The LIKE pattern built below matches any relative path that contains Pictures/<app
            // name>/.
            selection = "relative_path like ? ";
            final String[] projection = new String[]{
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME
            };

            final String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
            // The % signs on both sides let the folder appear anywhere in the stored relative
            // path.
            selectionArgs = new String[]{"%" + "Pictures/" + getString(R.string.app_name) + "/" + "%"};

            // Create the cursor conducting the query.
            final Cursor cursor = getContentResolver().query(
                    collection,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
            );

            // query may return null, for example when the provider is unavailable; the lookup then
            // reports no match.
            if (cursor != null) {

                // Cache column indices.
                int id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int nameColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);

                // The expected name is "_" plus imageQuality plus the id. For example, fhd with id
                // 42 gives "_fhd42", which exportBitmap also writes as DISPLAY_NAME.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String thisColumn = cursor.getString(nameColumn);
                        // The test is whether the expected name equals the stored DISPLAY_NAME.
                        // Rows come newest first, so the most recently added match wins.
                        if (("_" + imageQuality + images.get(currentPosition).id).equals(thisColumn)) {
                            Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    cursor.getString(id));
                            mediaStoreUri = contentUri;
                            imageInMediaStore = true;
                            break;
                        }
                    }
                }
                cursor.close();
            }

        }
    }

    /**
     * Writes the source bitmap file to the specified destination file (or MediaStore on Q+).
     *
     * @param source      Source image file in cache.
     * @param destination Destination file (null on Android 10+).
     */
    public final void exportBitmap(File source, File destination) {
        // Writes the cached image as a JPEG at quality 100. From API Q on, the target is a new
        // MediaStore row and destination is not used. Before Q, the target is destination. An
        // IOException is swallowed, so callers cannot tell whether the export failed.
        try {

            OutputStream outputStream;
            Uri imageUri = null;

            // Q is API 29, the same cut-off that saveToSdCard uses for its branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                String imageQ = "_fhd";
                if (imageQuality.equals("uhd")) {
                    imageQ = "_uhd";
                }
                // The DISPLAY_NAME uses the same quality prefix and id that
                // refreshMediaStoreLookup later searches for.
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageQ + images.get(currentPosition).id);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name) + "/");
                // insert can return null; requireNonNull then throws a NullPointerException, which
                // this catch does not handle, so it reaches the caller.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                outputStream = resolver.openOutputStream(Objects.requireNonNull(imageUri));
            } else {
                // Before Q the file is opened directly, which needs a non-null destination.
                outputStream = new FileOutputStream(destination);
            }

            Bitmap savedBitmap;
            // The source is decoded fully into memory before compressing; decodeFile returns null
            // if the file is missing or not an image.
            savedBitmap = BitmapFactory.decodeFile(source.getAbsolutePath());

            if (savedBitmap != null) {
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                if (!savedBitmap.isRecycled()) {
                    savedBitmap.recycle();
                }
            } else {
                // This toast is shown even when the activity is not visible.
                LiveWallpaperUtils.showToast(ImageDisplayActivity.this, "Image Failed to Save! Try Again!", Toast.LENGTH_SHORT);
            }

            Objects.requireNonNull(outputStream).close();
            // When decoding failed, the row inserted above is deleted, so no empty entry is left
            // in the gallery.
            if (savedBitmap == null && imageUri != null) {
                getContentResolver().delete(imageUri, null, null);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Passes the current image to the view model.
     */
    public final void fetchCurrentImage() {
        // Nothing is sent once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // The view model is recreated if it is missing, so this can run before onCreate has set
        // it.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this)
                    .get(SettingsViewModel.class);
        }

        // The range check keeps an out-of-date position from throwing when the list is shorter.
        if (currentPosition >= 0 && images != null && images.size() > currentPosition) {
            String selectedItemId = images.get(currentPosition).id;
            if (selectedItemId != null) {
                // Only a non-null id is sent, wrapped in a FetchImageAction.
                viewModel.saveAction(new FetchImageAction(selectedItemId));
            }

        }

    }

    // ==================== Ad Handling ====================

    /**
     * Updates the stored ad timing: sets a new random schedule when reset is true,
     * otherwise raises the stored offset by one.
     */
    public final void updateAdSchedule(boolean reset) {
        // With reset, the offset is set to zero and two times are stored. The first is a random
        // number of minutes ahead, from imindelay up to but not including imaxdelay. The second is
        // 75% of that. Without reset, the offset only goes up by one.
        if (reset) {
            prefs.edit().putFloat("ioffset", 0f).apply();
            // nextInt needs a positive bound, so imaxdelay must be greater than imindelay. With
            // the defaults 45 and 15, the bound is 30 and the result falls between 0 and 29.
            int randomDelay = new Random().nextInt(prefs.getInt("imaxdelay", 45) - prefs.getInt("imindelay", 15));
            // For example, with a random value of 10 and imindelay 15, loadAdTime is 25 minutes.
            int loadAdTime =  (prefs.getInt("imindelay", 15) + randomDelay);
            prefs.edit().putString("ldtimedate",
                    DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()).plusMinutes(loadAdTime))).apply();
            // With loadAdTime 25, this gives 25 times 0.75, which is 18.75 and is truncated to 18
            // minutes.
            prefs.edit().putString("ldtimedatel",
                    DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()).plusMinutes(((int) (loadAdTime * 0.75))))).apply();
        } else {
            // A missing ioffset counts as 2, so the first call without reset stores 3.0.
            prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2f) + 1f).apply();
        }
    }

    /**
     * When ads are allowed and the interstitial check passes, an interstitial is loaded through
     * AppLoader, with mainScreen passed along. Otherwise, adRunnable is scheduled to run again
     * after a fixed delay. Nothing happens at all when ads are not allowed.
     */
    public final void showAdIfDue(boolean mainScreen) {
        if (ActivityUtils.canShowAds(getApplicationContext(), prefs)) {
            if (AppUtils.shouldShowInterstitial(prefs, true, false)) {
                if (appLoader!=null){
                    appLoader.loadInterstitial(ImageDisplayActivity.this, mainScreen);
                }
            } else {
                if (mainHandler != null) {
                    mainHandler.removeCallbacks(adRunnable);
                    // Passing null removes every pending callback and message on mainHandler, so
                    // at most one adRunnable is waiting at a time.
                    mainHandler.removeCallbacksAndMessages(null);
                    if (adRunnable != null) {
                        mainHandler.postDelayed(adRunnable, 5000L); // delay is in milliseconds
                    }
                }
            }
        }
    }

    /**
     * Returns true if an interstitial should be shown for the current image.
     * Returns false when the database query for the current image returns its id.
     */
    public final boolean shouldShowInterstitial() {
        // Returns false without checking more when ads are not allowed.
        if (ActivityUtils.canShowAds(getApplicationContext(), prefs)) {
            if (currentPosition >= 0 && images!=null && images.size()> currentPosition) {
                String selectedItemId = images.get(currentPosition).id;
                if (selectedItemId != null) {
                    String isFavo;
                    // The query runs on the calling thread and its result is used right away. A
                    // result equal to the current id blocks the interstitial for that image.
                    isFavo = (String) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false,
                            new DatabaseQueryFunction2(selectedItemId,6));
                    if (isFavo != null) {
                        if (isFavo.equals(selectedItemId)) {
                            return false;
                        }
                    }
                }
            }
            // All three must hold: the prefs check, an interstitial already loaded in AppLoader,
            // and the setup flag not set.
            return AppUtils.shouldShowInterstitial(prefs, false, false) && appLoader.isAdLoaded() && !AppUtils.isSetupDone(prefs);
        }
        return false;
    }

    /**
     * Updates the favorite heart icon for the given position.
     */
    public final void updateFavoriteIcon(int position) {
        // An index out of range or a null view is caught, so the icon simply keeps its previous
        // image.
        try {
            // The id is converted with String.valueOf because favoriteIds stores strings.
            if (favoriteIds.contains(String.valueOf(images.get(position).id))) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_icon);
            } else {
                favoriteButton.setImageResource(R.drawable.ic_favorite_icon_white);
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow is sent to the back dispatcher, so it behaves like the back
            // button.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // ==================== Activity Lifecycle ====================

    @Override
    public final void onPause() {
        // isVisible is cleared before the dialogs close, so no new toast or dialog starts during
        // the pause.
        isVisible = false;
        dismissDialogs();
        super.onPause();
    }

    /**
     * Each resume registers this activity with AppLoader as its current one.
     */
    @Override
    public final void onResume() {
        if (appLoader != null) {
            appLoader.setCurrentActivity(this);
        }
        isVisible = true;
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        isVisible = false;
        dismissDialogs();
        // Cancel this screen's tagged requests
        if (adManager != null) {
            // The tag must match the one set on the count request in onCreate, or that request
            // keeps running.
            adManager.cancelAll("ImageDisplayActivity");
        }

        if (appLoader != null) {
            // The listener is cleared and the reference nulled; the null checks in showAdIfDue and
            // onResume depend on this.
            appLoader.setAdListener(null);
            appLoader = null;
        }

        // Pending ad callbacks are dropped so that none runs after the activity is destroyed.
        if (mainHandler != null) {
            mainHandler.removeCallbacks(adRunnable);
            mainHandler.removeCallbacksAndMessages(null);
        }

        interstitialListener = null;
        // Cleanup on the Assertions helper, which downloadImage also uses through newInfo and
        // removeById.
        Assertions.removeAll();
        pendingView = null;
        super.onDestroy();
    }

    /**
     * Dismisses any showing loading or action dialogs.
     */
    public final void dismissDialogs() {
        // Each dialog is dismissed only if it exists and is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
    }

    /**
     * Shows the action dialog prompting the user to share or set the wallpaper.
     */
    public final void showActionDialog(String action) {
        // The URL is the fixed base plus the current item id, and downloadImage depends on it
        // being set here.
        fullImageUrl = "https://images.example/staticwallpapers/images/Full_HD/" + images.get(currentPosition).id;
        // Both options carry the same action string; the codes 0 and 1 tell the two listeners
        // apart.
        shareOption.setOnClickListener(new ActionClickListener(this, action,0));
        setAsOption.setOnClickListener(new ActionClickListener(this, action,1));
        // The dialog is shown on the UI thread, and only while the activity is visible.
        if (isVisible) {
            runOnUiThread(new ActivityRunnable(this, 0));
        }
    }

    /**
     * Passes the result on to the superclass, ignoring any failure there.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Catches both exceptions and NoClassDefFoundError from the superclass, so a failed result
        // never crashes this screen.
        try {
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception | NoClassDefFoundError e) {
            // Ignore
        }
    }

    /**
     * Every finish raises the ad offset through updateAdSchedule(false). This includes the early
     * finish in onCreate when extras are missing.
     */
    @Override public final void finish() {
        updateAdSchedule(false);
        // As the task root, with no caller to return to, MainActivity is opened with CLEAR_TOP and
        // EXIT set to true.
        if (isTaskRoot()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT",true);
            startActivity(intent);
        } else {
            // Otherwise the caller gets RESULT_OK with ARRAYPOSITION, the page the user ended on.
            Intent data = new Intent();
            data.putExtra("ARRAYPOSITION",currentPosition);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

}
