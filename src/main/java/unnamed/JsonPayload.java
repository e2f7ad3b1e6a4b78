/*
 * JSONObject subtype with no added members; it behaves exactly as JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
