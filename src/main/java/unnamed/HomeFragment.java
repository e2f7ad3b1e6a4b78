package unnamed;

import android.content.Context;
import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import hd.uhd.live.wallpapers.topwallpapers.R;

import java.util.ArrayList;

/**
 * MainActivity's first tab: the list of categories from get_categories.php. AdapterHost(this) parses
 * the answer into realtimeList and puts a WallpaperCategoryAdapter on the list; an empty answer is
 * retried there against the other hosts (retryCount, url).
 */
public class HomeFragment extends Fragment {
    public Context activity;
    public View rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public WallpaperCategoryAdapter adapter;
    public RequestQueue requestQueue;
    public String url;

    // Filled by AdapterHost.onResponse; cleared before a pull-to-refresh reload.
    public ArrayList realtimeList = new ArrayList<>();
    public int retryCount = 0;
    public boolean isLoading = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        activity = requireActivity();
        requestQueue = Volley.newRequestQueue(activity.getApplicationContext(), ServerSetting.stack());
        url = AppUtils.isVersionSupported() ? "https://content.example/scripts_n/v2/tablet/get_categories.php"
                : "https://content.example/scripts_n/v2/get_categories.php";

        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // Spinner colours follow the app theme, as on the other tabs.
        if (new Database2(activity, 8).isDarkTheme()) {
            swipeRefresh.setColorSchemeColors(Color.parseColor("#ffffff"));
            swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
        } else {
            swipeRefresh.setColorSchemeColors(Color.parseColor("#000000"));
            swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
        }
        // A pull drops any request still under way, so no old answer is appended twice.
        swipeRefresh.setOnRefreshListener(() -> {
            requestQueue.cancelAll(request -> true);
            realtimeList.clear();
            retryCount = 0;
            loadCategories();
        });

        // A recreated view starts from an empty list, as AdapterHost only appends.
        realtimeList.clear();
        retryCount = 0;
        swipeRefresh.setRefreshing(true);
        loadCategories();
        return rootView;
    }

    /**
     * GETs url; the answer goes to AdapterHost. A failed request stops the spinner and leaves the
     * list as it is, so a pull retries it.
     */
    public void loadCategories() {
        // No queue once the view is gone.
        if (requestQueue == null) {
            return;
        }
        isLoading = true;
        JsonArrayRequest request = new JsonArrayRequest(0, url, null, new AdapterHost(this), error -> {
            isLoading = false;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        });
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
            requestQueue = null;
        }
        isLoading = false;
    }
}
