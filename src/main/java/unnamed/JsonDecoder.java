/*
 * Contract for turning a JSONObject into a JsonModel with the help of a DecoderContext.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonDecoder {
    JsonModel parse(DecoderContext jacksonCreator, JSONObject json) throws JSONException;
}
