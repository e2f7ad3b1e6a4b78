package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One weighted image choice of a glitter config: index is the texture slot (particle image or
 * preset), scale the particle size factor and wobble the spin amount. weight is normalized by the
 * owner, which then sets the cumulative [rangeStart, rangeEnd] used to pick an entry by a random
 * number in [0, 1].
 */
public final class WeightedEntry {
    public int index;
    public float scale = 1.0f;
    public float wobble;
    public float weight = 1.0f;
    public float rangeStart;
    public float rangeEnd;

    /** Missing keys keep the defaults. */
    public final void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        if (json.has("index")) {
            this.index = json.getInt("index");
        }
        if (json.has("scale")) {
            this.scale = (float) json.getDouble("scale");
        }
        if (json.has("wobble")) {
            this.wobble = (float) json.getDouble("wobble");
        }
        if (json.has("weight")) {
            this.weight = (float) json.getDouble("weight");
        }
    }

    /** The ranges are derived data and are not written. */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("index", this.index);
        json.put("scale", this.scale);
        json.put("wobble", this.wobble);
        json.put("weight", this.weight);
        return json;
    }
}
