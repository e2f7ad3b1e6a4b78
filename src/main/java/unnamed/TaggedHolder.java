/*
 * Holds one value together with an int kind, and the kind and the caller decide how that value is
 * cast and used. One group of methods reads a held Bundle of message extras. These look up keys
 * under a "gcm.n." prefix and fall back to the longer "gcm.notification." prefix, then turn the
 * text into a boolean, integer, JSON array or localized string. onResponse handles network results
 * for two gallery screens: kind 0 parses raw text for a LiveGalleryFragment, and any other kind
 * takes a JSONArray for a WallpaperGalleryFragment. handle and onShow cast the value to an
 * activity, so each caller must pair the kind and value type it relies on, or a ClassCastException
 * follows.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;



import com.android.volley.Response;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements
        ActionHandler,
        Response.Listener,
        ShowListener {
    /**
     * Set once by a constructor; onResponse switches on it, and the Bundle helpers and activity
     * callbacks assume a matching value type.
     */
    public final int kind;
    /**
     * Its runtime type must match what the called method casts it to: a Bundle for the extras
     * helpers, an activity for handle and onShow, a fragment for onResponse.
     */
    public final Object value;

    /**
     * The type and data arguments are not stored; the kind is fixed at 9 and only the UUID is
     * kept.
     */
    public TaggedHolder(UUID uuid, int type, byte[] data) {
        this.kind = 9;
        this.value = uuid;
    }

    /**
     * Only the exact text "1" under "gcm.n.e" or "gcm.notification.e" gives true; "true", "0" or a
     * missing key give false. extras must not be null.
     */
    public static boolean isNotificationFlagSet(Bundle extras) {
        if ("1".equals(extras.getString("gcm.n.e")) || "1".equals(extras.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) {
            return true;
        }
        return false;
    }

    /**
     * Six is the length of "gcm.n.", so substring(6) is the rest of the key, e.g. "gcm.n.title"
     * gives "title"; the result is not returned or stored.
     */
    public static void skipNotificationKey(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    /**
     * The value is wrapped in a WeakReference, so this holder does not keep the target reachable
     * on its own.
     */
    public TaggedHolder(Object value) {
        this.kind = 22;
        this.value = new WeakReference(value);
    }

    /**
     * The extras are copied into a new Bundle, so keys later added to or removed from the caller's
     * Bundle do not change what this holder reads.
     */
    public TaggedHolder(Bundle extras) {
        this.kind = 7;
        this.value = new Bundle(extras);
    }

    /**
     * The caller picks the kind; onResponse treats 0 as a LiveGalleryFragment and every other kind
     * as a WallpaperGalleryFragment.
     */
    public TaggedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Needs a MyFavorites value and opens VideoDisplayActivity for the tapped item. The "tl" extra
     * is true only when item.tl is exactly 1, so a tl of 2 sends false; label and flag do not
     * affect the intent.
     */
    @Override
    public void handle(LiveAlbumInfo item, String label, boolean flag) {
        MyFavorites activity = (MyFavorites) this.value;
        Intent intent = new Intent(activity, VideoDisplayActivity.class);
        Bundle extras = new Bundle();
        extras.putString("IMAGEID", item.imageId);
        extras.putInt("av", item.av);
        extras.putBoolean("ISHOWED", false);
        extras.putBoolean("tl", item.tl == 1);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Needs a Bundle value. When the key is absent and has the short prefix, the long-prefix key
     * is tried, e.g. a missing "gcm.n.title" reads "gcm.notification.title" if that key exists.
     * Otherwise the original key is used, and getString gives null when neither key is present.
     */
    public String getStringWithFallback(String key) {
        Bundle extras = (Bundle) this.value;
        if (!extras.containsKey(key) && key.startsWith("gcm.n.")) {
            String altKey;
            if (!key.startsWith("gcm.n.")) {
                altKey = key;
            } else {
                altKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (extras.containsKey(altKey)) {
                key = altKey;
            }
        }
        return extras.getString(key);
    }

    /**
     * Builds a copy that keeps only keys starting with "google.c.a." plus the single key "from";
     * all others are removed. Keys are iterated on the held Bundle while removals happen on the
     * copy, so the set being iterated is never changed.
     */
    public Bundle filterBundle() {
        Bundle extras = (Bundle) this.value;
        Bundle filtered = new Bundle(extras);
        Iterator keys = extras.keySet().iterator();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            if (!key.startsWith("google.c.a.")) {
                if (key.equals("from")) {
                    continue;
                }

                filtered.remove(key);
            }
        }

        return filtered;
    }

    @Override
    public void onResponse(Object result) {
        // Local copies of kind and value, so every case below reads the same pair.
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                // For kind 0 the result is the response body as a String.
                String response = (String) result;
                LiveGalleryFragment gallery = (LiveGalleryFragment) value;
                // A response that arrives after the fragment is detached or before its root view
                // exists is dropped without any change.
                if (gallery.isAdded() && gallery.rootView != null) {
                    if (gallery.swipe_refresh_layout != null) {
                        gallery.swipe_refresh_layout.setRefreshing(false);
                    }

                    // loading is cleared before parsing, so a retry started below can begin a new
                    // request.
                    gallery.loading = false;

                    try {
                        JSONArray entries = new JSONArray(response);
                        // An empty array starts a retry with a different endpoint while page is
                        // below 4. For example, page 0 becomes 1 and keeps the sort mode, 2 forces
                        // random on a second host, and 3 uses a third host form. Going from 3 to 4
                        // matches no branch, so loadContent repeats the last URL; after that, an
                        // empty reply stops the retries.
                        if (entries.length() < 1) {
                            if (gallery.page < 4) {
                                gallery.page++;
                                int attempt = gallery.page;
                                // On the first retry, useTrending is 1 only for sort modes other
                                // than "random" and "latest"; every other retry resets it to 0.
                                if (attempt == 1) {
                                    if (gallery.sort_mode.equals("random")) {
                                        gallery.useTrending = 0;
                                        // When AppUtils.isVersionSupported() returns true, the
                                        // tablet path variant of the same script is used.
                                        if (!AppUtils.isVersionSupported()) {
                                            gallery.gallery_url = "https://www.media-south.example/scripts_n/v2/live_get_gallery_array_GET.php";
                                        } else {
                                            gallery.gallery_url = "https://www.media-south.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                                        }
                                    } else if (gallery.sort_mode.equals("latest")) {
                                        gallery.useTrending = 0;
                                        if (!AppUtils.isVersionSupported()) {
                                            gallery.gallery_url = "https://www.media-south.example/scripts_n/v2/live_get_latest_array.php";
                                        } else {
                                            gallery.gallery_url = "https://www.media-south.example/scripts_n/v2/tablet/live_get_latest_array.php";
                                        }
                                    } else {
                                        gallery.useTrending = 1;
                                        if (!AppUtils.isVersionSupported()) {
                                            gallery.gallery_url = "https://media-north.example/scripts_n/v2/get_trending_order.php";
                                        } else {
                                            gallery.gallery_url = "https://www.media-south.example/scripts_n/v2/tablet/get_trending_order.php";
                                        }
                                    }
                                } else if (attempt == 2) {
                                    gallery.sort_mode = "random";
                                    gallery.useTrending = 0;
                                    if (!AppUtils.isVersionSupported()) {
                                        gallery.gallery_url = "https://media-north.example/scripts_n/v2/live_get_gallery_array_GET.php";
                                    } else {
                                        gallery.gallery_url = "https://media-north.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                                    }
                                } else if (attempt == 3) {
                                    gallery.sort_mode = "random";
                                    gallery.useTrending = 0;
                                    if (!AppUtils.isVersionSupported()) {
                                        gallery.gallery_url = "https://www.media-north.example/scripts_n/v2/live_get_gallery_array_GET.php";
                                    } else {
                                        gallery.gallery_url = "https://www.media-north.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                                    }
                                }

                                try {
                                    // A failure inside loadContent is caught and its message is
                                    // discarded, so the retry chain simply ends.
                                    gallery.loadContent();
                                } catch (Exception loadError) {
                                    loadError.getMessage();
                                }
                            }
                        } else {
                            // A fresh list replaces the old items. Entries without "id" are
                            // skipped, a missing "ct" or "ed" becomes "", and a missing "av" or
                            // "tl" becomes 0.
                            gallery.items = new ArrayList<>();
                            for (int i = 0; i < entries.length(); i++) {
                                try {
                                    JSONObject entry = entries.getJSONObject(i);
                                    if (entry.has("id")) {
                                        String itemId = entry.getString("id");
                                        String category = "";
                                        if (entry.has("ct")) {
                                            category = entry.getString("ct");
                                        }

                                        String edition = "";
                                        if (entry.has("ed")) {
                                            edition = entry.getString("ed");
                                        }

                                        int av = 0;

                                        if (entry.has("av")) {
                                            av = entry.getInt("av");
                                        }

                                        int tl = 0;

                                        if (entry.has("tl")) {
                                            tl = entry.getInt("tl");
                                        }

                                        gallery.items.add(new LiveAlbumInfo(av, tl, itemId, category, edition));
                                    }
                                } catch (JSONException entryError) {
                                    // A malformed entry skips only itself; the rest of the array
                                    // is still read.
                                    entryError.getMessage();
                                }
                            }

                            // Before setup is done, in latest or random mode, the first item whose
                            // av is 2 is moved to the front. For example, av values [0,1,2,2]
                            // become [2,0,1,2], and the other items keep their order.
                            if (!AppUtils.isSetupDone(gallery.pref) && (gallery.sort_mode.contains("latest") || gallery.sort_mode.contains("random"))) {
                                int position;
                                for (position = 0; position < gallery.items.size(); ++position) {
                                    if (((LiveAlbumInfo) gallery.items.get(position)).av == 2) {
                                        if (position > 0) {
                                            // moves the first matching item to the top
                                            Collections.rotate(gallery.items.subList(0, position + 1), 1);
                                        }

                                        break;
                                    }
                                }
                            }

                            gallery.updateHeaderText();
                            // The stored context is preferred; requireContext is used only when
                            // the stored context is null.
                            Context savedContext = gallery.context;
                            Context adapterContext = savedContext;
                            if (savedContext == null) {
                                adapterContext = gallery.requireContext();
                            }

                            // The adapter gets a DispatchHolder tagged 7 that wraps this holder,
                            // so item callbacks come back through this object.
                            gallery.adapter = new WallpaperAdapter2(adapterContext, gallery.items, new DispatchHolder(this, 7));
                            if (gallery.recyclerView != null) {
                                gallery.recyclerView.setAdapter(gallery.adapter);
                            }

                            // The parsed list is cached on the view state, and the current sort
                            // mode is saved there under "live_gallery_sort".
                            if (gallery.viewState != null) {
                                gallery.viewState.cachedItems = gallery.items;
                                GalleryViewModel viewModel = gallery.viewState;
                                String sortMode = gallery.sort_mode;
                                viewModel.state.set(sortMode, "live_gallery_sort");
                            }

                            if (gallery.swipe_refresh_layout != null) {
                                gallery.swipe_refresh_layout.setRefreshing(false);
                            }

                            gallery.loading = false;
                        }
                    } catch (Exception parseError) {
                        // Any other failure, including invalid JSON, drops the whole response
                        // without an update; loading has already been cleared above.
                        parseError.getMessage();
                    }
                }
                break;
            default:
                // For any kind other than 0, the result is an already parsed JSONArray and the
                // value is a WallpaperGalleryFragment.
                JSONArray entries = (JSONArray) result;
                WallpaperGalleryFragment fragment = (WallpaperGalleryFragment) value;
                MainActivity activity = fragment.mainActivity;
                // The response is ignored unless the activity, its view model and an attached
                // fragment are all present.
                if (activity != null && activity.viewModel != null && fragment.isAdded()) {
                    if (entries != null && entries.length() >= 1) {
                        // The old list is emptied and then replaced by a new one, and only entries
                        // with an "id" are added.
                        fragment.wallpapers.clear();
                        fragment.wallpapers = new ArrayList();

                        for (int i = 0; i < entries.length(); i++) {
                            try {
                                JSONObject entry = entries.getJSONObject(i);
                                if (entry.has("id")) {
                                    fragment.wallpapers.add(new GlitterWallpaper(entry.getString("id")));
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // The stored total from the view model decides whether the repository is
                        // refreshed, the cache is used, or the list is shown as is.
                        int storedCount = fragment.mainActivity.viewModel.getTotalCount();
                        // Because && binds tighter than ||, this branch runs when the sort order
                        // is latest and the size differs, or whenever the stored count is 0. A
                        // single-thread executor runs the repository task, and shutdown lets that
                        // submitted task finish while refusing new ones.
                        if (fragment.sortOrder.contains("latest") && fragment.wallpapers.size() != storedCount || storedCount == 0) {
                            DispatchHolder repository = fragment.mainActivity.viewModel.repository;
                            repository.getClass();
                            ExecutorService repositoryExecutor = Executors.newSingleThreadExecutor();
                            repositoryExecutor.submit(new RepositoryTask(repository, 0));
                            repositoryExecutor.shutdown();
                            if (fragment.swipeRefreshLayout != null) {
                                fragment.swipeRefreshLayout.post(new RefreshStateRunnable(fragment, 1));
                            }

                            fragment.loading = false;
                            fragment.showWallpapers();
                        } else if (fragment.sortOrder.contains("latest") && fragment.wallpapers.size() == storedCount && storedCount > 10 && fragment.databaseUpgraded) {
                            fragment.loadFromCache();
                        } else {
                            if (fragment.swipeRefreshLayout != null) {
                                fragment.swipeRefreshLayout.post(new RefreshStateRunnable(fragment, 1));
                            }

                            fragment.loading = false;
                            fragment.showWallpapers();
                        }

                        // In all three branches, the new list is then saved in the background
                        // through a separate single-thread executor.
                        SettingsViewModel settings = fragment.mainActivity.viewModel;
                        ArrayList wallpapers = fragment.wallpapers;
                        DispatchHolder settingsRepository = settings.repository;
                        settingsRepository.getClass();
                        ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
                        saveExecutor.submit(new SaveGalleryTask(settingsRepository, wallpapers, 1));
                        saveExecutor.shutdown();
                    } else {
                        // An empty or null array advances pageIndex, and a new request is made
                        // only while the new index is below 2. From 0 that gives one retry against
                        // the host form without "www"; the next empty reply gives an index of 2
                        // and shows the error.
                        int attempt = fragment.pageIndex + 1;
                        fragment.pageIndex = attempt;
                        if (attempt < 2) {
                            if (attempt != 0) {
                                if (attempt != 1) {
                                    fragment.galleryUrl = "https://www.media-south.example/scripts_n/glittery_walls/walls_get_gallery.php";
                                } else {
                                    fragment.galleryUrl = "https://media-south.example/scripts_n/glittery_walls/walls_get_gallery.php";
                                }
                            } else {
                                fragment.galleryUrl = "https://www.media-south.example/scripts_n/glittery_walls/walls_get_gallery.php";
                            }

                            fragment.fetchFromNetwork();
                        } else {
                            if (fragment.swipeRefreshLayout != null) {
                                fragment.swipeRefreshLayout.setRefreshing(false);
                            }

                            fragment.loading = false;
                            // Once retries run out, refreshing and loading are cleared and a fixed
                            // error message is shown on the fragment's root view.
                            LiveWallpaperUtils.showMessage(fragment.mainActivity, fragment.rootView, "Error loading data");
                        }
                    }
                }
                break;
        }
    }

    public boolean getBooleanValue(String key) {
        String text = getStringWithFallback(key);
        // "1" and, with Boolean.parseBoolean, any case of "true" give true; a missing key gives
        // null text, which parses to false.
        return "1".equals(text) || Boolean.parseBoolean(text);
    }

    /**
     * Needs a LiveGlittersPreviewActivity value and only makes its overlay view visible.
     */
    @Override
    public void onShow() {
        ((LiveGlittersPreviewActivity) this.value).overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives null for missing, empty or non-integer text; for example "42" gives 42, while "4.2" or
     * "abc" give null.
     */
    public Integer getIntegerValue(String key) {
        String text = getStringWithFallback(key);
        if (!TextUtils.isEmpty(text)) {
            try {
                Integer parsed = Integer.parseInt(text);
                return parsed;
            } catch (NumberFormatException e) {
                skipNotificationKey(key);
            }
        }

        return null;
    }

    /**
     * Gives the parsed array, or null when the text is missing, empty or not a valid JSON array.
     */
    public JSONArray getJsonArrayValue(String key) {
        String text = getStringWithFallback(key);
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONArray parsed = new JSONArray(text);
                return parsed;
            } catch (JSONException e) {
                skipNotificationKey(key);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Order of lookup: a literal string under key wins; otherwise key + "_loc_key" names a string
     * resource that is looked up in packageName. getIdentifier returns 0 when no such resource
     * exists, which gives null. Optional format arguments come from key + "_loc_args".
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String text = getStringWithFallback(key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        } else {
            String locKey = getStringWithFallback(key.concat("_loc_key"));
            if (TextUtils.isEmpty(locKey)) {
                return null;
            } else {
                int resourceId = resources.getIdentifier(locKey, "string", packageName);
                if (resourceId == 0) {
                    skipNotificationKey(key.concat("_loc_key"));
                    return null;
                } else {
                    Object result;
                    resolve: {
                        // Each array element is read with optString, so numbers such as 3 become
                        // "3" before formatting; an absent or invalid args array gives null.
                        JSONArray argsArray = this.getJsonArrayValue(key.concat("_loc_args"));
                        String[] args;
                        if (argsArray == null) {
                            args = null;
                        } else {
                            int length = argsArray.length();
                            args = new String[length];

                            for (int i = 0; i < length; ++i) {
                                args[i] = argsArray.optString(i);
                            }
                        }

                        // Without arguments, the resource is returned unformatted, so any format
                        // specifiers stay as written.
                        if (args == null) {
                            result = resources.getString(resourceId);
                            break resolve;
                        }

                        try {
                            text = resources.getString(resourceId, args);
                            result = text;
                        } catch (MissingFormatArgumentException e) {
                            skipNotificationKey(key);
                            Arrays.toString(args);
                            return null;
                        }
                    }

                    String localized = (String) result;
                    return localized;
                }
            }
        }
    }

}
