/*
 * One callback object serves several unrelated screens. The field kind records the role it was
 * built for, and target holds the object each callback works on. Every method casts target to its
 * own fixed type, so an instance must only be registered for the callbacks that match its target.
 * It answers ad-gated video opening, random sorting, Volley category and wallpaper-list requests
 * with host fallbacks, preview pause, engine reset and tab taps. The Application constructor makes
 * the gallery DAO the target, and onPause is the only method that branches on kind.
 */
package unnamed;

import android.app.Application;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchHolder implements ActionHandler, Response.ErrorListener, Response.Listener, PauseListener, Resettable, SmartTabLayout.OnTabClickListener {
   public final int kind;
   public final Object target;

   /**
    * Access order means a get moves an entry to the end, so iteration runs from least to most
    * recently used.
    */
   public DispatchHolder() {
      this.kind = 10;
      // access-ordered map
      this.target = new LinkedHashMap<>(0, 0.75F, true);
   }

   /**
    * Kind 2 makes the gallery DAO of the app's Room database the target, and SettingsViewModel
    * reads it back by casting target to GalleryDao.
    */
   public DispatchHolder(Application application) {
      this.kind = 2;
      this.target = GalleryDatabase.getInstance(application).galleryDao();
   }

   public DispatchHolder(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void handle(LiveAlbumInfo item, String id, boolean adFree) {
      TaggedHolder holder = (TaggedHolder)this.target;
      LiveGalleryFragment fragment = (LiveGalleryFragment)holder.value;
      // Unless adFree, an ad is tried first; when it shows, opening the video is left to the
      // ResourceHolder2 listener, otherwise it opens at once.
      if (!adFree) {
         MainActivity activity = fragment.mainActivity;
         if (activity != null && activity.tryShowAd(id, true)) {
            // The listener carries this holder, the item and the id, and it is stored on the
            // fragment before the interstitial is shown.
            ResourceHolder2 listener = (ResourceHolder2)(fragment.adListener = new ResourceHolder2(this, item, id, 7));
            MainActivity current = fragment.mainActivity;
            current.getClass();
            current.appLoader.showInterstitial(current, listener);
            return;
         }
      }

      // Reached when adFree is set, when the fragment has no activity, or when tryShowAd declines.
      fragment.openVideo(item, false);
   }

   /**
    * Both fields are set before reloadWallpapers runs, so the reload sees random order with
    * loading cleared.
    */
   public void onRandomSort() {
      WallpaperGalleryFragment fragment = (WallpaperGalleryFragment)this.target;
      fragment.loading = false;
      fragment.sortOrder = "random";
      fragment.reloadWallpapers();
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      GalleryFragment fragment = (GalleryFragment)this.target;
      if (fragment.isAdded()) {
         // lastPosition counts retries. After the increment, the values 1, 2 and 3 each set a
         // different categories URL, and for each of them AppUtils.isVersionSupported() picks one
         // of two script paths. At 4 the URL is left unchanged, so the fourth retry resends to the
         // third URL. Once the count is 4, further errors are ignored, and a fragment that is no
         // longer added never advances the count.
         int attempt = fragment.lastPosition;
         // retry with the next host, up to four attempts
         if (attempt < 4) {
            fragment.lastPosition = attempt + 1;
            attempt = fragment.lastPosition;
            if (attempt != 1) {
               String url;
               if (attempt != 2) {
                  if (attempt == 3) {
                     if (AppUtils.isVersionSupported()) {
                        url = "https://www.primary-host.example/scripts_n/v2/tablet/get_categories.php";
                     } else {
                        url = "https://www.primary-host.example/scripts_n/v2/get_categories.php";
                     }

                     fragment.categoriesUrl = url;
                  }
               } else {
                  if (AppUtils.isVersionSupported()) {
                     url = "https://www.secondary-host.example/scripts_n/v2/tablet/get_categories.php";
                  } else {
                     url = "https://www.secondary-host.example/scripts_n/v2/get_categories.php";
                  }

                  fragment.categoriesUrl = url;
               }
            } else {
               String url;
               if (AppUtils.isVersionSupported()) {
                  url = "https://primary-host.example/scripts_n/v2/tablet/get_categories.php";
               } else {
                  url = "https://primary-host.example/scripts_n/v2/get_categories.php";
               }

               fragment.categoriesUrl = url;
            }

            fragment.requestCategories();
         }
      }

   }

   @Override
   public void onResponse(Object response) {
      JSONArray items = (JSONArray)response;
      LiveWallpaperListFragment fragment = (LiveWallpaperListFragment)this.target;
      MainActivity activity = fragment.mainActivity;
      if (activity != null && activity.viewModel != null && fragment.isAdded()) {
         if (items != null && items.length() >= 1) {
            fragment.wallpapers.clear();
            fragment.wallpapers = new ArrayList<>();

            for(int i = 0; i < items.length(); ++i) {
               try {
                  JSONObject item = items.getJSONObject(i);
                  // Entries without an id, or that fail to parse, are skipped silently, so the
                  // list can be shorter than the array.
                  if (item.has("id")) {
                     fragment.wallpapers.add(new SerializedKey(item.getString("id")));
                  }
               } catch (Exception ignored) {
               }
            }

            int stored = fragment.mainActivity.viewModel.getDefaultPageCount();
            // Because && binds tighter than ||, this reads as (latest order and size differs from
            // stored) or stored is 0. For example, stored 0 always takes this branch, while 25
            // items against a stored 25 in latest order skip it.
            if (fragment.sortMode.contains("latest") && fragment.wallpapers.size() != stored || stored == 0) {
               DispatchHolder store = fragment.mainActivity.viewModel.repository;
               // Calling shutdown right after submit lets the one queued task finish, and the
               // thread then ends.
               ExecutorService storeExecutor = Executors.newSingleThreadExecutor();
               storeExecutor.submit(new RepositoryTask(store, 4));
               storeExecutor.shutdown();
               View refresh = fragment.swipeRefresh;
               if (refresh != null) {
                  refresh.post(new RefreshTask(this, 0));
               }

               fragment.isLoading = false;
               fragment.showWallpapers();
            } else if (fragment.sortMode.contains("latest") && fragment.wallpapers.size() == stored && stored > 10 && fragment.databaseUpgraded) {
               fragment.loadCachedWallpapers();
            } else {
               View refresh = fragment.swipeRefresh;
               if (refresh != null) {
                  refresh.post(new RefreshTask(this, 1));
               }

               fragment.isLoading = false;
               fragment.showWallpapers();
            }

            // Whichever branch ran, a non-empty response is then saved through the repository on
            // its own executor.
            SettingsViewModel viewModel = fragment.mainActivity.viewModel;
            ArrayList wallpapers = fragment.wallpapers;
            DispatchHolder listStore = viewModel.repository;
            ExecutorService listExecutor = Executors.newSingleThreadExecutor();
            listExecutor.submit(new TaskRunnable2(13, listStore, wallpapers, false));
            listExecutor.shutdown();
         } else {
            // pageIndex counts retries of the list request. After the increment, 1 sets one URL
            // and any other value below 2 sets the other, while 2 or more stops the spinner and
            // shows an error message.
            int attempt = fragment.pageIndex + 1;
            fragment.pageIndex = attempt;
            if (attempt < 2) {
               String url;
               if (attempt != 0) {
                  if (attempt != 1) {
                     url = "https://www.secondary-host.example/scripts_n/c_v_walls/walls_get_gallery.php";
                  } else {
                     url = "https://secondary-host.example/scripts_n/c_v_walls/walls_get_gallery.php";
                  }
               } else {
                  url = "https://www.secondary-host.example/scripts_n/c_v_walls/walls_get_gallery.php";
               }

               fragment.requestUrl = url;
               fragment.requestWallpapers();
            } else {
               SwipeRefreshLayout refreshLayout = fragment.swipeRefresh;
               if (refreshLayout != null) {
                  refreshLayout.setRefreshing(false);
               }

               fragment.isLoading = false;
               LiveWallpaperUtils.showMessage(fragment.mainActivity, fragment.wallpaperList, "Error loading data");
            }

         }
      }
   }

   @Override
   public void onPause() {
      // Kind 5 means a clock preview activity, and every other kind is cast to a glitters preview.
      switch(this.kind) {
      case 5:
         ((LiveClockPreviewActivity)this.target).retryCount = 0;
         break;
      default:
         ((LiveGlittersPreviewActivity)this.target).retryCount = 0;
      }

   }

   /**
    * shutdownNow drops queued tasks and interrupts running ones instead of waiting for them.
    */
   @Override
   public void reset() {
      ((LiveWallpaperEngine)this.target).executor.shutdownNow();
   }

   /**
    * Kind 11: tab strip of MainActivity. The strip switches the page itself after this call, so a
    * tap on the tab already shown scrolls that page's list back to the top.
    */
   @Override
   public void onTabClicked(int position) {
      MainActivity activity = (MainActivity)this.target;
      if (activity.viewPager == null || activity.sectionsPagerAdapter == null || activity.viewPager.getCurrentItem() != position) {
         return;
      }
      Object page = activity.sectionsPagerAdapter.getPage(position);
      if (page instanceof LiveGalleryFragment) {
         ((LiveGalleryFragment)page).scrollToTop();
      } else if (page instanceof GalleryFragment) {
         ((GalleryFragment)page).scrollToTop();
      }
   }
}
