/*
 * Hooks an activity into androidx lifecycle reporting and attaches observers to its lifecycle.
 * Events reach an observer added by addLifecycleObserver through the report fragment or, on API 29
 * and up, through the callbacks that registerLifecycleDispatcher installs.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class ActivityLifecycleHelper {

    public static void registerLifecycleDispatcher(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }

        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup keeps a repeated call from adding a second report fragment to the same
        // activity.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction()
                    .add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit();
            // Applies the commit at once, so a later lookup by tag already finds the fragment.
            manager.executePendingTransactions();
        }

    }

    public static void addLifecycleObserver(Activity activity, LifecycleObserver observer) {
        // Throws NullPointerException for a null observer before anything is registered.
        observer.getClass();
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            // Observers are added only when the activity is a LifecycleOwner whose lifecycle is a
            // LifecycleRegistry; otherwise the call does nothing.
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).addObserver(observer);
            }
        }

    }
}
