/*
 * Lazily opens a storage handle chosen by kind. Kind 0 returns a DataStore file named after a
 * NamedConfig plus .preferences_pb. Any other kind returns SharedPreferences named by the string
 * value, opened in private mode (0).
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesProvider extends Lambda implements Function0 {
	public final int kind;
	public final Context context;
	public final Object value;

	public PreferencesProvider(Context context, Object obj, int i) {
		super(0);
		this.kind = i;
		this.context = context;
		this.value = obj;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		Object obj = this.value;
		Context context = this.context;
		switch (i) {
			case 0:
				return RepositoryFactory.dataStoreFile(context, ((NamedConfig) obj).name.concat(".preferences_pb"));
			default:
				SharedPreferences sharedPreferences = context.getSharedPreferences((String) obj, 0);
				// getClass() serves as a null check on the returned preferences.
				sharedPreferences.getClass();
				return sharedPreferences;
		}
	}
}
