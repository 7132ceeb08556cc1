/*
 * Turns Gson JsonObject API responses into Article lists and Pagination objects. getArticleList
 * re-parses the Gson tree with org.json, goes into "data", then into a list key (the caller's key
 * or the first one present in a fixed fallback order), then into "Response". It hands that array's
 * text to Gson, typed by getType. getPagination reads the top-level "pagination" member instead.
 * Both use getStringData for lookups that tolerate missing or null members, and both return null
 * on absent data or a JSONException.
 */
package brivotor.general.apps.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.NewsList.Pagination;

public class JSONObjectToModel {
    private static final String TAG = "JSONObjectToModel";

    /**
     * Returns null when result is null, "data" is missing, no list key matches, "Response" is
     * missing, or parsing fails. DATA_KEY is tried first, and the parameter is then reassigned
     * while walking the fallbacks.
     */
    public static List<Article> getArticleList(JsonObject result, String DATA_KEY) {

        try {

            if (result != null && result.isJsonObject()) {
                // result.toString() serializes the Gson tree so org.json can parse it.
                // getStringData then yields the "data" member's JSON text, which is re-parsed on
                // the next line.
                String jsonObject = getStringData(new JSONObject(result.toString()), "data");
                if (jsonObject != null) {
                    JSONObject articleObject = new JSONObject(jsonObject);
                    String vo = getStringData(articleObject, DATA_KEY);
                    // The fallbacks are checked in sequence and the first non-null one wins. For
                    // example, if the caller's key is absent and both "articles" and "videos"
                    // exist, "articles" is used.
                    if (vo == null) {
                        DATA_KEY = "articles";
                        vo = getStringData(articleObject, DATA_KEY);
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "article");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "videos");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "galleries");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "columnists");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "columnist");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "actristList");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "streaming");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "guncelDiziler");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "klasikDiziler");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "programlar");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "notifications");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "categories");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "fragman");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "bolum");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "ozelvideo");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "advertorials");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "burcList");
                        }
                        if (vo == null) {
                            vo = getStringData(articleObject, DATA_KEY = "tags");
                        }

                    }
                    // Logs the key actually used after fallback, or the last one tried ("tags") if
                    // nothing matched.
                    Log.i(TAG, "DATA_KEY_VALUE: " + DATA_KEY);
                    if (vo != null) {
                        // "Response" must hold an array. If it holds an object, new JSONArray
                        // throws a JSONException, which is caught below, and null is returned.
                        String jsonObjectVO = getStringData(new JSONObject(vo), "Response");
                        if (jsonObjectVO != null) {
                            JSONArray arrayEmp = new JSONArray(jsonObjectVO);
                            // An empty array becomes "", and Gson returns null for empty input. So
                            // an empty "Response" gives null rather than an empty list.
                            String json = arrayEmp.length() > 0 ? arrayEmp.toString() : "";
                            return new Gson().fromJson(json, getType());
                        }
                    }
                }

            }

        } catch (JSONException e) {
            // The failure is only printed, and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    public static Pagination getPagination(JsonObject result) {
        try {
            Log.i(TAG, "Pagination: ");

            if (result != null && result.isJsonObject()) {
                // Unlike the article path, pagination is read from the top level and not from
                // under "data". A missing key yields null, which Gson.fromJson turns into null.
                String jsonObject = getStringData(new JSONObject(result.toString()), "pagination");
                return new Gson().fromJson(jsonObject, Pagination.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android's getString converts non-string values to text, so nested objects and arrays come
     * back as JSON strings. A JSON null reads as "null" and is reported as absent.
     */
    private static String getStringData(JSONObject jsonObject, String keyStr) throws JSONException {
        String value = null;
        if (jsonObject != null && jsonObject.has(keyStr) && !jsonObject.getString(keyStr).equals("null")) {
            value = jsonObject.getString(keyStr);
        }
        return value;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList<Article> type, which erasure
     * would otherwise drop. Without it, Gson could not build Article elements.
     */
    private static Type getType() {
        return new TypeToken<ArrayList<Article>>() {
        }.getType();
    }
}
