package tv.master.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON conversion through one shared Gson. Maps come back with their numbers as doubles, which is
 * what the request signer expects.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Null gives the text "null".
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null or empty text; malformed text throws JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        return GSON.fromJson(json, type);
    }
}
