/*
 * Lists the articles held in SaveNewsCache, in the reverse of the cache map's iteration order, or
 * shows an empty-list label when there are none. Tapping an item passes the list and position to
 * the inherited onSelect. Deleting removes the article from the cache, marks isRefreshing and
 * rechecks the empty label after a delay. On back, isRefreshing is returned as a result extra so
 * the caller can tell whether anything was removed.
 */
package brivotor.general.apps.ui.activity.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import brivotor.general.apps.R;
import brivotor.general.apps.cache.SaveNewsCache;
import brivotor.general.apps.ui.activity.core.CoreToolbarActivity;
import brivotor.general.apps.ui.adapter.SavedNewsAdapter;
import brivotor.general.apps.ui.enums.ClickViewType;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.view.textview.TTextView;
import brivotor.general.apps.util.GlobalMethods;

public class SavedNewsActivity extends CoreToolbarActivity {

    RecyclerView recyclerView;
    TTextView tvEmptyList;
    ProgressBar progressBar;
    /**
     * Set to true after any delete and returned to the caller in onBackPressed; it stays false
     * when nothing was deleted.
     */
    boolean isRefreshing;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved_news);

        recyclerView = findViewById(R.id.recyclerView);
        tvEmptyList = findViewById(R.id.tvEmptyList);
        progressBar = findViewById(R.id.progressBar);

        try {
            tvEmptyList.setVisibility(View.GONE);
            final SaveNewsCache saveNewsCache = GlobalMethods.getSaveNewsCache(this);
            Map<String, Article> articles = saveNewsCache.getAllNewsList();

            final ArrayList<Article> articlesArray = new ArrayList<>();
            // A null map and an empty map both show the empty label, and no adapter or layout
            // manager is set.
            boolean isListEmpty = articles == null || articles.size() == 0;
            if (!isListEmpty) {
                for (Map.Entry<String, Article> entry : articles.entrySet()) {
                    articlesArray.add(entry.getValue());
                }
                // This reverses the map's iteration order; which entry ends up first depends on
                // the Map that getAllNewsList returns.
                Collections.reverse(articlesArray);

                final SavedNewsAdapter adapter = new SavedNewsAdapter(articlesArray);
                adapter.setListener(new SavedNewsAdapter.OnListener() {
                    @Override
                    public void onClick(Article article, int position) {
                        // Hands over the whole array and the tapped position, so the inherited
                        // onSelect can open from that entry.
                        onSelect(articlesArray, position, ClickViewType.GENERAL);
                    }

                    @Override
                    public void onDelete(Article article) {
                        Log.i("TAG", "onClick: " + article.getTitle());
                        // Only the cache is changed here; articlesArray is left as it is, so the
                        // count below reflects the adapter's own list.
                        saveNewsCache.removeNews(article);
                        isRefreshing = true;
                        (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                            // After 666 ms, a count of zero shows the empty label and any other
                            // count hides it.
                            int itemCount = adapter.getItemCount();
                            tvEmptyList.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
                        }, 666);
                    }
                });
                // A staggered grid with a span count of 1 lays the items out as a single vertical
                // column.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
            } else {
                tvEmptyList.setVisibility(View.VISIBLE);
            }

            // The progress bar is hidden after either branch; if an exception is thrown earlier in
            // the block, it stays visible.
            progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelect(ArrayList<Article> articles, int position, ClickViewType clickFrom) {
        super.onSelect(articles, position, clickFrom);
    }

    @Override
    public void onBackPressed() {
        try {
            Intent returnIntent = new Intent();
            // The result is always RESULT_OK and is set before super.onBackPressed finishes the
            // activity.
            returnIntent.putExtra("isRefreshing", isRefreshing);
            setResult(Activity.RESULT_OK, returnIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onBackPressed();
    }
}
