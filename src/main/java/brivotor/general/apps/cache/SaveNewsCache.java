/*
 * Keeps saved articles in a map keyed by "pre_" plus the article id and writes the whole map as
 * JSON to SharedPreferences after every change. The map is a static field shared by all instances
 * and reloaded by each constructor. isSaved checks only that in-memory map.
 */
package brivotor.general.apps.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;

public class SaveNewsCache {

    private static final String SAVED_NEWS_CACHE = "SAVED_NEWS_CACHE";
    private static final String PREFIX = "pre_";
    private final SharedPreferences preferences;
    private static Map<String, Article> currMapList;
    private static final String TAG = SaveNewsCache.class.getSimpleName();

    public SaveNewsCache(Context context) {
        preferences = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        currMapList = getAllNewsList();
        Log.i(TAG, "SaveNewsCache: ");
    }

    public void removeNews(Article article) {
        // The article id takes precedence over the generic id; saveNews uses the same rule, so an
        // article is removed under the key it was saved with.
        String id = article.getArticleId() != null ? article.getArticleId() : article.getId();
        Iterator<Map.Entry<String, Article>> i = currMapList.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, Article> entry = i.next();
            // Besides the article's own key, any entry stored under "pre_null", which is what an
            // article with both ids null is saved under, is dropped too.
            if (entry.getKey().equals(PREFIX + id) || entry.getKey().equals(PREFIX + "null")) {
                i.remove();
            }
        }

        addAllNewsToContainer(currMapList);
        Log.i(TAG, "removeNews: ");
    }

    public void saveNews(Article article) {
        String id = article.getArticleId() != null ? article.getArticleId() : article.getId();
        String key = PREFIX + id;
        // Saving an id that is already saved replaces the stored article instead of adding a
        // second entry.
        currMapList.put(key, article);
        addAllNewsToContainer(currMapList);
        Log.i(TAG, "saveNews: ");
    }

    /**
     * Takes the given map as the new in-memory state and writes all of it; apply commits to disk
     * asynchronously.
     */
    private void addAllNewsToContainer(Map<String, Article> linkedHashMap) {
        currMapList = linkedHashMap;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SAVED_NEWS_CACHE, new Gson().toJson(linkedHashMap));
        editor.apply();
        Log.i(TAG, "addAllNewsToContainer: " + currMapList.size());
    }

    /**
     * Reads straight from preferences rather than the in-memory map; with nothing stored it
     * returns an empty LinkedHashMap.
     */
    public Map<String, Article> getAllNewsList() {
        String discoverString = preferences.getString(SAVED_NEWS_CACHE, "");
        Map<String, Article> linkedHashMap;
        if (discoverString.isEmpty()) {
            linkedHashMap = new LinkedHashMap<>();
        } else {
            Type type = new TypeToken<Map<String, Article>>() {
            }.getType();
            linkedHashMap = new Gson().fromJson(discoverString, type);
        }
        Log.i(TAG, "getAllNewsList: ");
        return linkedHashMap;
    }

    public boolean isSaved(String newsId) {
        Log.i(TAG, "isSaved: ");
        // Expects the raw id; the prefix is added here.
        return currMapList.containsKey(PREFIX + newsId);
    }

    public void clearAllNews() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(SAVED_NEWS_CACHE);
        editor.apply();
        currMapList = new LinkedHashMap<>();
    }
}
