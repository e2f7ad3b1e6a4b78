/*
 * Holds a JSON encoder for rollout assignments, built once from AutoRolloutAssignmentEncoder's
 * configuration, and parses one JSON rollout object back into a RolloutAssignment.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.metadata.AutoRolloutAssignmentEncoder;
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutJsonParser {
    public static final DataEncoder rolloutCodec;

    static {
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();
        builder.configureWith(AutoRolloutAssignmentEncoder.CONFIG);
        rolloutCodec = builder.build();
    }

    public static RolloutAssignment parseRollout(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        String string = jSONObject.getString("rolloutId");
        String string2 = jSONObject.getString("parameterKey");
        String string3 = jSONObject.getString("parameterValue");
        // parameterValue is cut to its first 256 characters; a missing key or a non-numeric
        // templateVersion throws JSONException.
        if (string3.length() > 256) {
            string3 = string3.substring(0, 256);
        }
        return RolloutAssignment.create(string, string2, string3, jSONObject.getString("variantId"), jSONObject.getLong("templateVersion"));
    }
}
