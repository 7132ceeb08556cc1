/*
 * Shows a paged list of news items for the category in TYPE, with swipe-to-refresh, endless
 * loading and ad rows placed between items. getDataFromServer requests a range of items and hands
 * a successful page to setData. setData turns each item into a GenericObject row in
 * genericObjects, the list the HomePageAdapter displays, and also appends the item to the static
 * newsModelListForDetail. The adapter's load-more callback moves the range forward by PAGGING_SIZE
 * and fetches again. swipeToRefresh and onNewBundle reset paging and ad counters and start over
 * from the first range. Only on tablets are the lists, the range and the scroll position saved and
 * restored across recreation.
 */
package tr.Dorrara.fragments.categories;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.HomePageResponseModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.fragments.BaseFragment;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.RxUtils;

public class CategoriesFragment extends BaseFragment {

    private final String NEWS_STATE_KEY = "NEWS_STATE_KEY";
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String PAGGING_START_STATE_KEY = "PAGGING_START_STATE_KEY";
    private final String PAGGING_END_STATE_KEY = "PAGGING_END_STATE_KEY";
    private final String FIRSTTIME_STATE_KEY = "FIRSTTIME_STATE_KEY";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout_categories;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    /**
     * This static list is shared across instances. It gets one entry per news item, in arrival
     * order, and never gets the header, extra or ad rows. Its indices therefore differ from
     * adapter positions in genericObjects.
     */
    public static ArrayList<NewsModelNew> newsModelListForDetail = new ArrayList<>();
    private Subscription getCategoryRequest;
    private String TYPE;
    private HomePageAdapter mAdapter_categories = null;
    private StaggeredGridLayoutManager _sGridLayoutManager;
    /**
     * The adapter receives this exact list at construction. Later changes must mutate it in place,
     * as swipeToRefresh does with clear(), and not replace it. The restore in onViewCreated
     * replaces it only because initRecyclerview runs afterwards.
     */
    private ArrayList<GenericObject> genericObjects = new ArrayList<>();
    private Parcelable mListState;
    /**
     * Inclusive item range of the next request. A refresh always resets it to 1..10, whatever
     * PAGGING_SIZE is.
     */
    private Integer PAGGING_START = 1;
    private Integer PAGGING_END = 10;
    private Integer PAGGING_SIZE = 10;
    /**
     * Stays true until the first item of a page has been placed. It selects the progress bar over
     * the snackbar, adds the header banner and gives the first item its own row type.
     */
    private Boolean isFirstTime = true;
    /**
     * ads_counter counts news items since the last ad slot. While firstTimeForAds is true, the
     * first slot waits one extra item.
     */
    private Boolean firstTimeForAds = true;
    private int ads_counter = 0;
    private Snackbar snackbar;

    private Action1<Throwable> failureCallback;

    public static CategoriesFragment newInstance(String TYPE) {

        CategoriesFragment fragment = new CategoriesFragment();

        Bundle args = new Bundle();
        args.putString("TYPE", TYPE);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_general;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeNewsRow;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.TYPE = getArguments().getString("TYPE", "");

        // A non-empty setting must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise. It changes only the step used by load-more, not the
        // first range.
        if (Utils.getDeviceConfig().getPaginationSize_Gallery() != null && Utils.getDeviceConfig().getPaginationSize_Gallery().length() > 0) {
            this.PAGGING_SIZE = Integer.parseInt(Utils.getDeviceConfig().getPaginationSize_Gallery());
        }

        Utils.googleAnalyticsTracker.trackScreenView("Kategori Sayfası: " + TYPE);

        Utils.Log(String.valueOf(TYPE));

        // Starts a fresh shared list for each view creation. A tablet restore below replaces it
        // again.
        newsModelListForDetail = new ArrayList<>();

        setSnackBar();

        // Retry uses the current PAGGING_START and PAGGING_END. Load-more has already advanced
        // them before the request, so retry asks again for the page that failed.
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");

                progressBar.hide();
                mSwipeRefreshLayout_categories.setRefreshing(false);
                snackbar.dismiss();

                String[] buttonNames = new String[]{getString(R.string.try_again_button)};

                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getDataFromServer(PAGGING_START, PAGGING_END);
                    }
                };

                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
            }
        };

        // Only tablets restore. On phones every field keeps its initial value, mListState stays
        // null, and the list is fetched again from item 1.
        if (savedInstanceState != null && Utils.isTablet()) {
            newsModelListForDetail = savedInstanceState.getParcelableArrayList(NEWS_STATE_KEY);
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
            PAGGING_START = savedInstanceState.getInt(PAGGING_START_STATE_KEY);
            PAGGING_END = savedInstanceState.getInt(PAGGING_END_STATE_KEY);
            isFirstTime = savedInstanceState.getBoolean(FIRSTTIME_STATE_KEY);
            progressBar.hide();
        }

        /**************** Create a swipe listener for swipe to refresh ***************/

        mSwipeRefreshLayout_categories.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.Log("onRefresh");

                swipeToRefresh();
            }
        });

        /************************** Set RecyclerView section ***********************/
        initRecyclerview();

        /***************************** get data from server **************************/

        if (savedInstanceState == null || !Utils.isTablet() || genericObjects.isEmpty()) {
            // A fresh start, or a recreation where nothing or no rows were restored, fetches.
            // After a tablet restore with rows, the restored state is shown as is.
            getDataFromServer(PAGGING_START, PAGGING_END);
        }
    }

    private void setSnackBar() {

        // An indefinite snackbar with a spinner added. It is shown while a later page loads and is
        // dismissed when data, an error or a false status arrives.
        snackbar = Snackbar.make(mRecyclerView, "Yükleniyor..", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snack_view = (Snackbar.SnackbarLayout) snackbar.getView();
        ProgressBar mProgressBar = new ProgressBar(mActivity);
        snack_view.addView(mProgressBar);

    }

    private void swipeToRefresh() {

        // Any in-flight page is cancelled first so its response cannot append to the cleared
        // lists.
        unsubscribeRequests();
        snackbar.dismiss();

        if (Utils.isTablet()) {
            // On tablets a new layout manager is created, and it restores mListState if one was
            // restored earlier.
            recyclerviewSetLayoutManager();
        }

        newsModelListForDetail.clear();
        isFirstTime = true;
        firstTimeForAds = true;
        mAdapter_categories.setMoreDataAvailable(true);
        ads_counter = 0;

        PAGGING_START = 1;
        PAGGING_END = 10;
        genericObjects.clear();
        mAdapter_categories.notifyDataSetChanged();
        getDataFromServer(PAGGING_START, PAGGING_END);
    }

    /**
     * Every call site passes the fields PAGGING_START and PAGGING_END, so the offline retry, which
     * reads the fields, asks for the same range.
     */
    private void getDataFromServer(final Integer paggindStart, final Integer paggingEnd) {

        if (!Utils.getConnected()) {

            String[] buttonNames = new String[]{getString(R.string.try_again_button)};

            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServer(PAGGING_START, PAGGING_END);
                }
            };

            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);

        } else {

            if (isFirstTime) {
                // The full-screen progress bar is used only for the first page; later pages use
                // the snackbar.
                progressBar.show();
            }

            Observable<HomePageResponseModel> request = App.mServiceManager.getService().getHomePageNew(TYPE, String.valueOf(paggindStart), String.valueOf(paggingEnd));
            getCategoryRequest = request
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<HomePageResponseModel>() {
                        @Override
                        public void call(HomePageResponseModel response) {

                            if (isFirstTime) {
                                progressBar.hide();
                            }

                            // With a false status, only the spinner and snackbar are stopped. The
                            // rows, the range and the more-data flag stay unchanged.
                            if (response.getStatus()) {
                                setData(response.getList());
                            } else {
                                mSwipeRefreshLayout_categories.setRefreshing(false);
                                snackbar.dismiss();
                            }
                        }
                    }, failureCallback);
        }
    }

    private void setData(ArrayList<NewsModelNew> data) {

        mSwipeRefreshLayout_categories.setRefreshing(false);

        // The snackbar is only shown for later pages, so it is dismissed only when isFirstTime is
        // already false.
        if (!isFirstTime) {
            snackbar.dismiss();
        }

        if (data != null && data.size() > 0) {
            if (isFirstTime) {
                // A header banner row goes first, once, when the ad settings enable HeaderBanner
                // for the news list with source GoogleDFP and status on.
                if (AdsUtils.getAdsModelDB(mActivity).getStatus() &&
                        AdsUtils.getAdsModelDB(mActivity).getPages().getNewsList().contains("HeaderBanner")
                        && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("GoogleDFP")
                        && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getStatus()) {
                    genericObjects.add(new GenericObject(661, "YOUR_DFP_HEADER_BANNER_AD_UNIT_ID"));
                }
            }
            for (int i = 0; i < data.size(); i++) {
                NewsModelNew current = data.get(i);

                // The first item of the first page gets row type 21, followed by an extra row of
                // type 17. Every other item gets type 25 on tablets or 20 on phones.
                if (i == 0 && isFirstTime) {
                    genericObjects.add(new GenericObject(21, current));
                    genericObjects.add(new GenericObject(17));
                    isFirstTime = false;
                } else {

                    if (Utils.isTablet()) {
                        genericObjects.add(new GenericObject(25, current));
                    } else {
                        genericObjects.add(new GenericObject(20, current));
                    }
                }

                newsModelListForDetail.add(current);

                ads_counter++;
                // Example: with a repeat time of 4, the first ad slot comes after 5 items and each
                // later one after 4. The counter is a field, so it carries over page boundaries.
                if (ads_counter == (firstTimeForAds ? Utils.getRepeatTime(mActivity, 1) + 1 : Utils.getRepeatTime(mActivity, 1))) {

                    ads_counter = 0;
                    firstTimeForAds = false;

                    // The counter resets at every slot even when the ad settings leave the slot
                    // empty.
                    if (AdsUtils.getAdsModelDB(mActivity).getStatus() &&
                            AdsUtils.getAdsModelDB(mActivity).getPages().getNewsList().contains("FeedRectangle")
                            && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")
                            && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                        genericObjects.add(new GenericObject(662, "YOUR_DFP_FEED_RECTANGLE_AD_UNIT_ID"));
                    }
                }
            }
        } else {
            // A null or empty page switches off more-data in the adapter. Only swipeToRefresh
            // turns it back on.
            mAdapter_categories.setMoreDataAvailable(false);
        }

        mAdapter_categories.notifyDataChanged();

    }

    private void initRecyclerview() {

        mRecyclerView.setHasFixedSize(false);
        recyclerviewSetLayoutManager();
        mAdapter_categories = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mAdapter_categories);

        mAdapter_categories.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Posted to the RecyclerView so the work runs on a later main-thread pass, outside
                // the adapter's callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {

                        // If the first page has not yet placed an item, the flag is cleared and no
                        // snackbar is shown.
                        if (!isFirstTime) {
                            snackbar.show();
                        } else {
                            isFirstTime = false;
                        }

                        // Example: with range 1..10 and size 10, the next range is 11..20. With
                        // size 15, it is 11..25.
                        PAGGING_START = PAGGING_END + 1;
                        PAGGING_END = PAGGING_END + PAGGING_SIZE;
                        getDataFromServer(PAGGING_START, PAGGING_END);
                    }
                });
            }
        });
    }

    private void recyclerviewSetLayoutManager() {

        if (Utils.isTablet()) {

            // An orientation value of 1 gives three columns and 2 gives four. Any other value
            // leaves spanCount at 0.
            int spanCount = 0;
            int orientation = Utils.getScreenOrientation(mActivity);

            if (orientation == 1) {
                spanCount = 3;
            } else if (orientation == 2) {
                spanCount = 4;
            }

            _sGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            // mListState is null unless a tablet restore set it. The saved scroll position is
            // applied before the manager is attached.
            _sGridLayoutManager.onRestoreInstanceState(mListState);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);

        } else {

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
            mLinearLayoutManager.onRestoreInstanceState(mListState);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only tablets save state, which matches the restore in onViewCreated. ads_counter and
        // firstTimeForAds are not saved, so after a restore they start from their initial values.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null && Utils.isTablet()) {
            outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
            outState.putParcelableArrayList(NEWS_STATE_KEY, newsModelListForDetail);
            outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
            outState.putInt(PAGGING_START_STATE_KEY, PAGGING_START);
            outState.putInt(PAGGING_END_STATE_KEY, PAGGING_END);
            outState.putBoolean(FIRSTTIME_STATE_KEY, isFirstTime);

            Utils.Log("onSaveInstanceState");
        }
    }

    @Override
    protected void onNewBundle(Bundle args) {
        super.onNewBundle(args);

        // Switches to the new category, then discards the current list and starts again from the
        // first range.
        this.TYPE = args.getString("TYPE");
        swipeToRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unsubscribeRequests();
    }

    /**
     * Only the most recent request reference is held and unsubscribed here.
     */
    private void unsubscribeRequests() {

        if (getCategoryRequest != null) {
            getCategoryRequest.unsubscribe();
        }
    }
}
