/*
 * Builds, from the application context, a ComponentName naming SystemJobService in this app's
 * package. The static block sets DEFAULT_VALUE to 0 and calls Logger.tagWithPrefix, discarding the
 * returned tag.
 */
package unnamed;

import androidx.work.Logger;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final int DEFAULT_VALUE;
    public final ComponentName componentName;

    static {
        DEFAULT_VALUE = 0;
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);

    }


}
