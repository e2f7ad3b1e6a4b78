/*
 * Serves two roles over one stored Context. As an SQLite open-helper factory, it rebuilds the
 * incoming configuration against its own context with the no-backup directory switched on. As a
 * supplier, it returns the system ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class ConnectivityServiceProvider implements SupportSQLiteOpenHelper.Factory, ObjectSupplier {
    public final Context context;

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration cacheEntry3) {
        String str = (String) cacheEntry3.name;
        SupportSQLiteOpenHelper.Callback callback = (SupportSQLiteOpenHelper.Callback) cacheEntry3.callback;
        // getClass() is called only to force a NullPointerException for a null callback before any
        // helper is built.
        callback.getClass();
        // A null or empty name throws IllegalArgumentException (AppLog.error).
        if (str == null || str.length() == 0) {
            AppLog.error("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        } else {
            // The caller's context is replaced by this.context, and the true flag turns on the
            // no-backup directory that the name check above guards.
            SupportSQLiteOpenHelper.Configuration cacheEntry2 = new SupportSQLiteOpenHelper.Configuration(this.context, str, callback, true, false);
            return new FrameworkSQLiteOpenHelper((Context) cacheEntry2.context, (String) cacheEntry2.name, (SupportSQLiteOpenHelper.Callback) cacheEntry2.callback, cacheEntry2.useNoBackupDirectory);
        }
    }

    @Override
    public Object get() {
        return (ConnectivityManager) context.getSystemService("connectivity");
    }

    public ConnectivityServiceProvider(Context context) {
        this.context = context;
    }
}
