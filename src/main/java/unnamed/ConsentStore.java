package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live clock config as read from `<id>/config.json` (or the user's `config_custom.json`):
 * `{"adjustable": bool, "items": [ {"type": "video"|"clock"|"analog", ...}, ... ]}`. entries holds
 * one BitmapLoader per item in file order; the renderer keeps the clock preferences here too.
 */
public final class ConsentStore {
    public final ArrayList entries = new ArrayList();
    public ClockAdjustInfo adjustInfo;
    public SharedPreferences preferences;

    /** Appends the items of json. A bad item stops the load and leaves the items read so far. */
    public final void load(JSONObject json) throws JSONException {
        ClockAdjustInfo info = new ClockAdjustInfo();
        info.adjustable = json.optBoolean("adjustable", false);
        this.adjustInfo = info;
        JSONArray items = json.optJSONArray("items");
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            entries.add(BitmapLoader.fromJson(items.getJSONObject(i)));
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("adjustable", adjustInfo != null && adjustInfo.adjustable);
        JSONArray items = new JSONArray();
        for (Object entry : entries) {
            items.put(((BitmapLoader) entry).writeJson());
        }
        json.put("items", items);
        return json;
    }

    /**
     * Applies positions from the adjust screen, matched by index: x is the scale, y and z the
     * position. Entries that are not clock elements, or have no position, stay as they are.
     */
    public final void applyPositions(ClockData data) {
        for (int i = 0; i < entries.size() && i < data.positions.size(); i++) {
            Object entry = entries.get(i);
            if (entry instanceof ClockElement) {
                ClockElement element = (ClockElement) entry;
                Vector3 position = data.positions.get(i);
                element.scale = position.x;
                element.posX = position.y;
                element.posY = position.z;
            }
        }
    }
}
