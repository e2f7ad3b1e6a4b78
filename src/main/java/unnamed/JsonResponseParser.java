package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts one JSON object into a result using the given parse context.
 */
public interface JsonResponseParser {
   ParsedResult parse(ParseContext context, JSONObject json) throws JSONException;
}
