/*
 * Builds one of several objects tied to a single activity, chosen by the index fixed at
 * construction, so one class can serve as several lazy factories for the same activity. Each call
 * to invoke() runs only the branch for that index. Index 0 reports the activity as fully drawn and
 * returns x24.a. Index 2 registers a new it0 with the navigation event dispatcher before returning
 * it. Index 3 builds an nb3 from the application, the activity and the intent extras. Indexes 1
 * and 4 or above return other objects.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public final class ActivityProvider implements lf1 {
    public final int index;
    public final ComponentActivity activity;

    public ActivityProvider(ComponentActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        ComponentActivity activity = this.activity;
        switch (i) {
            case 0:
                int ignored = ComponentActivity.a_4;
                activity.reportFullyDrawn();
                return x24.a;
            case 1:
                return ComponentActivity.k(activity);
            case 2:
                int ignored2 = ComponentActivity.a_4;
                it0 handler = new it0();
                activity.getNavigationEventDispatcher().a(handler);
                return handler;
            case 3:
                int ignored3 = ComponentActivity.a_4;
                Application application = activity.getApplication();
                Intent intent = activity.getIntent();
                // A null intent passes null extras instead of throwing.
                return new nb3(application, activity, intent != null ? intent.getExtras() : null);
            default:
                int ignored4 = ComponentActivity.a_4;
                pq2 dispatcher = new pq2(new i70(activity, 0));
                // Below API 33 the pq2 is returned without any of the lifecycle or main-thread
                // wiring below.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Off the main thread the wiring is posted to the main looper. On it, a k70
                    // observer is added to the lifecycle straight away.
                    if (!au1.c(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new l9(7, activity, dispatcher));
                    } else {
                        activity.getLifecycle().a(new k70(0, dispatcher, activity));
                    }
                }
                return dispatcher;
        }
    }
}
