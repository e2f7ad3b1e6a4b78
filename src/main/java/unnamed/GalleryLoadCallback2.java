/*
 * Acts as a gallery fragment's pull-to-refresh handler and as the Volley listener for its album
 * list. A refresh switches the sort to random and reloads. An empty response moves the fragment to
 * another source URL and requests again. Otherwise each album is parsed into a LiveAlbumInfo, the
 * list is handed to a single-thread executor for the repository, and the current database version
 * is recorded in preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GalleryLoadCallback2 implements SwipeRefreshLayout.OnRefreshListener, Response.Listener {
  public final GalleryFragment host;

  public GalleryLoadCallback2(GalleryFragment host) {
    this.host = host;
  }

  @Override
  public void onRefresh() {
    host.sortOrder = "random";
    host.resetAndReload();
  }

  @Override
  public void onResponse(Object data) {
    JSONArray albumArray = (JSONArray) data;
    
    // A detached fragment or a missing view model ends handling here, before any retry or parsing.
    if (!host.isAdded() || host.viewModel == null) {
      return;
    }
    
    if (albumArray.length() < 1) {
      // Empty result: retry with the next source URL, at most four times.
      if (host.lastCount < 4) {
        // lastCount goes 1, 2, 3, 4 over successive empty responses. On the fourth no case
        // matches, so the URL picked for the third is requested again; after that no more requests
        // are made.
        host.lastCount++;

        switch (host.lastCount) {
          case 1:
            host.latestUrl =
                AppUtils.isVersionSupported()
                    ? "https://gallery-host.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php"
                    : "https://gallery-host.example/scripts_n/v2/live_get_gallery_array_GET.php";
            break;
          case 2:
            host.latestUrl =
                AppUtils.isVersionSupported()
                    ? "https://www.gallery-host.example/scripts_n/v2/tablet/live_get_latest_array.php"
                    : "https://www.gallery-host.example/scripts_n/v2/live_get_latest_array.php";
            break;
          case 3:
            host.latestUrl =
                AppUtils.isVersionSupported()
                    ? "https://www.gallery-host.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php"
                    : "https://www.gallery-host.example/scripts_n/v2/live_get_gallery_array_GET.php";
            break;
        }

        // Any exception from the request call is caught and dropped, so the callback still returns
        // normally.
        try {
          host.requestLatest();
        } catch (Exception ex) {
          ex.getMessage();
        }
      }
      return;
    }
    
    ArrayList<LiveAlbumInfo> items = new ArrayList<>();
    
    for (int i = 0; i < albumArray.length(); i++) {
      try {
        JSONObject album = albumArray.getJSONObject(i);
        
        // Entries without an id are skipped. Missing optional fields fall back to an empty string
        // or 0, and a JSONException drops only that entry.
        if (album.has("id")) {
          String albumId = album.getString("id");
          String albumName = album.has("ct") ? album.getString("ct") : "";
          String artist = album.has("ed") ? album.getString("ed") : "";
          int gravity = album.has("av") ? album.getInt("av") : 0;
          int track = album.has("tl") ? album.getInt("tl") : 0;
          items.add(new LiveAlbumInfo(gravity, track, albumId, albumName, artist));
        }
      } catch (JSONException ex) {
        ex.getMessage();
      }
    }
    
    DispatchHolder disp = host.viewModel.repository;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    // shutdown after submit still lets the queued task run, then frees the thread. The preference
    // write below does not wait for that task.
    executor.submit(new TaskRunnable2(12, disp, items, false));
    executor.shutdown();
    SharedPreferences.Editor edit = host.preferences.edit();
    edit.putInt("DATABASEVERSION", host.preferences.getInt("CURRENTDATABASEVERSION", 0));
    edit.apply();
  }
}
