package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.api.internal.zabv;
import com.google.android.gms.common.internal.zam;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kind selects which constructor built this holder and what target holds. Each callback casts
 * target to its own expected type, so a callback on a holder of another kind throws
 * ClassCastException.
 */
public final class DispatchHolder implements VideoItemListener, LoadErrorListener, FlingTarget, LoadResultListener, ResultCallback, QuerySource, CancelListener, SortListener, StartListener, RenderToggle, ValueProvider, QueryBinder, OnCompleteListener, MenuModeCallback, Resettable, zam {
   public final int kind;
   public final Object target;

   /**
    * With access order on, get() moves an entry to the end, so iteration runs from least to most
    * recently used.
    */
   public DispatchHolder() {
      this.kind = 10;
      // access-ordered map
      this.target = new LinkedHashMap<>(0, 0.75F, true);
   }

   public DispatchHolder(View view) {
      this.kind = 21;
      // API 30 and newer use InsetsHolder; older releases use ActivityHolder, built from the same
      // view and code 17.
      if (Build.VERSION.SDK_INT >= 30) {
         InsetsHolder holder = new InsetsHolder(view, 17);
         holder.view = view;
         this.target = holder;
      } else {
         this.target = new ActivityHolder(view, 17);
      }
   }

   public DispatchHolder(Context context, int kind) {
      this.kind = kind;
      switch(kind) {
      case 22: {
         SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
         this.target = preferences;
         // Files under the no-backup directory are not restored from backup. If the marker is
         // missing while the preferences still hold entries, the preferences outlived it and are
         // cleared.
         File noBackupFilesDir = context.getNoBackupFilesDir();
         File marker = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
         if (!marker.exists()) {
            try {
               // Preferences are cleared only when this call creates the marker. If the marker
               // already exists or creation fails, they are kept.
               if (marker.createNewFile()) {
                  boolean empty;
                  synchronized(this) {
                     empty = preferences.getAll().isEmpty();
                  }

                  // the marker was missing: discard whatever the preferences still hold
                  if (!empty) {
                     synchronized(this) {
                        preferences.edit().clear().commit();
                     }
                  }
               }
            } catch (IOException e) {
               // On IOException the preferences stay untouched and construction still completes.
               if (Log.isLoggable("FirebaseMessaging", 3)) {
                  e.getMessage();
               }
            }
         }
         return;
      }
      default:
         // Any kind other than 22 wraps the context in ContextHandle code 2.
         this.target = new ContextHandle(context, 2);
         return;
      }
   }

   /**
    * kind 2 holds the gallery DAO; SettingsViewModel casts target to GalleryDao and relies on
    * that.
    */
   public DispatchHolder(Application application) {
      this.kind = 2;
      this.target = GalleryDatabase.getInstance(application).galleryDao();
   }

   /**
    * The caller must pair kind with a target of the type that the callbacks used for that kind
    * will cast to.
    */
   public DispatchHolder(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onItemClicked(VideoItem item, String id, boolean adFree) {
      FragmentHolder holder = (FragmentHolder)this.target;
      VideoListFragment fragment = (VideoListFragment)holder.target;
      // Unless adFree, an ad is tried first; when it shows, opening the video is left to the
      // CallbackHolder listener, otherwise it opens at once.
      if (!adFree) {
         MainActivity activity = fragment.mainActivity;
         if (activity != null && activity.tryShowAd(id, true)) {
            CallbackHolder listener = (CallbackHolder)(fragment.adListener = new CallbackHolder(18, this, item, id, false));
            MainActivity current = fragment.mainActivity;
            current.getClass();
            current.adController.show(current, listener);
            return;
         }
      }

      fragment.openVideo(item, false);
   }

   @Override
   public boolean startFling(float velocity) {
      // Zero velocity reports the fling as not handled. Any running fling is stopped before the
      // new one starts; the fraction is dropped by the int cast.
      if (velocity == 0.0F) {
         return false;
      } else {
         this.stopFling();
         ((NestedScrollView)this.target).fling((int)velocity);
         return true;
      }
   }

   @Override
   public float getScrollFactor() {
      return -((NestedScrollView)this.target).getVerticalScrollFactorCompat();
   }

   @Override
   public boolean onMenuItemSelected(ActionPresenter menu, MenuItem item) {
      return false;
   }

   @Override
   public void stopFling() {
      ((NestedScrollView)this.target).mScroller.abortAnimation();
   }

   /**
    * Both monitors are this object, and Java locks are reentrant, so the nested block cannot
    * deadlock.
    */
   public void addKey(KeySpecTemplate template) throws GeneralSecurityException {
      synchronized(this) {
         KeyEntry key;
         synchronized(this) {
            key = this.createKey(KeyRegistry.newKeyMaterial(template), template.getPrefixType());
         }

         MessageBuilder builder = (KeyListBuilder)this.target;
         // Each mutation of builder.instance is preceded by copyOnWrite(); keep that pairing when
         // adding changes.
         builder.copyOnWrite();
         ((KeyList)builder.instance).addKey(key);
      }
   }

   /**
    * Ids are drawn at random until one is unused, so the returned key's id differs from every
    * listed key. The prefix type is checked only after the id is chosen.
    */
   public KeyEntry createKey(KeyMaterial keyData, PrefixType prefixType) throws GeneralSecurityException {
      synchronized(this) {
         int keyId;
         synchronized(this) {
            // draw ids until one is not yet in the key list
            for(keyId = KeyIds.randomId(); this.containsKeyId(keyId); keyId = KeyIds.randomId()) {
            }
         }

         if (prefixType == PrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
         }

         MessageBuilder builder = KeyEntry.newBuilder();
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setKeyData(keyData);
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setKeyId(keyId);
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setEnabledStatus();
         builder.copyOnWrite();
         ((KeyEntry)builder.instance).setPrefixType(prefixType);
         KeyEntry key = (KeyEntry)builder.build();
         return key;
      }
   }

   /**
    * Synchronized so the snapshot is built while no key is being added.
    */
   public synchronized CallbackHolder getKeysetInfo() {
      return CallbackHolder.fromKeyset((KeyList)((KeyListBuilder)this.target).build());
   }

   @Override
   public Object get() {
      Component component = (Component)((ValueProvider)this.target).get();
      return new ComponentWrapper(component);
   }

   public boolean hasPendingResult() {
      zabv pending = ((zaaz)this.target).d;
      return pending != null && pending.e();
   }

   @Override
   public void onRandomSort() {
      WallpaperGalleryFragment fragment = (WallpaperGalleryFragment)this.target;
      fragment.loading = false;
      fragment.sortOrder = "random";
      fragment.reloadWallpapers();
   }

   /**
    * Linear scan over the current list; an empty list gives false.
    */
   public boolean containsKeyId(int keyId) {
      synchronized(this) {
         Iterator iterator = Collections.unmodifiableList(((KeyList)((KeyListBuilder)this.target).instance).getKeyList()).iterator();
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(((KeyEntry)iterator.next()).getKeyId() != keyId);
      }

      return true;
   }

   @Override
   public void onStarted() {
   }

   /**
    * Only an active fragment retries. lastPosition counts attempts: attempts 1, 2 and 3 each set a
    * different categories URL, with a tablet or phone path. Attempt 4 keeps the third URL. After 4
    * nothing more is requested.
    */
   @Override
   public void onLoadError(LoadError error) {
      GalleryFragment fragment = (GalleryFragment)this.target;
      if (fragment.isActive()) {
         int attempt = fragment.lastPosition;
         // retry with the next host, up to four attempts
         if (attempt < 4) {
            fragment.lastPosition = attempt + 1;
            attempt = fragment.lastPosition;
            if (attempt != 1) {
               String url;
               if (attempt != 2) {
                  if (attempt == 3) {
                     if (AppUtils.isTablet()) {
                        url = "https://www.primary-host.example/scripts_n/v2/tablet/get_categories.php";
                     } else {
                        url = "https://www.primary-host.example/scripts_n/v2/get_categories.php";
                     }

                     fragment.categoriesUrl = url;
                  }
               } else {
                  if (AppUtils.isTablet()) {
                     url = "https://www.secondary-host.example/scripts_n/v2/tablet/get_categories.php";
                  } else {
                     url = "https://www.secondary-host.example/scripts_n/v2/get_categories.php";
                  }

                  fragment.categoriesUrl = url;
               }
            } else {
               String url;
               if (AppUtils.isTablet()) {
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
      if (activity != null && activity.viewModel != null && fragment.isActive()) {
         if (items != null && items.length() >= 1) {
            fragment.wallpapers.clear();
            fragment.wallpapers = new ArrayList<>();

            for(int i = 0; i < items.length(); ++i) {
               // Entries that fail to parse or lack "id" are skipped silently.
               try {
                  JSONObject item = items.getJSONObject(i);
                  if (item.has("id")) {
                     fragment.wallpapers.add(new SerializedKey(item.getString("id")));
                  }
               } catch (Exception ignored) {
               }
            }

            int stored = fragment.mainActivity.viewModel.getDefaultPageCount();
            // && binds tighter than ||, so an empty store (stored == 0) takes this branch under
            // any sort mode.
            if (fragment.sortMode.contains("latest") && fragment.wallpapers.size() != stored || stored == 0) {
               DispatchHolder store = fragment.mainActivity.viewModel.repository;
               Executors.newSingleThreadExecutor().submit(new RepositoryAction(store, 4));
               View refresh = fragment.swipeRefresh;
               if (refresh != null) {
                  refresh.post(new RefreshTask(this, 0));
               }

               fragment.isLoading = false;
               fragment.applyWallpapers();
            } else if (fragment.sortMode.contains("latest") && fragment.wallpapers.size() == stored && stored > 10 && fragment.databaseUpgraded) {
               fragment.loadCachedWallpapers();
            } else {
               View refresh = fragment.swipeRefresh;
               if (refresh != null) {
                  refresh.post(new RefreshTask(this, 1));
               }

               fragment.isLoading = false;
               fragment.applyWallpapers();
            }

            SettingsViewModel viewModel = fragment.mainActivity.viewModel;
            ArrayList wallpapers = fragment.wallpapers;
            DispatchHolder listStore = viewModel.repository;
            // The fetched list is saved in every branch, including the cached-load one.
            Executors.newSingleThreadExecutor().submit(new RepositoryListAction(13, listStore, wallpapers, false));
         } else {
            // An empty or null response advances pageIndex. From 0 there is one retry with the
            // second URL; the next empty response stops refreshing and shows "Error loading data".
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
               LiveWallpaperUtils.showMessage(fragment.mainActivity, fragment.recyclerView, "Error loading data");
            }

         }
      }
   }

   @Override
   public void onCancel() {
      switch(this.kind) {
      // kind 5 is the clock preview; every other kind assumes the glitters preview.
      case 5:
         ((LiveClockPreviewActivity)this.target).retryCount = 0;
         break;
      default:
         ((LiveGlittersPreviewActivity)this.target).retryCount = 0;
      }

   }

   @Override
   public void onComplete(Task task) {
      TaskContinuation continuation = (TaskContinuation)this.target;
      Exception exception = task.getException();
      // A task exception takes precedence over cancellation. A cancelled task without an exception
      // cancels the continuation with a null cause.
      if (exception == null) {
         if (task.isCanceled()) {
            continuation.cancel(null);
         } else {
            continuation.resumeWith(task.getResult());
         }
      } else {
         continuation.resumeWith(new FailureResult(exception));
      }

   }

   @Override
   public void onPanelOpened(ActionPresenter menu) {
      MenuHolder holder = (MenuHolder)this.target;
      // 108 is AppCompat's support action bar feature id and 0 is Window.FEATURE_OPTIONS_PANEL.
      // The menu is opened only after preparation succeeds.
      boolean showing = holder.decor.toolbar.isOverflowShowing();
      Window.Callback callback = holder.windowCallback;
      if (showing) {
         callback.onPanelClosed(108, menu);
      } else if (callback.onPreparePanel(0, (View)null, menu)) {
         callback.onMenuOpened(108, menu);
      }

   }

   @Override
   public void onResult(int code, Object data) {
      // For codes 6, 7 and 8, data must be a Throwable or the cast throws before the result code
      // is set.
      if (code == 6 || code == 7 || code == 8) {
         Throwable error = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   /**
    * The error is always logged; the event is posted only if the dispatcher has a handler.
    */
   public void reportAudioSinkError(Exception error) {
      WallpaperFileUtils.logException("Audio sink error", error);
      AssetPair dispatcher = ((AudioTrackRenderer)this.target).eventDispatcher;
      Handler handler = (Handler)dispatcher.handler;
      if (handler != null) {
         handler.post(new EventTask(dispatcher, error, 4));
      }

   }

   @Override
   public void reset() {
      ((LiveWallpaperEngine)this.target).executor.shutdownNow();
   }

   @Override
   public void setRenderEnabled(boolean enabled) {
      RenderSurfaceView view = (RenderSurfaceView)this.target;
      // The flag is set before requestRender() so the requested frame sees it.
      view.renderer.enabled = enabled;
      view.requestRender();
   }

   @Override
   public String getTag() {
      return ((BoundQuery)this.target).sql;
   }

   @Override
   public void writeFields(StatementBinder binder) {
      // SQLite parameters are 1-based, so slot 0 of each array is unused. Type 0 or any unlisted
      // code leaves that parameter unbound.
      BoundQuery query = (BoundQuery)this.target;

      // binding type per index: 1 long, 2 double, 3 string, 4 blob, 5 null
      for(int i = 1; i < query.bindingTypes.length; ++i) {
         int type = query.bindingTypes[i];
         if (type == 1) {
            binder.bindLong(i, query.longArgs[i]);
         } else if (type == 2) {
            binder.bindDouble(i, query.doubleArgs[i]);
         } else if (type == 3) {
            String value = query.stringArgs[i];
            // String and blob slots must be non-null: getClass() throws NullPointerException
            // first.
            value.getClass();
            binder.bindString(i, value);
         } else if (type == 4) {
            byte[] value = query.blobArgs[i];
            value.getClass();
            binder.bindBlob(i, value);
         } else if (type == 5) {
            binder.bindNull(i);
         }
      }

   }
}
