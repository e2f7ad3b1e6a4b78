/*
 * Routes clicks from several screens through one View.OnClickListener: the target object passed at
 * construction fixes the screen, and the integer type code picks the action. A category-grid
 * target gets every code forwarded unchanged. For other targets, code 0 saves clock element
 * positions as an activity result, 1 opens an image picker through a layer adapter's listener, 2
 * shows a preview options dialog, and 3 toggles a category checkbox and stores the choice in
 * preferences; any other code does nothing. Each branch casts target to the class it expects, so
 * code and target type must be paired when the handler is created.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.AdjustClockFrameView;

import java.util.ArrayList;
import java.util.Arrays;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Action code; for targets other than the category grid only 0 to 3 have an effect.
     */
    public final int type;
    /**
     * Cast inside onClick to the class its code expects, so a mismatched pairing throws
     * ClassCastException when the view is clicked, not at construction.
     */
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The category grid's drawer uses codes 0 to 11 of its own.
        if (this.target instanceof CatGridViewActivity) {
            ((CatGridViewActivity) this.target).onDrawerItemClick(this.type, view);
            return;
        }
        switch (this.type) {
            case 0: {
                AdjustLiveClockActivity clockActivity = (AdjustLiveClockActivity) this.target;
                int i = AdjustLiveClockActivity.defaultResultCode;

                AdjustClockFrameView adjustClockFrameView = clockActivity.frameView;
                // selectAt runs with the fixed point (-9999, -9999) before any positions are read.
                adjustClockFrameView.selectAt(-9999.0f, -9999.0f);
                ClockData glassEffect = new ClockData();

                int k = 0;
                ArrayList arrayList;
                // One Vector3 is added per pending entry, so positions keeps the same length and
                // order as pending; with 3 pending elements, positions ends with 3 vectors.
                while (true) {
                    arrayList = glassEffect.positions;
                    if (k >= adjustClockFrameView.pending.size()) {
                        break;
                    }
                    Vector3 cubicCurve = new Vector3();

                    Object obj = adjustClockFrameView.pending.get(k);
                    // A pending entry that is not a ClockElement still adds a vector, left as the
                    // Vector3 constructor made it, so later indices stay aligned.
                    if (obj instanceof ClockElement) {
                        ClockElement clockElement = (ClockElement) adjustClockFrameView.pending.get(k);
                        cubicCurve.x = clockElement.posX;
                        cubicCurve.y = clockElement.posY;
                        cubicCurve.z = clockElement.posZ;
                    }
                    // The vector is copied back into the items entry at the same index only when
                    // items is that long and holds a ClockElement there; extra pending entries are
                    // saved but not mirrored.
                    if (k < adjustClockFrameView.items.size() && adjustClockFrameView.items.get(k) instanceof ClockElement) {
                        ((ClockElement) adjustClockFrameView.items.get(k)).posX = cubicCurve.x;
                        ((ClockElement) adjustClockFrameView.items.get(k)).posY = cubicCurve.y;
                        ((ClockElement) adjustClockFrameView.items.get(k)).posZ = cubicCurve.z;
                    }

                    arrayList.add(cubicCurve);
                    k++;
                }
                String serialized;
                // With no pending entries nothing is serialized and the result extra is null.
                if (arrayList.size() > 0) {
                    serialized = new JsonConverter(1).toJson(glassEffect);
                } else {
                    serialized = null;
                }
                Intent intent = new Intent();
                intent.putExtra("result", serialized);

                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so the caller sees success
                // only when JSON was produced; an empty pending list gives 0.
                int resultCode = (serialized == null || serialized.isEmpty()) ? 0 : -1;
                clockActivity.setResult(resultCode, intent);
                // Redraws the preview so it reflects the positions just copied into items.
                clockActivity.previewView.requestRender();
                return;
            }
            case 1:
                // The click is ignored when the adapter has no listener; otherwise the listener's
                // owner must be the custom glitter activity.
                ByteBufferFetcher callback = (ByteBufferFetcher) ((LayerAdapter) this.target).itemListener;
                if (callback != null) {
                    CustomGlitterWallpaperActivity customGlittersActivity = (CustomGlitterWallpaperActivity) callback.owner;
                    int i2 = CustomGlitterWallpaperActivity.ZERO_VALUE;
                    customGlittersActivity.launchImagePicker();
                }
                return;
            case 2:
                LiveGlittersPreviewActivity activity = (LiveGlittersPreviewActivity) this.target;
                int i3 = LiveGlittersPreviewActivity.DEFAULT_VALUE;
                // showOptionsDialog runs first, and optionsDialog is read only after that call.
                activity.showOptionsDialog();
                activity.optionsDialog.show();
                return;
            case 3:
                CategoryViewHolder holder = (CategoryViewHolder) this.target;
                CategoryPickerAdapter galleryRecyclerAdapter = holder.adapter;
                int b = holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to an
                // adapter item, so the click is dropped.
                if (b != -1) {
                    ArrayList list = (ArrayList) galleryRecyclerAdapter.items;
                    ArrayList arrayList2 = (ArrayList) galleryRecyclerAdapter.selected;
                    if (list != null && list.size() >= b) {
                        SharedPreferences.Editor edit = galleryRecyclerAdapter.preferences.edit();
                        // A checked box selects; the "editors", "toppick", "exclusive" and
                        // "favorite" ids switch SELECTED_INDEX to a special mode instead of
                        // joining the list.
                        if (holder.checkBox.isChecked()) {
                            // Tests run in this order and the first match wins, so an id
                            // containing both "editors" and "favorite" stores 1.
                            if (((CategoryItem) list.get(b)).id.contains("editors")) {
                                edit.putInt(PrefKeys.SELECTED_INDEX, 1).apply();
                            } else if (((CategoryItem) list.get(b)).id.contains("toppick")) {
                                edit.putInt(PrefKeys.SELECTED_INDEX, 2).apply();
                            } else if (((CategoryItem) list.get(b)).id.contains("exclusive")) {
                                edit.putInt(PrefKeys.SELECTED_INDEX, 3).apply();
                            } else if (((CategoryItem) list.get(b)).id.contains("favorite")) {
                                edit.putInt(PrefKeys.SELECTED_INDEX, 4).apply();
                            } else {
                                SharedPreferences sharedPreferences = galleryRecyclerAdapter.preferences;
                                String str = PrefKeys.SELECTED_INDEX;
                                // SELECTED_INDEX defaults to 3 when unset; any nonzero value means
                                // a special mode was active, so the list is cleared before the
                                // first ordinary category is added. From index 2, checking "a"
                                // leaves selected as ["a"] with index 0.
                                if (sharedPreferences.getInt(str, 3) != 0) {
                                    edit.putInt(str, 0).apply();
                                    arrayList2.clear();
                                }
                                arrayList2.add(((CategoryItem) list.get(b)).id);

                                galleryRecyclerAdapter.applySelection(arrayList2);
                            }
                        } else if (((CategoryItem) list.get(b)).id.contains("editors") || ((CategoryItem) list.get(b)).id.contains("toppick") || ((CategoryItem) list.get(b)).id.contains("exclusive") || ((CategoryItem) list.get(b)).id.contains("favorite")) {
                            // Unchecking a special entry returns to ordinary mode and rebuilds the
                            // selection from the list saved in listStore.
                            edit.putInt(PrefKeys.SELECTED_INDEX, 0).apply();
                            arrayList2.clear();

                            SharedPreferences dialogListener = galleryRecyclerAdapter.listStore;
                            String key = PrefKeys.SELECTED_CATEGORIES;

                            // The saved categories are one string joined with this separator; each
                            // piece becomes one selected id.
                            arrayList2.addAll(new ArrayList(Arrays.asList(TextUtils.split(dialogListener.getString(key, ""), "‚‗‚"))));
                            if (arrayList2.isEmpty()) {
                                // When nothing was saved, the adapter's resetSelection runs
                                // instead of applying an empty list.
                                galleryRecyclerAdapter.resetSelection();
                            } else {
                                galleryRecyclerAdapter.applySelection(arrayList2);
                            }
                        } else {
                            // Unchecking an ordinary category removes it. If it was the last one,
                            // SELECTED_INDEX becomes 3 and the id is added back, so the list is
                            // never left empty: unchecking "a" from ["a"] leaves ["a"] with index
                            // 3.
                            String str2 = PrefKeys.SELECTED_INDEX;
                            edit.putInt(str2, 0).apply();
                            arrayList2.remove(((CategoryItem) list.get(b)).id);
                            if (arrayList2.isEmpty()) {
                                edit.putInt(str2, 3).apply();
                                arrayList2.add(((CategoryItem) list.get(b)).id);
                            }
                            galleryRecyclerAdapter.applySelection(arrayList2);
                        }
                        // Runs after every branch so the adapter shows the new checkbox states.
                        galleryRecyclerAdapter.refresh();
                    }
                }
                return;
            default:
                return;
        }
    }
}
