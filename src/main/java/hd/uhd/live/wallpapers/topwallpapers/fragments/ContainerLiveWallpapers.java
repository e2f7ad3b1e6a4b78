/*
 * Shows downloaded live-wallpaper files as a grid inside AutoWallpaperChangerActivity, with an
 * empty-state layout when there are none. loadWallpapers rebuilds the item list from
 * LiveWallpaperFiles and reads each entry's av value from the gallery database, using the
 * SettingsViewModel it shares with the host activity. loadWallpapers runs when the view is created
 * and again from one options-menu item. It needs activity, viewModel and the bound views to be set
 * first, and onCreateView sets them before calling it.
 */
package hd.uhd.live.wallpapers.topwallpapers.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import unnamed.DelegatingCallbackHolder;
import unnamed.AdapterHost;
import unnamed.LiveAlbumInfo;
import unnamed.AppLog;
import unnamed.SettingsViewModel;
import unnamed.LiveWallpaperFiles;
import unnamed.Database2;
import unnamed.SpanSizeHandler;
import unnamed.DownloadErrorListener;
import unnamed.DatabaseQueryFunction2;
import unnamed.AppUtils;
import unnamed.GalleryDao;
import unnamed.ViewClickListener;
import unnamed.DialogShowListenerHolder;
import unnamed.AlertShowRunnable;
import unnamed.FileNames;
import unnamed.WallpaperAdapter2;

public class ContainerLiveWallpapers extends Fragment {
  public Context context;
  public RecyclerView recyclerView;
  public View rootView;
  public SharedPreferences preferences;
  public SettingsViewModel viewModel;
  public LinearLayout emptyLayout;
  public final ArrayList items = new ArrayList<>();
  public WallpaperAdapter2 adapter;
  public ImageView refreshButton;
  public AutoWallpaperChangerActivity activity;
  public SwipeRefreshLayout swipeRefresh;

  /**
   * Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for this
   * fragment.
   */
  public ContainerLiveWallpapers() {
    setHasOptionsMenu(true);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // If the host is a different activity, activity stays null here; onCreateView tries again and
    // then depends on it as the ViewModel store owner.
    if (context instanceof AutoWallpaperChangerActivity)
      this.activity = (AutoWallpaperChangerActivity) context;
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(2131689475, menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == 2131362439) {
      this.loadWallpapers();
    } else if (id == 2131362426) {
      startActivity(new Intent(this.context, LiveWallpaperChangerSettingsActivity.class));
    }

    // Returning false even after handling an item lets the event also reach other menu handlers.
    return false;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(2131558494, container, false);
    context = getContext();
    recyclerView = rootView.findViewById(2131362517);
    emptyLayout = rootView.findViewById(2131362384);
    if (this.activity == null && this.getActivity() instanceof AutoWallpaperChangerActivity)
      this.activity = (AutoWallpaperChangerActivity) this.getActivity();
    preferences = this.requireActivity().getSharedPreferences(this.getString(2131951991), 0);

    refreshButton = rootView.findViewById(2131362144);
    refreshButton.setOnClickListener(new ViewClickListener(this, 4));

    // Obtain the view model shared with the hosting activity
    ViewModelStoreOwner owner = activity;
    ViewModelStore store = owner.getViewModelStore();
    ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
    CreationExtras extras = activity.getDefaultViewModelCreationExtras();
    ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
    KClass modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
    String qualifiedName = modelClass.getQualifiedName();
    // Local and anonymous classes have no qualified name. In that case the fragment ends up with
    // no view.
    if (qualifiedName == null) {
      AppLog.fail("Local and anonymous classes can not be ViewModels");
      return null;
    }
    // This key is the one ViewModelProvider.get(Class) builds, so the fragment receives the same
    // SettingsViewModel instance as the activity.
    viewModel = (SettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);

    swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(2131362768);

    // When the theme name matches the string resource, the spinner is white on black; otherwise it
    // is black on white. Any exception here leaves the default colors.
    try {
      Database2 base2 = new Database2(context, 8);
      boolean isDaily = base2.getThemeName().equals(getString(2131952059));
      if (isDaily) {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#ffffff"));
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
      } else {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#000000"));
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
      }
    } catch (Exception e) {
      e.getMessage();
    }


    swipeRefresh.setOnRefreshListener(new AdapterHost(this));

    // The span count is parsed from a string resource, so a non-numeric value throws
    // NumberFormatException here.
    GridLayoutManager layoutManager = new GridLayoutManager(context, Integer.parseInt(getResources().getString(2131952031)));
    recyclerView.setLayoutManager(layoutManager);
    layoutManager.setSpanSizeLookup(new SpanSizeHandler(this, 1));

    loadWallpapers();

    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // Detaching the adapter stops it from holding views of the destroyed hierarchy, while the
    // fragment itself may live on.
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
    }
    super.onDestroyView();
  }

  @Override
  public final void onDestroy() {
    // onDestroy also drops the view and adapter references, because the fragment object can
    // outlive them.
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
      recyclerView = null;
    }
    rootView = null;
    swipeRefresh = null;
    adapter = null;
    super.onDestroy();
  }

  /**
   * Builds the extras VideoDisplayActivity receives: IMAGEID, av, ISHOWED and tl. tl becomes true
   * only when item.tl equals 1, and items built by loadWallpapers always have tl 0.
   */
  public final void openVideo(LiveAlbumInfo item, boolean isShowed) {
    Intent intent = new Intent(this.context, VideoDisplayActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("IMAGEID", item.imageId);
    bundle.putInt("av", item.av);
    bundle.putBoolean("ISHOWED", isShowed);
    bundle.putBoolean("tl", item.tl == 1);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * Does nothing when activity is null. The dialog is built only when AppUtils.setLiveWallpaper
   * returns false, i is the dialog theme resource, and the builder is handed to a runnable posted
   * to the main looper.
   */
  public final void showUnsupportedDialog() {
    int i = 2132017536;
    if (activity != null) {
      boolean isSet = AppUtils.setLiveWallpaper(activity, preferences, null, null);
      if (!isSet) {
        AlertDialog.Builder themeDialog = new AlertDialog.Builder(this.context, i);
        themeDialog.setCancelable(true);
        AlertDialog.Builder titledDialog = themeDialog.setTitle("No Support!");
        String message = "This Device does not support any Live Wallpaper Picker. To Set Live Wallpaper go to Home Screen, Tap and Hold on Home Screen -> Choose Wallpapers -> Choose Live Wallpaper section -> click on Live Wallpaper Changer and click on set button";
        DialogShowListenerHolder closeListener = new DialogShowListenerHolder(3);
        titledDialog.setNeutralButton("Close", closeListener);
        titledDialog.setMessage(message);
        new Handler(Looper.getMainLooper()).post(new AlertShowRunnable(themeDialog, 4));
      }
    }
  }

  public final void loadWallpapers() {
    // Clearing first means each call rebuilds the list from scratch instead of appending
    // duplicates.
    items.clear();
    Context callBack = context.getApplicationContext();
    ArrayList<File> files = LiveWallpaperFiles.files;
    LiveWallpaperFiles.loadFileList(callBack, true);
    if (files != null && files.size() > 0) {
      // A list holding only one file whose name contains "final" or "fallback" counts as having no
      // wallpapers.
      if (files.size() == 1 && ((files.get(0).getName().contains("final") || files.get(0).getName().contains("fallback")))) {
        files = new ArrayList<>();
      }
    } else {
      files = new ArrayList<>();
    }
    for (File fileItem : files) {
      String filename;
      // Files whose names contain "final" are skipped anywhere in the list. For example, [a.mp4,
      // a_final.mp4] yields one item, built from a.mp4.
      if (!fileItem.getName().contains("final")) {
        filename = fileItem.getName();
        String wallpaperId = FileNames.baseName(filename);
        SettingsViewModel viewModel = this.viewModel;
        String key = FileNames.baseName(filename);
        DatabaseQueryFunction2 function = new DatabaseQueryFunction2(key, 12);
        GalleryDao gallerydao = (GalleryDao) viewModel.repository.target;
        // The query runs synchronously on the calling thread as a read-only operation outside a
        // transaction, and its result is cast to int to give the av value.
        int av_value=(int) DBUtil.performBlocking(gallerydao.database,true,false,function);
        // The tl field and both string fields are filled with 0 and empty strings, so only av and
        // the wallpaper ID carry data.
        LiveAlbumInfo item = new LiveAlbumInfo(
          0,
          av_value,
          wallpaperId,
          "",
          "");
        items.add(item);
      }
    }

    // With no items, no new adapter is created, the old one is detached and only the empty layout
    // becomes visible.
    if (items.size() > 0) {
      // Each load builds a new adapter. cachedRequest is set only after the adapter is attached to
      // the RecyclerView.
      adapter = new WallpaperAdapter2((Context) requireActivity(), items, new DelegatingCallbackHolder(this, 10));
      recyclerView.setAdapter(adapter);
      adapter.cachedRequest = new DownloadErrorListener(this, 16);
      emptyLayout.setVisibility(View.GONE);
    } else {
      recyclerView.setAdapter(null);
      emptyLayout.setVisibility(View.VISIBLE);
    }

    // Both run whatever the outcome, ending a swipe refresh and showing the refresh button again.
    swipeRefresh.setRefreshing(false);
    refreshButton.setVisibility(View.VISIBLE);
  }
}
