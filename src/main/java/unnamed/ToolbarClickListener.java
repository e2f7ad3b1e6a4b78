/*
 * Click handler for the custom glitter wallpaper editor, where the action code given at
 * construction picks the behavior: 0 opens the image picker, 1 and 2 switch between highlighter
 * and eraser, 3 opens a brush-size dialog, 4 and 5 undo and redo mask strokes, 6 clears the mask,
 * and any other code saves the mask and opens the preview. Undo and redo share the mask view's
 * strokes list and strokeCount: strokes before strokeCount are applied, and those after it can be
 * redone. Saving writes the mask image and the layer configuration into the CustomWallpaper cache
 * folder before launching the preview.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views.MyCustomBrushSizeView;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views.MyCustomMaskView;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Objects;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final CustomGlitterWallpaperActivity activity;

    public ToolbarClickListener(CustomGlitterWallpaperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CustomGlitterWallpaperActivity activity = this.activity;
                int i2 = CustomGlitterWallpaperActivity.ZERO_VALUE;
                activity.launchImagePicker();
                return;
            case 1:
                // The mode is set on both the mask view and the brush-size preview so the preview
                // matches what will be painted.
                this.activity.maskView.setPaintMode(PenTool.HIGHLIGHTER);
                this.activity.brushSizeView.setPaintMode(PenTool.HIGHLIGHTER);
                return;
            case 2:
                this.activity.maskView.setPaintMode(PenTool.ERASER);
                this.activity.brushSizeView.setPaintMode(PenTool.ERASER);
                return;
            case 3:
                CustomGlitterWallpaperActivity activity2 = this.activity;
                int i3 = CustomGlitterWallpaperActivity.ZERO_VALUE;
                // The same array instance is handed to BrushSizeSliderListener below.
                int[] sizeState = {0, 20, 100};
                android.app.Dialog fullScreenDialog = new android.app.Dialog(activity2, 2132017455);
                // requestFeature must come before setContentView; a null window or any other
                // failure is ignored and the dialog keeps its default window features.
                try {
                    Window window = fullScreenDialog.getWindow();
                    Objects.requireNonNull(window);
                    window.requestFeature(1);
                } catch (Exception unused) {
                }
                fullScreenDialog.setContentView(activity2.getLayoutInflater().inflate(R.layout.fullscreen_widgetsize_dialog, null));
                // The status bar helper runs only on API 35 and above.
                if (Build.VERSION.SDK_INT >= 35) {
                    AppUtils.setStatusBarDefault(fullScreenDialog);
                }
                Slider slider = (Slider) fullScreenDialog.findViewById(R.id.size_slider);
                TextView textView = fullScreenDialog.findViewById(R.id.btn_apply);
                MyCustomBrushSizeView previewView = (MyCustomBrushSizeView) fullScreenDialog.findViewById(R.id.preview_size);
                fullScreenDialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogClickListener(fullScreenDialog, 2));
                textView.setOnClickListener(new DialogClickListener(fullScreenDialog, 3));
                // The slider spans 20 to 100 in steps of 1, and its value is set below from the
                // mask's brush size, so that size has to lie in this range on a whole step for the
                // Slider to accept it.
                slider.setValueFrom(20.0f);
                slider.setValueTo(100.0f);
                slider.setStepSize(1.0f);
                slider.addOnSliderTouchListener(new SliderTouchHandler(0));
                slider.addOnChangeListener(new BrushSizeSliderListener(activity2, sizeState, slider, previewView));
                previewView.setBrushSize(activity2.maskView.getBrushSize());
                float brushSize = (float) activity2.maskView.getBrushSize();
                float f2 = (float) 100;
                // Multiplying and dividing by 100 leaves the brush size unchanged; for example 35
                // stays 35.0.
                slider.setValue((brushSize * f2) / f2);
                // The starting value is read before the dialog shows and passed to the dismiss
                // listener together with the slider.
                int value = (int) slider.getValue();
                fullScreenDialog.setOnDismissListener(new BrushSizeDismissListener(activity2, value, slider));
                activity2.runOnUiThread(new DialogRunnable(fullScreenDialog, 1));
                return;
            case 4:
                MyCustomMaskView myCustomMaskView = this.activity.maskView;
                // Undo runs only while at least one stroke is applied; with none it does nothing.
                if (myCustomMaskView.strokeCount > 0) {
                    myCustomMaskView.strokeCount--;
                    // Rebuilds from a copy of cloned because drawn paths cannot be lifted out of a
                    // bitmap; for example strokeCount 3 becomes 2, strokes 0 and 1 are drawn
                    // again, and stroke 2 stays in the list for redo.
                    myCustomMaskView.maskBitmap = Bitmap.createBitmap(myCustomMaskView.cloned);
                    myCustomMaskView.maskCanvas = new Canvas(myCustomMaskView.maskBitmap);
                    // Alpha is forced back to full before replaying.
                    myCustomMaskView.strokePaint.setAlpha(255);
                    // Redraw every stroke that is still applied
                    for (int i5 = 0; i5 < myCustomMaskView.strokeCount; i5++) {
                        StrokeRecord stroke = (StrokeRecord) myCustomMaskView.strokes.get(i5);
                        myCustomMaskView.setPaintMode(stroke.mode);
                        myCustomMaskView.setBrushSize(stroke.size);
                        myCustomMaskView.maskCanvas.drawPath(stroke.path, myCustomMaskView.strokePaint);
                    }
                    // After the replay the view keeps the mode and brush size of the last replayed
                    // stroke.
                    myCustomMaskView.invalidate();
                    return;
                }
                return;
            case 5:
                MyCustomMaskView redoMaskView = this.activity.maskView;
                // Redo works only while undone strokes remain past strokeCount; for example count
                // 2 with 3 strokes draws stroke 2 onto the current canvas and sets count to 3,
                // without rebuilding the bitmap.
                if (redoMaskView.strokeCount < redoMaskView.strokes.size()) {
                    int i6 = redoMaskView.strokeCount;
                    redoMaskView.strokeCount = i6 + 1;
                    StrokeRecord redoStroke = (StrokeRecord) redoMaskView.strokes.get(i6);
                    redoMaskView.setPaintMode(redoStroke.mode);
                    redoMaskView.setBrushSize(redoStroke.size);
                    redoMaskView.strokePaint.setAlpha(255);
                    redoMaskView.maskCanvas.drawPath(redoStroke.path, redoMaskView.strokePaint);
                    redoMaskView.invalidate();
                    return;
                }
                return;
            case 6:
                MyCustomMaskView clearMaskView = this.activity.maskView;
                Bitmap bitmap = clearMaskView.maskBitmap;
                // Only a bitmap that is present and not yet recycled is recycled.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                clearMaskView.setBitmap((Bitmap) null);
                // The new Canvas wraps whatever maskBitmap setBitmap(null) leaves in the view.
                clearMaskView.maskCanvas = new Canvas(clearMaskView.maskBitmap);
                // History is dropped along with the drawing, so neither undo nor redo has anything
                // left after a clear.
                clearMaskView.strokeCount = 0;
                clearMaskView.strokes.clear();
                clearMaskView.invalidate();
                return;
            default:
                CustomGlitterWallpaperActivity activity3 = this.activity;
                int i7 = CustomGlitterWallpaperActivity.ZERO_VALUE;
                int i8 = activity3.selectedIndex;
                // A negative selectedIndex means no layer is chosen, and nothing is saved.
                if (i8 >= 0) {
                    EmitterSprite sprite = (EmitterSprite) activity3.layerStore.layers.get(i8);
                    String maskFileName = sprite.glitteryMask;
                    // A layer without a mask name gets "mask.webp", so every such layer shares
                    // that file.
                    if (maskFileName.isEmpty()) {
                        maskFileName = "mask.webp";
                    }
                    // Only a successful save marks the layer as glittery and writes the config; a
                    // failed save leaves the layer unchanged and the preview is not opened.
                    if (LiveWallpaperUtils.saveBitmap(WallpaperFileUtils.getCacheFilePath(activity3, "CustomWallpaper", maskFileName), activity3.maskView.getMaskBitmap())) {
                        sprite.glitteryMask = maskFileName;
                        sprite.glitteryEnabled = true;
                        // A failure while writing config_custom.json is ignored, so the preview
                        // still opens even when that file was not updated.
                        try {
                            String json = activity3.layerStore.toJson().toString();
                            FileOutputStream fileOutputStream = new FileOutputStream(WallpaperFileUtils.getCacheFilePath(activity3, "CustomWallpaper", "config_custom.json"));
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                            outputStreamWriter.write(json);
                            outputStreamWriter.close();
                        } catch (Exception unused2) {
                        }
                        Intent intent = new Intent(activity3, LiveGlittersPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // IMAGEID carries the same "CustomWallpaper" name used for the cache paths
                        // above.
                        bundle.putString("IMAGEID", "CustomWallpaper");
                        intent.putExtras(bundle);
                        activity3.startActivity(intent);
                    }
                }
                return;
        }
    }
}
