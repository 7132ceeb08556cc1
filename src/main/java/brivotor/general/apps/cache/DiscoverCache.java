/*
 * Counts how often each category id is added and stores the counts as a JSON list in
 * SharedPreferences, so that getCatIds can report the most used ids. The list lives in a static
 * field shared by all instances. Each constructor replaces it with what is stored, and every add
 * rewrites the whole list.
 */
package brivotor.general.apps.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brivotor.general.apps.ui.model.generic.cache.DiscoverItem;

public class DiscoverCache {

    private static final String DISCOVER_CACHE = "DISCOVER_CACHE";
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;
    /**
     * Shared by all instances and changed in place by add and by the sort in getCatIds.
     */
    private static List<DiscoverItem> holderList;
    private static final String TAG = "TAG_DISCOVER_CACHE";

    public DiscoverCache(Context context) {
        preferences = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
        holderList = getList();
    }

    /**
     * An empty list removes the stored key instead of writing an empty JSON array.
     */
    private void cacheList(List<DiscoverItem> holderList) {
        if (holderList.isEmpty()) {
            disCacheList();
            return;
        }

        DiscoverCache.holderList = holderList;
        editor.putString(DISCOVER_CACHE, new Gson().toJson(holderList));
        editor.apply();
    }

    public void disCacheList() {
        holderList = new ArrayList<>();
        editor.remove(DISCOVER_CACHE);
        editor.apply();
    }

    /**
     * Returns an empty list when nothing is stored or the stored JSON parses to null, so those
     * cases do not give null.
     */
    private List<DiscoverItem> getList() {
        String discoverString = preferences.getString(DISCOVER_CACHE, "");
        List<DiscoverItem> holderList;
        if (discoverString.isEmpty()) {
            holderList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<DiscoverItem>>() {
            }.getType();
            holderList = new Gson().fromJson(discoverString, type);
        }

        if (holderList == null) {
            holderList = new ArrayList<>();
            return holderList;
        }
        return holderList;
    }

    /**
     * Matches on category id, ignoring case and skipping entries with a null id. A match
     * increments its count; otherwise a new entry with count 1 is appended. For example, [{a,2}]
     * with add("A") becomes [{a,3}], and add("b") then appends {b,1}. The whole list is persisted
     * afterwards.
     */
    public void add(String id) {
        List<DiscoverItem> holderList = DiscoverCache.holderList;
        boolean isNew = true;
        for (DiscoverItem item : holderList) {
            if (item.getCatId() != null) {
                if (item.getCatId().equalsIgnoreCase(id)) {
                    isNew = false;
                    int count = item.getCount();
                    item.setCount(count + 1);
                    break;
                }
            }
        }

        if (isNew) {
            DiscoverItem discoverItem = new DiscoverItem();
            discoverItem.setCatId(id);
            discoverItem.setCount(1);
            holderList.add(discoverItem);
        }
        cacheList(holderList);
    }

    public String getCatIds() {
        // Sorts the shared list by count, highest first; Collections.sort is stable, so equal
        // counts keep their insertion order, and the new order is persisted only on the next add.
        Collections.sort(holderList, (item1, item2) -> Integer.compare(item2.getCount(), item1.getCount()));
        StringBuilder builder = new StringBuilder();
        String key = "";
        try {
            if (holderList != null) {
                // Writes at most 8 ids as a JSON array string, for example counts a=3 and b=1 give
                // ["a","b"]; an empty list leaves the builder empty, so the result is an empty
                // string rather than [].
                int size = Math.min(holderList.size(), 8);
                for (int i = 0; i < size; i++) {
                    DiscoverItem item = holderList.get(i);
                    builder.append(i == 0 ? "[" : "");
                    builder.append("\"");
                    builder.append(item.getCatId());
                    builder.append("\"");
                    builder.append(i == size - 1 ? "]" : ",");
                }
                key = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public int getSize() {
        return holderList.size();
    }
}
