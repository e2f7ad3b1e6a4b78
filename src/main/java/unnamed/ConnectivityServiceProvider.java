package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityServiceProvider implements OpenHelperFactory, InstanceProvider {
    public final Context context;

    @Override
    public DatabaseHelper createNoBackupDatabase(CacheEntry3 cacheEntry3) {
        String str = (String) cacheEntry3.name;
        DatabaseCallback callback = (DatabaseCallback) cacheEntry3.callback;
        // Throws NullPointerException here if the callback is null.
        callback.getClass();
        // A null or empty name reports an argument error and returns null instead of a helper.
        if (str == null || str.length() == 0) {
            AppLog.argumentError("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        } else {
            // Always opens in the no-backup directory, whatever flag cacheEntry3 carried.
            CacheEntry3 cacheEntry2 = new CacheEntry3(this.context, str, callback, true);
            return new FrameworkDatabaseHelper((Context) cacheEntry2.context, (String) cacheEntry2.name, (DatabaseCallback) cacheEntry2.callback, cacheEntry2.useNoBackupDirectory);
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
