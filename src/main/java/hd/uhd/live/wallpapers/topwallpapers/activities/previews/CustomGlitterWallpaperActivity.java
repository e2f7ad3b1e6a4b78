/*
 * Runs a portrait-only editor where the user picks an image, paints a mask over it and sets a
 * per-layer opacity to build a custom glitter wallpaper. onCreate applies the theme and system bar
 * styling, binds the views, and wires the click, slider and mask listeners to helper classes. It
 * then loads any saved layer list from the "CustomWallpaper" store, or starts an empty one. The
 * layer adapter holds the same list object as layerStore, and loadLayer opens one entry: it resets
 * the sprite's settings, decodes its image into the preview and gives its bitmap to the mask view.
 * onDestroy recycles the layer and mask bitmaps, and finish may delete the working folder.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.previews;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views.MyCustomBrushSizeView;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views.MyCustomMaskView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import unnamed.DelegatingCallbackHolder;
import unnamed.DelayedTask;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Dialog;
import android.graphics.Color;
import android.os.ext.SdkExtensions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ParticleConfig;
import unnamed.LayerAdapter;
import unnamed.DialogClickListener;
import unnamed.WallpaperFileUtils;
import unnamed.PrefKeys;
import unnamed.ByteBufferFetcher;
import unnamed.Database2;
import unnamed.PenTool;
import unnamed.EmitterSprite;
import unnamed.ActivityResultHandler;
import unnamed.AppUtils;
import unnamed.TaskRunnable4;
import unnamed.LogUtils;
import unnamed.SliderTouchListener;
import unnamed.DialogShowRunnable;
import unnamed.ConfirmClickListener;
import unnamed.ToolbarClickListener;

public class CustomGlitterWallpaperActivity extends AppCompatActivity {
    /**
     * Used by loadLayer to reset the sprite's movement direction and the mask view's stroke count.
     */
    public static final int ZERO_VALUE = 0;
    public AppCompatTextView opacityLabel;
    public LayerAdapter layerAdapter;
    public RecyclerView layerList;
    public boolean darkMode;
    public TextView hintText;
    public RelativeLayout hintLayout;
    public ImageView addImageButton;
    public ImageView undoButton;
    public ImageView deleteLayerButton;
    public ImageView saveButton;
    public ImageView shareButton;
    public Slider opacitySlider;
    /**
     * Holds the layer list. The adapter is given this same list instance rather than a copy, so a
     * layer added or removed through one is seen by the other.
     */
    public ParticleConfig layerStore;
    public MaterialCardView backgroundCard;
    public ImageView settingsButton;
    public AppCompatImageView previewImage;
    /**
     * Index of the layer last opened by loadLayer. It stays -1 until any layer has been opened.
     */
    public int selectedIndex = -1;
    public SharedPreferences prefs;
    public ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;
    /**
     * Filled by readScreenSize and zero until then. loadLayer reads the size again if either value
     * is still zero, because both values bound the decode size.
     */
    public int screenHeight;
    public int screenWidth;
    public MyCustomBrushSizeView brushSizeView;
    public Database2 themeHelper;
    public MyCustomMaskView maskView;
    /**
     * In the shown code this is only cleared, in onDestroy.
     */
    public View currentView = null;

    /**
     * Scales uniformly by the larger of the two axis ratios, so the result would cover the target,
     * then clamps the factor to the range 0.5 to 1. Example: a 4000x3000 source and a 1080x1920
     * target give ratios 0.27 and 0.64. The factor 0.64 gives a 2560x1920 result. A 2000x1000
     * source gives ratios 0.54 and 1.92, which clamp to 1 and leave the size unchanged.
     */
    public static Bitmap scaleBitmapToFit(Bitmap source, int targetWidth, int targetHeight, int rotation) {
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();
        float scaleFactorWidth = targetWidth / ((float) originalWidth);
        float scaleFactorHeight = targetHeight / ((float) originalHeight);
        float scaleFactor = Math.max(scaleFactorWidth, scaleFactorHeight);
        // Never upscale
        if (scaleFactor > 1.0f) {
            scaleFactor = 1.0f;
        }
        // Never scale below half size
        if (scaleFactor < 0.5f) {
            scaleFactor = 0.5f;
        }
        // Rounding fixes integer sizes first, and the matrix then uses each axis's own
        // final/original ratio, so the result lands on exactly those integers. The optional
        // rotation is applied after scaling, and createBitmap filters the result.
        int finalWidth = Math.round(originalWidth * scaleFactor);
        int finalHeight = Math.round(originalHeight * scaleFactor);
        Matrix matrix = new Matrix();
        matrix.postScale(finalWidth / (float) originalWidth, finalHeight / (float) originalHeight);
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        return Bitmap.createBitmap(source, 0, 0, originalWidth, originalHeight, matrix, true);
    }

    @Override
    public final void finish() {
        // Cleanup only happens while setup is not done. A folder with more than two entries is
        // kept.
        if (!AppUtils.isSetupDone(this.prefs)) {
            // Remove the working folder when it holds at most two entries
            File wallpaperFolder = new File(WallpaperFileUtils.getGlitterDir(this), "CustomWallpaper");
            if (wallpaperFolder.exists()) {
                String[] files = wallpaperFolder.list();
                if (files.length <= 2) {
                    WallpaperFileUtils.deleteCustomWallpapers(wallpaperFolder);
                }
            }
        }
        // The superclass finish runs whether or not the folder was deleted.
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The theme is looked up by name as a style resource of this package. Any failure falls
        // back to a fixed style. It must be set before setContentView so the layout inflates with
        // it.
        this.themeHelper = new Database2(this, 8);
        try {
            setTheme(getResources().getIdentifier(this.themeHelper.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(2132017463);
        }
        this.darkMode = this.themeHelper.isDarkTheme();
        // Both system bars are made transparent, using dark or light bar styling to match the
        // theme flag read just above.
        EdgeToEdge.enable(
                this,
                this.darkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
                this.darkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        );

        setContentView(2131558430);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Custom Glitter Wallpaper");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        // Android 15+ (API 35+)
        if (Build.VERSION.SDK_INT >= 35) {
            runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 4));
        } else {
            // Fallback for older versions
            theme.resolveAttribute(R.attr.navBarColor, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            theme.resolveAttribute(R.attr.statusBarColor, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }

        // API 30+ lets content draw behind the system bars and lets the bars reappear briefly on a
        // swipe. Further controller work is posted to the decor view's queue through DelayedTask.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat holder = new WindowInsetsControllerCompat(window, window.getDecorView());
            holder.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.getDecorView().post(new DelayedTask(12, this, holder));
        } else {
            // Legacy flags cover older versions. Light bar flags are added only in light mode, and
            // the light navigation bar flag only from API 26.
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (!this.darkMode) {
                if (Build.VERSION.SDK_INT >= 26) {
                    uiFlags = uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
        // The screen size is read before any layer can be loaded, since loadLayer uses it to limit
        // decoding.
        readScreenSize(this);
        this.prefs = getSharedPreferences(getString(2131951991), 0);
        this.layerList = (RecyclerView) findViewById(R.id.recycler_layers);
        this.opacityLabel = (AppCompatTextView) findViewById(R.id.opacity_label);
        this.opacitySlider = (Slider) findViewById(R.id.opacity_slider);
        this.brushSizeView = (MyCustomBrushSizeView) findViewById(R.id.brush_size_view);
        this.previewImage = (AppCompatImageView) findViewById(R.id.preview_image);
        this.hintText = (TextView) findViewById(R.id.hint_text);
        this.maskView = (MyCustomMaskView) findViewById(R.id.mask_view);
        // Mask callbacks go to DelegatingCallbackHolder with this activity. The mask is drawn at
        // alpha 128 of 255, and its surface is ordered above the window so it draws over the
        // preview image.
        this.maskView.setListener(new DelegatingCallbackHolder(this, 13));
        this.maskView.setMaskAlpha(128);
        this.maskView.setZOrderOnTop(true);
        this.maskView.getHolder().setFormat(-2);
        this.hintLayout = (RelativeLayout) findViewById(R.id.glitter_mask_hint_layout);
        this.addImageButton = (ImageView) findViewById(R.id.btn_add_image);
        this.undoButton = (ImageView) findViewById(R.id.undo);
        this.deleteLayerButton = (ImageView) findViewById(R.id.btn_delete_layer);
        this.saveButton = (ImageView) findViewById(R.id.btn_save);
        this.shareButton = (ImageView) findViewById(R.id.btn_share);
        this.settingsButton = (ImageView) findViewById(R.id.btn_settings);
        this.backgroundCard = (MaterialCardView) findViewById(R.id.background_card);

        // All eight controls share ToolbarClickListener and are told apart only by the integer,
        // from 0 to 7, passed with this activity.
        this.hintLayout.setOnClickListener(new ToolbarClickListener(this, 0));
        this.addImageButton.setOnClickListener(new ToolbarClickListener(this, 1));
        this.undoButton.setOnClickListener(new ToolbarClickListener(this, 2));
        this.deleteLayerButton.setOnClickListener(new ToolbarClickListener(this, 3));
        this.saveButton.setOnClickListener(new ToolbarClickListener(this, 4));
        this.shareButton.setOnClickListener(new ToolbarClickListener(this, 5));
        this.settingsButton.setOnClickListener(new ToolbarClickListener(this, 6));
        this.backgroundCard.setOnClickListener(new ToolbarClickListener(this, 7));

        // If loading returns null or an empty list, a fresh config is used, the card gets the
        // surface-variant colour and the pick-an-image hint shows. Otherwise the card gets the
        // surface-container colour and the hint changes to drawing.
        this.layerStore = ParticleConfig.load(this, "CustomWallpaper");

        TypedValue colorTypedValue = new TypedValue();
        Resources.Theme colorTheme = getTheme();
        int color;
        if (this.layerStore == null || this.layerStore.layers.size() <= 0) {
            this.layerStore = new ParticleConfig();
            colorTheme.resolveAttribute(R.attr.colorSurfaceVariant, colorTypedValue, true);
            color = colorTypedValue.data;
            this.backgroundCard.setCardBackgroundColor(color);
            updateHint(false);
        } else {
            colorTheme.resolveAttribute(R.attr.colorSurfaceContainer, colorTypedValue, true);
            color = colorTypedValue.data;
            this.backgroundCard.setCardBackgroundColor(color);
            updateHint(true);
        }

        // The slider runs from 0 to 100 in whole steps and starts at 80. It stays disabled until
        // loadLayer enables it for a chosen layer.
        this.opacitySlider.addOnChangeListener(new SliderTouchListener(this, 0));
        this.opacitySlider.setValueFrom(0.0f);
        this.opacitySlider.setValueTo(100.0f);
        this.opacitySlider.setStepSize(1.0f);
        this.opacitySlider.setValue(80.0f);
        this.opacitySlider.setEnabled(false);

        // The adapter receives the activity and the very list held by layerStore.
        ArrayList<EmitterSprite> emitterSprites = this.layerStore.layers;
        LayerAdapter adapter = new LayerAdapter();
        adapter.activity = this;
        adapter.items = emitterSprites;
        this.layerAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        this.layerList.setLayoutManager(layoutManager);
        this.layerList.setAdapter(this.layerAdapter);
        this.layerAdapter.itemListener = new ByteBufferFetcher(this, 15);

        // registerForActivityResult has to be called during creation, before the activity starts.
        // Results go to ActivityResultHandler.
        this.imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultHandler(this, 12));

        // The intro dialog shows only when the first-run flag is unset and setup is not done. The
        // flag is saved at once, so later launches skip the dialog even if this one is dismissed
        // without confirming.
        if (!this.prefs.getBoolean(PrefKeys.KEY_FIRST_RUN, false) && !AppUtils.isSetupDone(this.prefs)) {
            showConfirmDialog('f', -1);
            LogUtils.putBoolean(this.prefs, PrefKeys.KEY_FIRST_RUN, true);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing through Glide cancels any pending load into the preview before the view goes
        // away.
        AppCompatImageView appCompatImageView = this.previewImage;
        if (appCompatImageView != null) {
            Glide.with(getApplicationContext()).clear(appCompatImageView);
        }
        ParticleConfig particleConfig = this.layerStore;
        if (particleConfig != null) {
            // Each layer bitmap is recycled and its reference nulled, so a later check in
            // loadLayer sees the bitmap as missing instead of using a recycled one.
            Iterator<EmitterSprite> it = particleConfig.layers.iterator();
            while (it.hasNext()) {
                EmitterSprite sprite = it.next();
                if (sprite.bitmap != null && !sprite.bitmap.isRecycled()) {
                    sprite.bitmap.recycle();
                    sprite.bitmap = null;
                }
            }
        }
        // Both of the mask view's bitmaps are recycled when still live, and the fields are nulled
        // in every case.
        MyCustomMaskView maskView = this.maskView;
        Bitmap bitmap = maskView.maskBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            maskView.maskBitmap.recycle();
        }
        maskView.maskBitmap = null;
        Bitmap bitmap2 = maskView.cloned;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            maskView.cloned.recycle();
        }
        maskView.cloned = null;
        if (this.currentView != null) {
            this.currentView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A matching id is sent through the back-pressed dispatcher, so registered back callbacks
        // run. The superclass handler is still called afterwards for every item.
        if (item.getItemId() == 16908332) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On API 30+ the display comes from DisplayManager as display 0; earlier versions use the
     * window manager's default display. The real size includes the system bar areas. Both branches
     * store x as width and y as height, so 1080x2400 gives width 1080 and height 2400. Without a
     * display, the system resource metrics are used.
     */
    public final void readScreenSize(Context context) {
        Display display;
        Display display2 = null;
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(DisplayManager.class);
            if (displayManager != null) {
                display2 = displayManager.getDisplay(0);
            }
            display = display2;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                display2 = windowManager.getDefaultDisplay();
            }
            display = display2;
        }
        if (display != null) {
            Point realSize = new Point();
            display.getRealSize(realSize);
            if (realSize.y > realSize.x) {
                this.screenHeight = realSize.y;
                this.screenWidth = realSize.x;
                return;
            } else {
                this.screenWidth = realSize.x;
                this.screenHeight = realSize.y;
                return;
            }
        }
        this.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds an images-only request that opens on the Photos tab and launches it through the
     * launcher registered in onCreate. The version check short-circuits, so SdkExtensions is
     * queried only on API 30 and above, where it exists.
     */
    public final void launchImagePicker() {
        ActivityResultLauncher<PickVisualMediaRequest> callback = this.imagePickerLauncher;
        int sdk = Build.VERSION.SDK_INT;
        // The picker limit is queried only where the system photo picker exists; the value is not used
        if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(30) >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        ActivityResultContracts.PickVisualMedia.DefaultTab config = ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
        PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
        request.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        if (sdk >= 33 || sdk >= 30 && SdkExtensions.getExtensionVersion(30) >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        request.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        request.setDefaultTab(config);
        callback.launch(request.build());
    }

    /**
     * The char c picks the texts: 'd' for layer deletion, 'f' for the first-run intro, and any
     * other value keeps the layout's own texts. The int i is passed unchanged to
     * ConfirmClickListener together with c and the dialog.
     */
    public final void showConfirmDialog(char c, final int i) {
        final Dialog fullScreenDialog = new Dialog(this, 2132017455);
        try {
            // A window feature must be requested before content is set. The try block lets the
            // dialog continue if the window is absent or the request throws.
            Objects.requireNonNull(fullScreenDialog.getWindow()).requestFeature(1);
        } catch (Exception e) {
        }
        fullScreenDialog.setContentView(getLayoutInflater().inflate(2131558468, null));
        if (Build.VERSION.SDK_INT >= 35) { // Android 15+
            AppUtils.setStatusBarDefault(fullScreenDialog);
        }
        TextView titleView = (TextView) fullScreenDialog.findViewById(R.id.title);
        TextView messageView = (TextView) fullScreenDialog.findViewById(R.id.msg);
        TextView noButton = (TextView) fullScreenDialog.findViewById(R.id.dialog_no_btn);
        TextView yesButton = (TextView) fullScreenDialog.findViewById(R.id.dialog_yes_btn);
        titleView.setText(c == 'd' ? "Delete?" : c == 'f' ? "Custom Glittery Wallpaper" : titleView.getText());
        messageView.setText(c == 'd' ? "Are you sure you want to delete this layer?" : c == 'f' ? "Select an image using the '+' button and draw on the image to create a glitter effect.\n\nThe Pro version is required to set a custom glittery wallpaper." : messageView.getText());
        noButton.setOnClickListener(new DialogClickListener(fullScreenDialog, 4));
        // For the intro, the yes button is stretched and the no button is given a different
        // visibility. If the button's params are not ConstraintLayout params, the cast throws and
        // the layout is left as it was.
        if (c == 'f') {
            try {
                ViewGroup.MarginLayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) yesButton.getLayoutParams();
                constraintLayoutParams.width = -1;
                yesButton.setLayoutParams(constraintLayoutParams);
                noButton.setVisibility(8);
            } catch (Exception e2) {
            }
        }
        yesButton.setText(c == 'd' ? "Delete" : c == 'f' ? "Confirm" : noButton.getText());
        yesButton.setOnClickListener(new ConfirmClickListener(this, c, i, fullScreenDialog));
        // Showing is posted through runOnUiThread with DialogShowRunnable.
        runOnUiThread(new DialogShowRunnable(fullScreenDialog, 2));
    }

    /**
     * An empty list returns before any UI change. Otherwise i must be a valid index, or get
     * throws. Each time a layer is opened, its motion fields and the slider are reset to fixed
     * defaults (80%), replacing earlier values.
     */
    public final void loadLayer(int i) {
        if (this.layerStore.layers.isEmpty()) {
            return;
        }
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.colorSurfaceContainer, typedValue, true);
        this.backgroundCard.setCardBackgroundColor(typedValue.data);
        updateHint(true);
        this.selectedIndex = i;
        EmitterSprite emitterSprite = (EmitterSprite) this.layerStore.layers.get(i);
        emitterSprite.movement = 30.0f;
        emitterSprite.densityFactor = 0.65f;
        emitterSprite.pulsationSpeedFactor = 1.0f;
        emitterSprite.zoomAnimationFactor = 0.6f;
        emitterSprite.movementDirection = ZERO_VALUE;
        this.opacityLabel.setText(String.valueOf(80).concat("%"));
        this.opacitySlider.setValue(80.0f);
        this.opacitySlider.setEnabled(true);
        // The layer bitmap is reloaded from the "CustomWallpaper" store only when it is missing or
        // recycled.
        if (emitterSprite.bitmap == null || emitterSprite.bitmap.isRecycled()) {
            emitterSprite.load(this, "CustomWallpaper", false);
        }
        String glitterFilePath = WallpaperFileUtils.getGlitterFilePath(this, "CustomWallpaper", emitterSprite.filepath);
        if (this.screenWidth == 0 || this.screenHeight == 0) {
            readScreenSize(this);
        }
        // A bounds-only decode reads the dimensions without allocating pixels. If decoding fails,
        // the dimensions are not positive, the guard below skips the override, and Glide decodes
        // at its own size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(glitterFilePath, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // RGB_565 uses half the memory of ARGB_8888 but has no alpha. autoClone makes each later
        // override return a modified copy.
        RequestOptions valueSetter_clone = new RequestOptions().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565).priority(Priority.IMMEDIATE).autoClone();
        // Limit the decoded size to the screen along the image's longer side
        if (imageWidth > 0 && imageHeight > 0) {
            if (imageHeight >= imageWidth) {
                int maxHeight = this.screenHeight;
                if (imageHeight > maxHeight) {
                    valueSetter_clone = valueSetter_clone.override(Math.round((float) imageWidth * maxHeight / imageHeight), maxHeight);
                }
            } else {
                int maxWidth = this.screenWidth;
                if (imageWidth > maxWidth) {
                    valueSetter_clone = valueSetter_clone.override(maxWidth, Math.round((float) imageHeight * maxWidth / imageWidth));
                }
            }
        }
        // Glide picks the loader scoped to the fragment hosting the preview, else the activity
        // or, off the main thread, the application.
        View target = this.previewImage;
        RequestManager loader = Glide.with(target);
        loader.load(glitterFilePath).apply(valueSetter_clone).into(this.previewImage);
        // The mask gets the layer's bitmap, and its stroke count and stroke list are cleared, so
        // strokes from a previously opened layer are not kept. The mask and the brush size preview
        // both switch to the highlighter pen.
        this.maskView.setBitmap(emitterSprite.bitmap);
        this.maskView.strokeCount = ZERO_VALUE;
        this.maskView.strokes.clear();
        this.maskView.setPaintMode(PenTool.HIGHLIGHTER);
        this.maskView.invalidate();
        this.brushSizeView.setPaintMode(PenTool.HIGHLIGHTER);
    }

    /**
     * Each view is null-checked. The flag sets the text and the layout's visibility value
     * together, so the two always change in step.
     */
    public final void updateHint(boolean z) {
        TextView textView = this.hintText;
        if (textView != null) {
            textView.setText(z ? "Draw" : "Tap '+' button to select an image");
        }
        RelativeLayout relativeLayout = this.hintLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(z ? 8 : 0);
        }
    }
}
