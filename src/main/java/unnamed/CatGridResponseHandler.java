/*
 * Handles two callbacks for a category grid activity: the network response that fills its
 * wallpaper lists, and the selection of a live wallpaper. onResponse parses a JSON array into the
 * activity's staticItems or liveItems, installs StaticGridAdapter or WallpaperAdapter2 on
 * wallpaperList, and clears swipeRefresh and isLoading. An empty array instead advances
 * pageOffset, rewrites requestUrl to an alternate endpoint and calls fetchFromNetwork, so each
 * empty reply starts the next request until pageOffset reaches 4. handle either sends the choice
 * through an interstitial with a stored pendingAction or opens the preview at once.
 */
package unnamed;

import com.android.volley.Response;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CatGridResponseHandler implements Response.Listener, ActionHandler {
	/**
	 * Every list, flag and view that both callbacks touch belongs to this activity; the handler
	 * keeps no state of its own.
	 */
	public final CatGridViewActivity activity;

	public CatGridResponseHandler(CatGridViewActivity catGridViewActivity) {
		this.activity = catGridViewActivity;
	}

	@Override
	public void handle(LiveAlbumInfo wpInfo, String videoUrl, boolean settingSame) {
		CatGridViewActivity catGridViewActivity = this.activity;
		if (!settingSame) {
			if (catGridViewActivity.canApplyWallpaper(videoUrl)) {
				// The same ResourceHolder2 is stored as the activity's pendingAction and passed to
				// showInterstitial.
				ResourceHolder2 pendingAction = (ResourceHolder2) (catGridViewActivity.pendingAction = new ResourceHolder2(this, wpInfo, videoUrl, 19));
				catGridViewActivity.appLoader.showInterstitial(catGridViewActivity, pendingAction);
				return;
			}
		}
		AppLoader appLoader = catGridViewActivity.appLoader;
		if (appLoader != null) {
			appLoader.loadInterstitial(catGridViewActivity, false);
		}
		catGridViewActivity.openVideoPreview(wpInfo, false);
	}

	@Override
	public void onResponse(Object obj) {
		String response = (String) obj;
		CatGridViewActivity catGridViewActivity = this.activity;
		// Items are appended to the activity's existing lists; nothing here empties them before
		// parsing.
		ArrayList arrayList = catGridViewActivity.liveItems;
		ArrayList arrayList2 = catGridViewActivity.staticItems;
		try {
			JSONArray jSONArray = new JSONArray(response);
			if (jSONArray.length() >= 1) {
				try {
					// A JSONException from any entry ends the loop but keeps the items already
					// added, and the adapter setup below still runs.
					for (int i = 0; i < jSONArray.length(); i++) {
						JSONObject jSONObject = jSONArray.getJSONObject(i);
						// Entries without an id are skipped without notice.
						if (jSONObject.has("id")) {
							String id = jSONObject.getString("id");
							String ed = "";
							// Static items come only from a non-live grid whose category contains
							// neither exclusive nor toppick. Every other case builds
							// LiveAlbumInfo, with av and tl defaulting to 0 and ct and ed to empty
							// strings.
							if (!catGridViewActivity.isLiveWallpaper && !catGridViewActivity.category.contains("exclusive") && !catGridViewActivity.category.contains("toppick")) {
								String ct = jSONObject.has("ct") ? jSONObject.getString("ct") : "";
								if (jSONObject.has("ed")) {
									ed = jSONObject.getString("ed");
								}
								arrayList2.add(new WallpaperItem(id, ct, ed));
							} else {
								String ct = jSONObject.has("ct") ? jSONObject.getString("ct") : "";
								if (jSONObject.has("ed")) {
									ed = jSONObject.getString("ed");
								}
								int av = jSONObject.has("av") ? jSONObject.getInt("av") : 0;
								int tl = jSONObject.has("tl") ? jSONObject.getInt("tl") : 0;
								arrayList.add(new LiveAlbumInfo(av, tl, id, ct, ed));
							}
						}
					}
				} catch (JSONException e) {
					e.getMessage();
				}
				try {
					// If the list that the items went into is empty, no adapter is installed.
					if (!catGridViewActivity.isLiveWallpaper && arrayList2.size() != 0) {
						StaticGridAdapter listAdapter = catGridViewActivity.listAdapter = new StaticGridAdapter(catGridViewActivity, null, arrayList2, new CatGridCallbacks(catGridViewActivity));
						catGridViewActivity.wallpaperList.setAdapter(listAdapter);
						catGridViewActivity.swipeRefresh.setRefreshing(false);
						catGridViewActivity.isLoading = false;
						catGridViewActivity.updateHeaderText();
						return;
					}
					// This is the same condition that sent entries to liveItems during parsing.
					if ((catGridViewActivity.isLiveWallpaper || catGridViewActivity.category.contains("exclusive") || catGridViewActivity.category.contains("toppick")) && arrayList.size() != 0) {
						WallpaperAdapter2 gridAdapter = catGridViewActivity.gridAdapter = new WallpaperAdapter2(catGridViewActivity, arrayList, new AdapterHost(this));
						catGridViewActivity.wallpaperList.setAdapter(gridAdapter);
						catGridViewActivity.swipeRefresh.setRefreshing(false);
						catGridViewActivity.isLoading = false;
						catGridViewActivity.updateHeaderText();
					}
				} catch (Exception e) {
					e.getMessage();
				}
				// Reached after the live adapter is installed, when no adapter applies, or after
				// an adapter error, so loading is cleared in each case.
				catGridViewActivity.swipeRefresh.setRefreshing(false);
				catGridViewActivity.isLoading = false;
				return;
			}
			// Empty page: retry with the next endpoint, up to four times.
			catGridViewActivity.swipeRefresh.setRefreshing(false);
			catGridViewActivity.isLoading = false;
			int pageOffset = catGridViewActivity.pageOffset;
			// At 4 or more the handler returns without another request; the spinner and isLoading
			// were already reset above.
			if (pageOffset >= 4) {
				return;
			}
			int page = pageOffset + 1;
			catGridViewActivity.pageOffset = page;
			// Example: starting from pageOffset 0, three empty replies select cases 1, 2 and 3 in
			// turn. A fourth gives page 4, which matches no case, so requestUrl keeps its case 3
			// value and the same endpoint is fetched again.
			switch (page) {
				case 1:
					// Category checks come first, so exclusive takes precedence over toppick,
					// isLiveWallpaper and sortOrder.
					if (catGridViewActivity.category.contains("exclusive")) {
						catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://backend-a.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php" : "https://backend-a.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
					} else if (catGridViewActivity.category.contains("toppick")) {
						catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://backend-a.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php" : "https://backend-a.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
					} else {
						boolean randomOrder = catGridViewActivity.sortOrder.equals("random");
						boolean isLive = catGridViewActivity.isLiveWallpaper;
						if (randomOrder) {
							if (isLive) {
								catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://backend-a.example/scripts_n/v2/tablet/live_get_info.php" : "https://backend-a.example/scripts_n/v2/live_get_info.php";
							} else {
								catGridViewActivity.requestUrl = "https://backend-a.example/scripts_n/v2/get_info.php";
							}
						} else {
							// Case 1 keeps the caller's sortOrder, so a non-random order here
							// selects a trending-order endpoint.
							catGridViewActivity.requestUrl = !isLive || !AppUtils.isVersionSupported() ? "https://backend-a.example/scripts_n/v2/get_cat_trending_order.php" : "https://www.backend-b.example/scripts_n/v2/tablet/get_cat_trending_order.php";
						}
					}
					break;
				case 2:
					// Cases 2 and 3 set sortOrder to random first, so the check below sees random
					// and the activity keeps random order for its later requests.
					catGridViewActivity.sortOrder = "random";
					if (catGridViewActivity.category.contains("exclusive")) {
						catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://www.backend-b.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php" : "https://www.backend-b.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
					} else if (catGridViewActivity.category.contains("toppick")) {
						catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://backend-b.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php" : "https://backend-b.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
					} else {
						boolean randomOrder = catGridViewActivity.sortOrder.equals("random");
						boolean isLive = catGridViewActivity.isLiveWallpaper;
						if (randomOrder) {
							if (isLive) {
								catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://www.backend-b.example/scripts_n/v2/tablet/live_get_info.php" : "https://www.backend-b.example/scripts_n/v2/live_get_info.php";
							} else {
								catGridViewActivity.requestUrl = "https://www.backend-b.example/scripts_n/v2/get_info.php";
							}
						} else {
							catGridViewActivity.requestUrl = isLive && AppUtils.isVersionSupported() ? "https://backend-b.example/scripts_n/v2/tablet/get_cat_trending_order.php" : "https://www.backend-b.example/scripts_n/v2/get_cat_trending_order.php";
						}
					}
					break;
				case 3:
					catGridViewActivity.sortOrder = "random";
					if (catGridViewActivity.category.contains("exclusive")) {
						catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://www.backend-a.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php" : "https://www.backend-a.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
					} else if (catGridViewActivity.category.contains("toppick")) {
						catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://backend-a.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php" : "https://backend-a.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
					} else {
						boolean randomOrder = catGridViewActivity.sortOrder.equals("random");
						boolean isLive = catGridViewActivity.isLiveWallpaper;
						if (randomOrder) {
							if (isLive) {
								catGridViewActivity.requestUrl = AppUtils.isVersionSupported() ? "https://www.backend-a.example/scripts_n/v2/tablet/live_get_info.php" : "https://www.backend-a.example/scripts_n/v2/live_get_info.php";
							} else {
								catGridViewActivity.requestUrl = "https://www.backend-a.example/scripts_n/v2/get_info.php";
							}
						} else {
							catGridViewActivity.requestUrl = !isLive || !AppUtils.isVersionSupported() ? "https://www.backend-a.example/scripts_n/v2/get_cat_trending_order.php" : "https://www.backend-b.example/scripts_n/v2/tablet/get_cat_trending_order.php";
						}
					}
					break;
			}
		} catch (Exception e) {
			e.getMessage();
			catGridViewActivity.swipeRefresh.setRefreshing(false);
			catGridViewActivity.isLoading = false;
			return;
		}
		try {
			// Reached only after the endpoint rotation, because non-empty pages and a pageOffset
			// of 4 or more return earlier. Errors while starting the request are swallowed.
			catGridViewActivity.fetchFromNetwork();
		} catch (Exception e) {
			e.getMessage();
		}
	}
}
