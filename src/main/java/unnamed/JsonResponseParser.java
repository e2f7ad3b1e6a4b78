package unnamed;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts one JSON object into Crashlytics settings using the given time provider as parse context.
 */
public interface JsonResponseParser {
   Settings parse(CurrentTimeProvider context, JSONObject json) throws JSONException;
}
