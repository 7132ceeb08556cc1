/*
 * Shows news articles fetched from the REST API as a staggered grid, either vertical or horizontal
 * with snapping, page dots and previous/next arrows. init sets up the layout from the given Params
 * and calls loadData. loadData picks one of four loaders from the activity type, widget type and
 * related-news flag. Each loader's callback fills the shared mResponse list, builds a fresh
 * NewsAdapter on page 1 or appends to the current one on later pages, and reports to the params'
 * status listener and the optional OnNewsLoadListener. Load-more waits 500 ms, raises the page
 * index and calls loadData again. The arrow buttons and dot container must be set before data
 * arrives, because snapArrowControl reads them.
 */
package brivotor.general.apps.ui.widget.ScrollList;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import brivotor.general.apps.R;
import brivotor.general.apps.api.ApiClient;
import brivotor.general.apps.api.RestInterface;
import brivotor.general.apps.ui.constants.ConstantsCommon;
import brivotor.general.apps.ui.enums.ActivityTypes;
import brivotor.general.apps.ui.interfaces.ICommon;
import brivotor.general.apps.ui.listener.CustomObserver;
import brivotor.general.apps.ui.model.apimodel.GlobalModels.Article;
import brivotor.general.apps.ui.model.apimodel.NewsList.NewsListData;
import brivotor.general.apps.ui.model.apimodel.NewsList.Pagination;
import brivotor.general.apps.ui.model.generic.other.Params;
import brivotor.general.apps.util.GlobalMethods;
import brivotor.general.apps.util.Preferences;

public class NewsScrollList extends RecyclerView implements ICommon.OnLoadMoreListener {

    /**
     * Page that loadData asks for next. Page 1 builds a new adapter; higher pages are appended to
     * the existing one through notifyDataSet.
     */
    private int mPageIndex = 1;
    private NewsAdapter mAdapter;

    private Params mParams;
    /**
     * Both are computed once in init. orientation is reused by snapArrowControl and
     * refreshLayoutManager, and only HORIZONTAL (value 0) turns on snapping.
     */
    private int spanCount, orientation;
    private NestedScrollView nestedScrollView;
    private LinearLayout linLayRelatedDots;
    /**
     * Key under which each fetched page is stored with GlobalMethods.setAllArticleMap when
     * isAddSlideList is on. Each load-more multiplies it by the new page index: with mapIndex 3,
     * page 2 gives 6 and page 3 gives 18.
     */
    private int mapIndex;
    private ImageButton previousSnap, nextSnap;
    /**
     * Created lazily on the first horizontal snap setup and then reused, so later calls
     * reconfigure the same helper.
     */
    private SnapHelper mSnapHelper;
    private RestInterface mRestInterface;
    /**
     * True while the last response carried a pagination object with a non-empty next URL.
     * onLoadMoreManually checks it, and getSearchNews copies it into the params' load-more mode.
     */
    boolean isPagination;
    /**
     * Articles currently shown. It is shared by all loaders and passed to every new adapter
     * through mParams.setArticles. Related-news and list loads add to it, while my-list loads
     * clear and refill it.
     */
    private final ArrayList<Article> mResponse = new ArrayList<>();

    private ICommon.OnNewsLoadListener onNewsLoadListener;


    public NewsScrollList(Context context) {
        super(context);
    }

    public NewsScrollList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsScrollList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreviousSnap(ImageButton previousSnap) {
        this.previousSnap = previousSnap;
    }

    public void setNextSnap(ImageButton nextSnap) {
        this.nextSnap = nextSnap;
    }


    /**
     * Must run before reload, load-more or refreshLayoutManager, because it creates mRestInterface
     * and stores the mParams that every loader reads.
     */
    public void init(Params params, NestedScrollView nestedScrollView) {
        mRestInterface = ApiClient.getClientApi(getContext()).create(RestInterface.class);

        // Registers this view as the params' load-more listener, so whatever holds the params can
        // call back onLoadMore.
        params.setOnLoadMoreListener(this);
        mParams = params;
        this.nestedScrollView = nestedScrollView;


        if (params.getWidget() != null && params.getWidget().isScrollable() && params.getWidget().isSnap()) {
            // Right padding with clipping turned off lets the next card peek in at the edge. With
            // an aspect ratio of 0.5 the padding is (int)(40 * 0.5) = 20 px.
            setPadding(0, 0, (int) (40 * (1 - params.getWidget().getAspectRatio())), 0);
            setClipToPadding(false);
        }

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // layoutType:2 İstenilen item x item layout child olacak
        spanCount = params.getLayoutType() == 2 ? 2 : ((params.getSpanCount() > 1 || params.getWidget() == null || !params.getWidget().isScrollable()) ? params.getSpanCount() : 1);
        // Together with the span rule above: layout type 2 always gives 2 vertical spans. A
        // missing or non-scrollable widget gives a vertical grid with the params' span count. A
        // scrollable widget gives a horizontal list with 1 span unless the params ask for more
        // than 1.
        orientation = params.getLayoutType() == 2 || params.getWidget() == null || !params.getWidget().isScrollable() ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL;

        if (params.getWidget() != null && params.getWidget().isChangeLayout()) {
            // For widgets that let the user switch layouts, the stored choice overrides the rule
            // above. It defaults to true, which gives 2 spans, and the matching layout type string
            // is written back for the adapter.
            spanCount = Preferences.getBoolean(getContext(), "isSelectedGrid", true) ? 2 : 1;
            params.setLayoutType(spanCount == 1 ? "grid_1x1_box" : "grid_2x2_box");
        }

        setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));

        setHasFixedSize(false);
        // The enclosing NestedScrollView does the scrolling, so this list does not scroll on its
        // own. Blocking descendant focus keeps child views from taking focus.
        setNestedScrollingEnabled(false);
        setFocusable(false);

        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // The first request is started here, so Params must already be fully filled in before init
        // is called.
        loadData();
    }


    /**
     * Rebuilds the page dots and wires the snap listener and arrow clicks for horizontal snapping
     * lists. listSize is the number of items the dots are counted from.
     */
    public void snapArrowControl(int listSize) {
        // Items per dot page. A span count of 1 or less is treated as 3, so a single-row
        // horizontal list moves three cards per dot.
        final int _spanCount = mParams.getSpanCount() > 1 ? mParams.getSpanCount() : 3;

        // Snap önceki ve sonraki butonları ayarla
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();

        boolean snapArrowFlag = (mParams.getWidget() != null && mParams.getWidget().isScrollable() && mParams.getWidget().isSnap() && mParams.getWidget().isSnapArrows());
        // nextSnap is dereferenced before any null check, so setNextSnap must be called before the
        // first successful load. previousSnap is likewise required once the layout manager exists.
        nextSnap.setVisibility(snapArrowFlag ? View.VISIBLE : View.GONE);

        // orientation can only be HORIZONTAL when init saw a non-null scrollable widget, so
        // getWidget() is not null here.
        if (orientation == 0 && mParams.getWidget().isSnap()) {
            if (mSnapHelper == null) mSnapHelper = new SnapHelper();
            final SnapHelper snapHelper = mSnapHelper;
            snapHelper.setScrollDistance(1);

            // Number of dots. For example, 10 items with _spanCount 3 gives ceil(3.33) = 4 dots.
            final int size = (int) Math.ceil((float) listSize / _spanCount);

            if (linLayRelatedDots != null) {
                linLayRelatedDots.removeAllViews();
                for (int i = 0; i < size; i++) {
                    View imageView = new View(getContext());

                    // The view id doubles as the dot index, which the click handler turns into the
                    // target item position.
                    imageView.setId(i);
                    imageView.setBackgroundResource(i == 0 ? R.drawable.ic_circle_related_dot_selected : R.drawable.ic_circle_related_dot_unselected);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GlobalMethods.dpToPx(getContext(), 20), GlobalMethods.dpToPx(getContext(), 20));

                    imageView.setLayoutParams(layoutParams);

                    final int finalSpanCount = _spanCount;

                    // Clicking a dot clears every dot, marks the clicked one and scrolls to its
                    // first item: dot 2 with _spanCount 3 scrolls to position 6.
                    imageView.setOnClickListener(view -> {
                        for (int j = 0; j < size; j++) {
                            linLayRelatedDots.getChildAt(j).setBackgroundResource(R.drawable.ic_circle_related_dot_unselected);
                        }
                        view.setBackgroundResource(R.drawable.ic_circle_related_dot_selected);
                        smoothScrollToPosition(finalSpanCount * view.getId());
                    });

                    linLayRelatedDots.addView(imageView);
                }
            }

            if (staggeredGridLayoutManager != null) {

                // Önceki ve sonraki tıklandığında ilk ve son pozisyonda mı bulunduğunu tespit etmek için
                final int[] firstPosition = new int[staggeredGridLayoutManager.getSpanCount()];
                final int[] lastPosition = new int[staggeredGridLayoutManager.getSpanCount()];

                final boolean finalSnapArrowFlag = snapArrowFlag;
                final int finalSpanCount1 = _spanCount;
                // Runs on each snap. It moves the selected dot to the snapped item's page and
                // shows or hides the arrows depending on whether the list is at its start or end.
                snapHelper.setOnSnapListener(integer -> {
                    try {
                        if (linLayRelatedDots != null) {
                            for (int i = 0; i < size; i++) {
                                linLayRelatedDots.getChildAt(i).setBackgroundResource(R.drawable.ic_circle_related_dot_unselected);
                            }
                            // Dot index is the snapped adapter position divided by _spanCount:
                            // position 7 with _spanCount 3 selects dot 2.
                            linLayRelatedDots.getChildAt(staggeredGridLayoutManager.getPosition(snapHelper.findSnapView(staggeredGridLayoutManager)) / finalSpanCount1).setBackgroundResource(R.drawable.ic_circle_related_dot_selected);
                        }
                        if (previousSnap != null && nextSnap != null && finalSnapArrowFlag) {
                            // The previous arrow hides when the first visible item is position 0,
                            // and the next arrow hides once the last visible item reaches the
                            // adapter's final position.
                            previousSnap.setVisibility(staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPosition)[0] == 0 ? View.GONE : View.VISIBLE);
                            nextSnap.setVisibility(staggeredGridLayoutManager.findLastVisibleItemPositions(lastPosition)[0] >= mAdapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while updating the dots or arrows is printed and
                        // ignored, so a snap never ends with an exception.
                        e.printStackTrace();
                    }
                });

                // Steps back two items when possible, otherwise one, otherwise to 0. A first
                // visible position of 5 scrolls to 3, and 1 scrolls to 0.
                previousSnap.setOnClickListener(view -> {
                    if (staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPosition)[0] >= 2) {
                        smoothScrollToPosition(staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPosition)[0] - 2);
                    } else if (staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPosition)[0] > 0) {
                        smoothScrollToPosition(staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPosition)[0] - 1);
                    } else {
                        smoothScrollToPosition(0);
                    }
                });
                // Jumps two items past the last visible one; RecyclerView clamps a target beyond
                // the end to the final item.
                nextSnap.setOnClickListener(view -> smoothScrollToPosition(staggeredGridLayoutManager.findLastVisibleItemPositions(lastPosition)[0] + 2));

            }
            // Attached after the listeners are set. It runs on every call because the adapter is
            // rebuilt on each first-page load.
            snapHelper.attachToRecyclerView(this);
        }
    }

    /**
     * Triggered by the user rather than by the adapter. It is gated on isPagination, not on the
     * params' load-more mode, and otherwise follows the same delayed steps as onLoadMore.
     */
    public void onLoadMoreManually() {
        if (isPagination) {
            mParams.getStatusListener().onStartLoad();
            new Handler().postDelayed(() -> {
                mPageIndex++;
                // The page index is raised before loadData runs, so the loader sees a value above
                // 1 and appends instead of rebuilding.
                mapIndex = mapIndex * mPageIndex;
                loadData();
            }, 500);
        }
    }

    @Override
    public void onLoadMore() {
        if (mParams.isLoadMoreMode()) {
            mParams.getStatusListener().onStartLoad();
            new Handler().postDelayed(() -> {
                mPageIndex++;
                mapIndex = mapIndex * mPageIndex;
                loadData();
            }, 500);
        }
    }


    /**
     * Related-news loader with two stages. A null cat_id fetches headlines, and if the first
     * headline has a category it calls itself with that category to add category articles after
     * them.
     */
    public void getNewsList2(String cat_id) {
        mParams.setCategoryID(cat_id);
        // The category is stored on the shared params before the request is built, while the
        // constructor's category argument is empty.
        new CustomObserver(mParams, mRestInterface, mParams.getDataKey(), mPageIndex, "", null).setObserverListener(new ICommon.ObserverListener() {
            @Override
            public void onNext(List<Article> response, Pagination pagination) {
                try {
                    // Headline stage: results are appended to mResponse and only applied when the
                    // context is an Activity.
                    if (cat_id == null) {
                        if (response != null && response.size() > 0) {
                            mResponse.addAll(response);
                            if (getContext() instanceof Activity) {
                                if (mParams.isRelatedNews()) {
                                    if (mResponse.size() > 0) {
                                        ArrayList<Article> articles = new ArrayList<>();
                                        for (int i = 0; i < mResponse.size(); i++) {
                                            // Drops the article being viewed and keeps at most
                                            // takeCountHeadline items. Holding A, B, C with B
                                            // being viewed and a limit of 2 leaves A, C.
                                            if (!mResponse.get(i).getArticleId().equals(mParams.getArticleId())) {
                                                if (articles.size() < mParams.getTakeCountHeadline())
                                                    articles.add(mResponse.get(i));
                                            }
                                        }
                                        mResponse.clear();
                                        mResponse.addAll(articles);
                                    }
                                }
                                // Decides whether the list counts as paginated; a pagination
                                // object with an empty next URL does not.
                                isPagination = pagination != null && pagination.getNextUrl() != null && !pagination.getNextUrl().equals("");
                                // Only the first headline's category is used. Without one the
                                // headlines are shown as they are; otherwise the adapter is built
                                // once the category stage finishes.
                                if (response.get(0).getCategoryId() == null) {
                                    setAdapter();
                                } else {
                                    getNewsList2(response.get(0).getCategoryId());
                                }
                                if (mParams.getStatusListener() != null)
                                    mParams.getStatusListener().onSuccess(true);
                            }
                        }
                    } else {
                        // Category stage: new articles are appended after the headlines already in
                        // mResponse.
                        if (response != null && response.size() > 0) {
                            if (mParams.isRelatedNews()) {
                                ArrayList<Article> articles = new ArrayList<>();

                                if (mResponse.size() > 0) {
                                    // Removes from the response any article that is already held
                                    // or is the one being viewed. Articles with a null id are kept
                                    // and handled by the loop below.
                                    Iterator iterator = response.iterator();
                                    while (iterator.hasNext()) {
                                        Article obj = (Article) iterator.next();
                                        for (Article ionObj : mResponse) {
                                            if (obj.getArticleId() != null && (obj.getArticleId().equals(ionObj.getArticleId()) || obj.getArticleId().equals(mParams.getArticleId()))) {
                                                iterator.remove();
                                                break;
                                            }
                                        }
                                    }
                                }
                                for (int i = 0; i < response.size(); i++) {
                                    // Articles without an article id are compared by getId
                                    // instead, and both paths stop adding at takeCountCategory.
                                    if (response.get(i).getArticleId() == null) {
                                        if (!response.get(i).getId().equals(mParams.getArticleId()) && articles.size() < mParams.getTakeCountCategory()) {
                                            articles.add(response.get(i));
                                        }
                                    } else {
                                        if (!response.get(i).getArticleId().equals(mParams.getArticleId()) && articles.size() < mParams.getTakeCountCategory()) {
                                            articles.add(response.get(i));
                                        }
                                    }
                                }
                                // The response list is cleared after its survivors have been
                                // copied into mResponse, so only the filtered copy remains.
                                response.clear();
                                mResponse.addAll(articles);
                            }
                            setAdapter();
                            if (mParams.getStatusListener() != null)
                                mParams.getStatusListener().onSuccess(true);
                        } else {
                            // An empty category response still shows the headlines collected in
                            // the first stage.
                            setAdapter();
                        }
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException anywhere in the handling is reported as ERROR_TYPE_1
                    // rather than being rethrown.
                    e.printStackTrace();
                    if (mParams.getStatusListener() != null)
                        mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other loaders, this one passes the exception message itself to the
                // status listener, and only when a message exists.
                if (e != null && e.getMessage() != null && mParams.getStatusListener() != null)
                    mParams.getStatusListener().onError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        }).init();

    }

    /**
     * Builds a new adapter over the whole of mResponse and reruns snapArrowControl with its size,
     * so the dots match the combined list.
     */
    private void setAdapter() {
        mParams.setArticles(mResponse);
        mAdapter = new NewsAdapter(mParams);
        mAdapter.setNestedScrollView(nestedScrollView);
        setAdapter(mAdapter);
        snapArrowControl(mResponse.size());
    }

    /**
     * General list loader, used for plain lists and tags, with an empty cat_id or the tag's
     * category id. Page 1 replaces the adapter, and later pages are appended.
     */
    private void getNewsList(int pageIndex, String cat_id) {
        new CustomObserver(mParams, mRestInterface, mParams.getDataKey(), pageIndex, cat_id, null).setObserverListener(new ICommon.ObserverListener() {
            @Override
            public void onNext(List<Article> response, Pagination pagination) {
                try {
                    if (pageIndex == 1) {
                        if (response != null && response.size() > 0) {
                            // The dots are counted from the raw response size, before any isAdv
                            // trimming below.
                            snapArrowControl(response.size());

                            if (onNewsLoadListener != null)
                                onNewsLoadListener.onLoad(1);

                            // Each page is stored under mapIndex as its own copy, separate from
                            // mResponse.
                            if (mParams.isAddSlideList()) {
                                GlobalMethods.setAllArticleMap(mapIndex, new ArrayList<>(response));
                            }

                            mResponse.addAll(response);

                            if (getContext() instanceof Activity) {
                                // Advertising slots keep only the first article.
                                if (mParams.isAdv()) {
                                    if (mResponse.size() > 0) {
                                        ArrayList<Article> articles = new ArrayList<>();
                                        articles.add(mResponse.get(0));
                                        mResponse.clear();
                                        mResponse.addAll(articles);
                                    }
                                }

                                isPagination = pagination != null && pagination.getNextUrl() != null && !pagination.getNextUrl().equals("");
                                mParams.setArticles(mResponse);
                                mAdapter = new NewsAdapter(mParams);
                                mAdapter.setNestedScrollView(nestedScrollView);
                                setAdapter(mAdapter);
                                if (mParams.getStatusListener() != null)
                                    mParams.getStatusListener().onSuccess(true);
                            }
                        } else {
                            // An empty or null first page is reported as an error with code 1 to
                            // the load listener and ERROR_TYPE_1 to the status listener.
                            if (onNewsLoadListener != null)
                                onNewsLoadListener.onError(1);
                            if (mParams.getStatusListener() != null)
                                mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                        }
                    } else {
                        // Later pages require the adapter built on page 1. A null response is
                        // ignored, but an empty one still updates pagination and reports success.
                        if (response != null) {
                            isPagination = pagination != null && pagination.getNextUrl() != null && !pagination.getNextUrl().equals("");
                            if (mParams.isAddSlideList()) {
                                GlobalMethods.setAllArticleMap(mapIndex, new ArrayList<>(response));
                            }
                            // Passes a copy, so the adapter never shares the response list.
                            mAdapter.notifyDataSet(new ArrayList<>(response));
                            if (mParams.getStatusListener() != null)
                                mParams.getStatusListener().onSuccess(true);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (onNewsLoadListener != null)
                        onNewsLoadListener.onError(1);
                    if (mParams.getStatusListener() != null)
                        mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors map to ERROR_TYPE_2, and only when the throwable has a message.
                // The load listener is told in every case.
                if (e != null && e.getMessage() != null && mParams.getStatusListener() != null)
                    mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_2);
                if (onNewsLoadListener != null)
                    onNewsLoadListener.onError(1);
            }

            @Override
            public void onComplete() {

            }
        }).init();

    }

    /**
     * Search loader that mirrors getNewsList, but sends the query map and tags its load listener
     * calls with 2 instead of 1. It does not set up snapping.
     */
    private void getSearchNews(int pageIndex) {
        new CustomObserver(mParams, mRestInterface, mParams.getDataKey(), pageIndex, "", getQueryMap(pageIndex)).setObserverListener(new ICommon.ObserverListener() {
            @Override
            public void onNext(List<Article> response, Pagination pagination) {
                try {
                    if (pageIndex == 1) {
                        if (response != null && response.size() > 0) {
                            if (onNewsLoadListener != null)
                                onNewsLoadListener.onLoad(2);

                            if (mParams.isAddSlideList()) {
                                GlobalMethods.setAllArticleMap(mapIndex, new ArrayList<>(response));
                            }

                            mResponse.addAll(response);

                            if (getContext() instanceof Activity) {
                                if (mParams.isAdv()) {
                                    if (mResponse.size() > 0) {
                                        ArrayList<Article> articles = new ArrayList<>();
                                        articles.add(mResponse.get(0));
                                        mResponse.clear();
                                        mResponse.addAll(articles);
                                    }
                                }
                                isPagination = pagination != null && pagination.getNextUrl() != null && !pagination.getNextUrl().equals("");
                                // Copies the pagination result into load-more mode, so onLoadMore
                                // stops once the server sends no next URL.
                                mParams.setLoadMoreMode(isPagination);
                                mParams.setArticles(mResponse);
                                mAdapter = new NewsAdapter(mParams);
                                mAdapter.setNestedScrollView(nestedScrollView);
                                setAdapter(mAdapter);
                                if (mParams.getStatusListener() != null)
                                    mParams.getStatusListener().onSuccess(true);
                            }
                        } else {
                            if (onNewsLoadListener != null)
                                onNewsLoadListener.onError(2);
                            if (mParams.getStatusListener() != null)
                                mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                        }
                    } else {
                        if (response != null) {
                            isPagination = pagination != null && pagination.getNextUrl() != null && !pagination.getNextUrl().equals("");
                            mParams.setLoadMoreMode(isPagination);

                            if (mParams.isAddSlideList()) {
                                GlobalMethods.setAllArticleMap(mapIndex, new ArrayList<>(response));
                            }
                            mAdapter.notifyDataSet(new ArrayList<>(response));
                            if (mParams.getStatusListener() != null)
                                mParams.getStatusListener().onSuccess(true);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    if (onNewsLoadListener != null)
                        onNewsLoadListener.onError(2);
                    if (mParams.getStatusListener() != null)
                        mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null && mParams.getStatusListener() != null)
                    mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_2);
                if (onNewsLoadListener != null)
                    onNewsLoadListener.onError(2);
            }

            @Override
            public void onComplete() {

            }
        }).init();
    }

    /**
     * Fetches a fixed set of articles by an id string and replaces whatever mResponse held.
     * Pagination is recorded but never leads to appending here.
     */
    private void getMyList(String newsIds) {
        try {
            // MYLIST_BY_ID and BOOKMARK each have their own endpoint. Every other caller, namely
            // CATEGORY_MYLIST and the widget-type case in loadData, uses getMyList.
            Observable<NewsListData> observable =
                    mParams.getActivityType() == ActivityTypes.CATEGORY_MYLIST_BY_ID
                            ? mRestInterface.getMyListById(mParams.getApiPath(), newsIds)
                            : (mParams.getActivityType() == ActivityTypes.CATEGORY_BOOKMARK
                            ? mRestInterface.getBookmarks(mParams.getApiPath(), newsIds)
                            : mRestInterface.getMyList(mParams.getApiPath(), newsIds));
            // The request runs on the IO scheduler, and results are handled on the Android main
            // thread where the views are touched.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NewsListData>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull NewsListData response) {
                            try {
                                if (response.getData() != null && response.getData().getArticles() != null && response.getData().getArticles().getResponse() != null && response.getData().getArticles().getResponse().size() > 0) {
                                    if (mParams.isAddSlideList()) {
                                        GlobalMethods.setAllArticleMap(mapIndex, response.getData().getArticles().getResponse());
                                    }
                                    // Clears before adding, so reloading this list never
                                    // duplicates items.
                                    mResponse.clear();
                                    mResponse.addAll(response.getData().getArticles().getResponse());
                                    if (getContext() instanceof Activity) {
                                        isPagination = response.getPagination() != null && response.getPagination().getNextUrl() != null && !response.getPagination().getNextUrl().equals("");
                                        mParams.setArticles(mResponse);
                                        mAdapter = new NewsAdapter(mParams);
                                        mAdapter.setNestedScrollView(nestedScrollView);
                                        setAdapter(mAdapter);
                                        if (mParams.getStatusListener() != null)
                                            mParams.getStatusListener().onSuccess(true);
                                    } else {
                                        // Without an Activity context the data is dropped and
                                        // ERROR_TYPE_1 is reported.
                                        if (mParams.getStatusListener() != null)
                                            mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                                    }
                                } else {
                                    if (onNewsLoadListener != null)
                                        onNewsLoadListener.onError(1);
                                    if (mParams.getStatusListener() != null)
                                        mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                if (mParams.getStatusListener() != null)
                                    mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (e != null && e.getMessage() != null && mParams.getStatusListener() != null)
                                mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_2);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while choosing or subscribing to the request; these are
            // printed and nothing is reported to the listeners.
            e.printStackTrace();
        }
    }


    /**
     * Builds the search request's query parameters. Pairs taken from the params' query path are
     * put last, so they replace key, endDate or p when the names match.
     */
    private Map<String, String> getQueryMap(int pageIndex) {
        String path = "";
        if (mParams.getQueryPath() != null)
            path = mParams.getQueryPath();

        Map<String, String> params = new HashMap<>();
        try {
            // The search text is URL-encoded as UTF-8 and must not be null.
            params.put("key", URLEncoder.encode(mParams.getSearchText(), "UTF-8"));
            params.put("endDate", getDate(DATE_TYPE.TODAY));

            // Page 1 sends no p parameter; page 3 sends p=3.
            if (pageIndex > 1)
                params.put("p", "" + pageIndex);

            if (path != null && path.length() > 0) {
                String[] strs = path.split("&");
                for (String _path : strs) {
                    if (_path.length() > 1 && _path.contains("=")) {
                        String[] split = _path.split("=", -1);
                        // "sort=new&cat=5" adds sort=new and cat=5. Pieces without '=' or of
                        // length 1 are skipped, "x=" gives an empty value, and "a=b=c" keeps only
                        // a=b.
                        params.put(split[0], split[1]);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return params;
    }

    private String getDate(DATE_TYPE type) {
        // Formats as yyyy-MM-dd with Latin digits. Only TODAY is requested here, and on any
        // failure the empty string is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = "";
        try {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(Calendar.getInstance().getTime());
            if (type == DATE_TYPE.A_WEEK_AGO) {
                mCalendar.add(Calendar.DAY_OF_YEAR, -7);
            } else if (type == DATE_TYPE.A_MONTH_AGO) {
                mCalendar.add(Calendar.MONTH, -1);
            } else if (type == DATE_TYPE.A_YEAR_AGO) {
                mCalendar.add(Calendar.YEAR, -1);
            } else {
                Log.i("NewsScrollList", "today:");
            }
            date = format.format(mCalendar.getTime());
            Log.i("NewsScrollList", "getDate: " + date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }


    public void setMapIndex(int mapIndex) {
        this.mapIndex = mapIndex;
    }

    public void setOnNewsLoadListener(ICommon.OnNewsLoadListener onNewsLoadListener) {
        this.onNewsLoadListener = onNewsLoadListener;
    }

    public NewsAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Period choices for getDate. The three past values move the calendar back 7 days, one month
     * or one year before formatting.
     */
    private enum DATE_TYPE {
        TODAY, A_WEEK_AGO, A_MONTH_AGO, A_YEAR_AGO
    }

    /**
     * Keeps mPageIndex and mResponse, so a reload fetches the current page and adds to the items
     * already held; lists fetched by id replace them instead. The load-more listener registered in
     * init is not set on these params.
     */
    public void reload(Params params) {
        mParams = params;
        loadData();
    }

    /**
     * Dispatch order matters. Activity types are checked first, then the widget type, then tags,
     * related news and the default list. A search type therefore never reaches the widget check.
     */
    private void loadData() {
        if (mParams.getActivityType() == ActivityTypes.CATEGORY_SEARCH) {
            // A non-empty search text runs the search for the current page. Empty text loads the
            // general list on page 1 only, and later pages start nothing.
            if (!mParams.getSearchText().equals(""))
                getSearchNews(mPageIndex);
            else if (mPageIndex == 1) getNewsList(mPageIndex, "");
        } else if (mParams.getActivityType() == ActivityTypes.CATEGORY_MYLIST_BY_ID) {
            getMyList(mParams.getCategoryID());
        } else if (mParams.getActivityType() == ActivityTypes.CATEGORY_MYLIST) {
            getMyList(GlobalMethods.getMyListAndBookmark(mParams.getActivity()).getIds());
        } else if (mParams.getActivityType() == ActivityTypes.CATEGORY_BOOKMARK) {
            String bookmarks = GlobalMethods.getMyListAndBookmark(mParams.getActivity()).getBookmarkIds();
            // With no saved bookmark ids no request is made, and the status listener gets
            // ERROR_TYPE_1 right away.
            if (bookmarks == null || bookmarks.isEmpty()) {
                if (mParams.getStatusListener() != null)
                    mParams.getStatusListener().onError(ConstantsCommon.ERROR_TYPE_1);
            } else {
                getMyList(bookmarks);
            }
        } else if (mParams.getWidget() != null && mParams.getWidget().getType() != null && mParams.getWidget().getType().equals(ConstantsCommon.SIZEOZELSECTIKLERIMIZ)) {
            // This widget type loads its articles through the my-list endpoint, using category ids
            // from the discover cache.
            getMyList(GlobalMethods.getDiscoverCache(mParams.getActivity()).getCatIds());
        } else {
            if (mParams.getActivityType() == ActivityTypes.CATEGORY_TAGS) {
                getNewsList(mPageIndex, mParams.getCategoryID());
            } else if (mParams.isRelatedNews()) {
                // A non-zero headline count starts with the headline stage, while zero goes
                // straight to the category stage with the params' category.
                getNewsList2(mParams.getTakeCountHeadline() != 0 ? null : mParams.getCategoryID());
            } else {
                getNewsList(mPageIndex, "");
            }
        }
    }


    public void setLinLayRelatedDots(LinearLayout linLayRelatedDots) {
        this.linLayRelatedDots = linLayRelatedDots;
    }

    public int getmPageIndex() {
        return mPageIndex;
    }


    /**
     * Swaps the span count while keeping the orientation chosen in init, and updates the layout
     * type string to match.
     */
    public void refreshLayoutManager(int spanCount) {
        mParams.setLayoutType(spanCount == 1 ? "grid_1x1_box" : "grid_2x2_box");

        setLayoutManager(new StaggeredGridLayoutManager(spanCount, orientation));

        // Before the first successful load there is no adapter, so only the layout manager
        // changes.
        if (mAdapter != null) mAdapter.notifyItem();
    }
}
