package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON form of the adjust screen's result. Kind 1 is ClockData:
 * `{"positions": [{"x": scale, "y": posX, "z": posY}, ...]}`.
 */
public final class JsonConverter {
    public final int kind;

    public JsonConverter(int kind) {
        this.kind = kind;
    }

    /** Returns null when obj is not a ClockData or can't be written. */
    public final String toJson(Object obj) {
        if (kind != 1 || !(obj instanceof ClockData)) {
            return null;
        }
        try {
            JSONArray positions = new JSONArray();
            for (Vector3 v : ((ClockData) obj).positions) {
                JSONObject p = new JSONObject();
                p.put("x", v.x);
                p.put("y", v.y);
                p.put("z", v.z);
                positions.put(p);
            }
            JSONObject json = new JSONObject();
            json.put("positions", positions);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads what toJson wrote; null for text that is not a ClockData. */
    public final ClockData fromJson(String text) {
        if (kind != 1 || text == null) {
            return null;
        }
        try {
            JSONArray positions = new JSONObject(text).getJSONArray("positions");
            ClockData data = new ClockData();
            for (int i = 0; i < positions.length(); i++) {
                JSONObject p = positions.getJSONObject(i);
                Vector3 v = new Vector3();
                v.x = (float) p.getDouble("x");
                v.y = (float) p.getDouble("y");
                v.z = (float) p.getDouble("z");
                data.positions.add(v);
            }
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
