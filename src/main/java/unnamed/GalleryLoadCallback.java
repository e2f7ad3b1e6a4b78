/*
 * Handles both outcomes of a fragment's gallery request. A failure or an empty JSON array counts
 * as a failed attempt: it stops the refresh spinner, clears isLoading, moves pageNumber on, points
 * galleryUrl, requestType and sometimes sortOrder at the next fallback endpoint, and calls
 * loadGallery again. Once pageNumber has reached 4, a failure instead shows a retry snackbar
 * worded for the error kind. A non-empty array replaces galleryList with the parsed items, saves
 * it on a background thread, shares it with the shared view model and binds a new grid adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GalleryLoadCallback implements Response.ErrorListener, Response.Listener {
   public final GalleryFragment owner;
   /**
    * Passed unchanged to every loadGallery call this listener makes, so each fallback attempt
    * keeps the caller's choice.
    */
   public final boolean retry;

   public GalleryLoadCallback(GalleryFragment owner, boolean retry) {
      this.owner = owner;
      this.retry = retry;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      GalleryFragment fragment = this.owner;
      // A response that arrives after the fragment is detached or has lost its activity is dropped
      // without touching any state.
      if (fragment.isAdded() && fragment.mainActivity != null) {
         SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
         if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
         }

         fragment.isLoading = false;
         // Try the fallback endpoints before reporting the failure.
         if (fragment.pageNumber < 4) {
            // Trace from pageNumber 0: failures move it to 1, 2 and 3, each picking a new
            // endpoint. At 4 it falls to default and retries the step-3 URL once more. Only the
            // failure after that reaches the snackbar branch.
            fragment.pageNumber = fragment.pageNumber + 1;
            switch(fragment.pageNumber) {
            case 1:
               // Step 1 keeps a random order on a different host; any other order moves to the
               // trending endpoint with requestType 1.
               if (fragment.sortOrder.equals("random")) {
                  fragment.requestType = 0;
                  fragment.galleryUrl = "https://www.mirror-host.example/scripts_n/v2/get_gallery_array_GET.php";
               } else {
                  fragment.requestType = 1;
                  fragment.galleryUrl = "https://gallery-host.example/scripts_n/v2/get_trending_order.php";
               }
               break;
            case 2:
               // Steps 2 and 3 overwrite the fragment's sortOrder with random.
               fragment.sortOrder = "random";
               fragment.requestType = 0;
               fragment.galleryUrl = "https://gallery-host.example/scripts_n/v2/get_gallery_array_GET.php";
               break;
            case 3:
               fragment.sortOrder = "random";
               fragment.requestType = 0;
               fragment.galleryUrl = "https://www.gallery-host.example/scripts_n/v2/get_gallery_array_GET.php";
               break;
            default:
               break;
            }

            try {
               fragment.loadGallery(this.retry);
            } catch (Exception e) {
               e.getMessage();
            }
         } else {
            // The snackbar message and the RetryClickListener variant follow the Volley error
            // class. Variant 0 is for NetworkError, which also matches its subclass
            // NoConnectionError; 1 is for ServerError; 2 is for anything else.
            if (error instanceof NetworkError) {
               MainActivity activity = fragment.mainActivity;
               RecyclerView recyclerView = fragment.recyclerView;
               LiveWallpaperUtils.showRetrySnackbar(0, activity, new RetryClickListener(this, 0), recyclerView, "Network not Available. Please Check Internet Connection!", "Retry!");
               return;
            }

            if (error instanceof ServerError) {
               MainActivity activity = fragment.mainActivity;
               RecyclerView recyclerView = fragment.recyclerView;
               LiveWallpaperUtils.showRetrySnackbar(0, activity, new RetryClickListener(this, 1), recyclerView, "Server might be down. Please Try Again after few minutes!", "Retry!");
            } else {
               MainActivity activity = fragment.mainActivity;
               RecyclerView recyclerView = fragment.recyclerView;
               LiveWallpaperUtils.showRetrySnackbar(0, activity, new RetryClickListener(this, 2), recyclerView, "Something went wrong. Please Try Again!", "Retry!");
            }
         }

      }
   }

   @Override
   public void onResponse(Object response) {
      String body = (String)response;
      GalleryFragment fragment = this.owner;
      // A response also needs a view model. Any exception below stops the spinner, clears
      // isLoading and shows a retry message; a body that is not a JSON array does this.
      if (fragment.isAdded() && fragment.mainActivity != null && fragment.viewModel != null) {
         try {
            JSONArray items = new JSONArray(body);
            // An empty array is treated as a failed attempt with the same fallback steps as
            // onErrorResponse, but once pageNumber is 4 it ends quietly with no snackbar.
            if (items.length() < 1) {
               SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
               if (swipeRefresh != null) {
                  swipeRefresh.setRefreshing(false);
               }

               fragment.isLoading = false;
               // An empty result also moves on to the next fallback endpoint.
               if (fragment.pageNumber < 4) {
                  fragment.pageNumber = fragment.pageNumber + 1;
                  switch(fragment.pageNumber) {
                  case 1:
                     if (fragment.sortOrder.equals("random")) {
                        fragment.requestType = 0;
                        fragment.galleryUrl = "https://www.mirror-host.example/scripts_n/v2/get_gallery_array_GET.php";
                     } else {
                        fragment.requestType = 1;
                        fragment.galleryUrl = "https://gallery-host.example/scripts_n/v2/get_trending_order.php";
                     }
                     break;
                  case 2:
                     fragment.sortOrder = "random";
                     fragment.requestType = 0;
                     fragment.galleryUrl = "https://gallery-host.example/scripts_n/v2/get_gallery_array_GET.php";
                     break;
                  case 3:
                     fragment.sortOrder = "random";
                     fragment.requestType = 0;
                     fragment.galleryUrl = "https://www.gallery-host.example/scripts_n/v2/get_gallery_array_GET.php";
                     break;
                  default:
                     break;
                  }

                  try {
                     fragment.loadGallery(this.retry);
                  } catch (Exception e) {
                     e.getMessage();
                  }
               }
            } else {
               // Only a non-empty result clears the list, so failures and empty results keep the
               // earlier items.
               fragment.galleryList.clear();

               try {
                  // Items without an id are skipped, and a missing ct or ed becomes an empty
                  // string. A malformed item stops the loop there, keeping the items already
                  // added.
                  for(int index = 0; index < items.length(); ++index) {
                     JSONObject item = items.getJSONObject(index);
                     if (item.has("id")) {
                        String id = item.getString("id");
                        boolean hasCt = item.has("ct");
                        String ed = "";
                        String ct;
                        if (hasCt) {
                           ct = item.getString("ct");
                        } else {
                           ct = "";
                        }

                        if (item.has("ed")) {
                           ed = item.getString("ed");
                        }

                        fragment.galleryList.add(new WallpaperItem(id, ct, ed));
                     }
                  }
               } catch (JSONException e) {
                  e.getMessage();
               }

               SettingsViewModel viewModel = fragment.viewModel;
               ArrayList galleryList = fragment.galleryList;
               DispatchHolder repository = viewModel.repository;
               // A new single-thread executor per response runs the save off the calling thread;
               // shutdown lets the submitted task finish and then ends the thread.
               ExecutorService saveExecutor = Executors.newSingleThreadExecutor();
               saveExecutor.submit(new SaveGalleryTask(repository, galleryList, 0));
               saveExecutor.shutdown();
               GalleryViewModel sharedViewModel = fragment.sharedViewModel;
               if (sharedViewModel != null) {
                  // The shared model receives the same list object, not a copy, and the current
                  // sortOrder is stored alongside the gallery_sort string.
                  sharedViewModel.cachedWallpapers = fragment.galleryList;
                  String sortOrder = fragment.sortOrder;
                  sharedViewModel.state.set(sortOrder, "gallery_sort");
               }

               if (fragment.recyclerView != null) {
                  // The span count is the spanCountTemp string resource parsed as an int; a
                  // non-numeric value throws into the catch below.
                  fragment.recyclerView
                     .setLayoutManager(
                        new GridLayoutManagerWrapper(fragment.context, Integer.parseInt(fragment.getResources().getString(R.string.spanCountTemp))));
               }

               // Each successful load builds a fresh adapter over galleryList, keeps it on the
               // fragment, and sets it on the recycler view when there is one.
               StaticGridAdapter adapter = new StaticGridAdapter(fragment.mainActivity, fragment, fragment.galleryList, new GalleryErrorListener(fragment));
               fragment.galleryAdapter = adapter;
               RecyclerView recyclerView = fragment.recyclerView;
               if (recyclerView != null) {
                  recyclerView.setAdapter(adapter);
               }

               SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
               if (swipeRefresh != null) {
                  swipeRefresh.setRefreshing(false);
               }

               fragment.isLoading = false;
            }
         } catch (Exception e) {
            e.getMessage();
            if (fragment.swipeRefresh != null) {
               fragment.swipeRefresh.setRefreshing(false);
            }

            fragment.isLoading = false;
            // This path always uses retry variant 2, the same as an unrecognised Volley error.
            LiveWallpaperUtils.showRetrySnackbar(0, fragment.mainActivity, new RetryClickListener(this, 2), fragment.recyclerView, "Something went wrong. Please Try Again!", "Retry!");
         }

      }
   }
}
