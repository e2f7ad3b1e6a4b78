package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutJsonParser {
    public static final JsonCodec rolloutCodec;

    static {
        JsonCodecBuilder builder = new JsonCodecBuilder();
        builder.register(RolloutJsonParser.class, JsonTypeAdapter.INSTANCE);
        builder.register(RolloutFlag.class, JsonTypeAdapter.INSTANCE);
        rolloutCodec = new JsonCodec(builder, 24);
    }

    /**
     * Every key is required, and a missing one throws JSONException. parameterValue is cut to its
     * first 256 chars, and templateVersion is read as a long.
     */
    public static RolloutFlag parseRollout(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        String string = jSONObject.getString("rolloutId");
        String string2 = jSONObject.getString("parameterKey");
        String string3 = jSONObject.getString("parameterValue");
        if (string3.length() > 256) {
            string3 = string3.substring(0, 256);
        }
        return new RolloutFlag(string, string2, string3, jSONObject.getString("variantId"), jSONObject.getLong("templateVersion"));
    }
}
