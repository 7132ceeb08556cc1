/*
 * Shows a paged list of videos for one program section, requested by the id passed in the "URL"
 * argument. onViewCreated reads the arguments, builds the failure callback and the recycler view,
 * then requests the first page. Each response goes through setData, which wraps the videos as list
 * entries and inserts feed ads using a counter that carries across pages. The adapter's load-more
 * callback moves the PAGGING_START/PAGGING_END window forward and requests the next page, while
 * pull-to-refresh clears everything and starts again from item 1. On tablets the list, window, ad
 * counter and scroll state survive recreation through the saved-instance bundle.
 */
package tr.Dorrara.fragments;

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
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.api.models.VideoGalleryMainModel;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.RxUtils;

public class ProgramsDetailNewFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    /**
     * Bundle keys for onSaveInstanceState and the tablet restore in onViewCreated; each key that
     * is put has a matching get under the same key.
     */
    private final String NEWS_STATE_KEY = "NEWS_STATE_KEY";
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String PAGGING_START_STATE_KEY = "PAGGING_START_STATE_KEY";
    private final String PAGGING_END_STATE_KEY = "PAGGING_END_STATE_KEY";
    private final String FIRSTTIME_STATE_KEY = "FIRSTTIME_STATE_KEY";
    private final String ADS_COUNTER = "ADS_COUNTER";
    /**
     * Inclusive, 1-based item window of the last requested page; load-more moves it forward by
     * PAGGING_SIZE, so 1–10 becomes 11–20 with a size of 10.
     */
    private Integer PAGGING_START = 1;
    private Integer PAGGING_END = 10;
    /**
     * Page step, replaced by the device config's video pagination size when that is set. The first
     * window in onViewCreated still stays 1 to 10, so with a size of 15 the pages run 1–10, 11–25,
     * 26–40.
     */
    private Integer PAGGING_SIZE = 10;
    /**
     * Stays true until the first load-more call. While it is true, the full-screen progress bar is
     * shown and hidden around requests; after that the snackbar covers later pages.
     */
    private Boolean isFirstTime = true;
    private String URL;
    private String DOUBLECLICK_PARAM = "";
    private Parcelable mListState;
    // Request Managers
    private Subscription getProgramsRequest;
    // Callbacks
    private Action1<Throwable> failureCallback;
    // Adapters
    private HomePageAdapter mAdapter_gallerymain = null;

    private StaggeredGridLayoutManager _sGridLayoutManager;
    private ArrayList<GenericObject> genericObjects = new ArrayList<GenericObject>();
    private String DoubleClickParam = "";
    /**
     * Counts items since the last feed ad was inserted; it is a field so the ad spacing carries on
     * across pages.
     */
    private int ads_counter = 0;

    /**
     * The arguments are stored under "URL" and "AD" and read back in onViewCreated, so they
     * survive when the system recreates the fragment.
     */
    public static ProgramsDetailNewFragment newInstance(String URL, String DOUBLECLICK_PARAM) {
        ProgramsDetailNewFragment pdnfragm = new ProgramsDetailNewFragment();
        Bundle args = new Bundle();
        args.putString("URL", URL);
        args.putString("AD", DOUBLECLICK_PARAM);
        pdnfragm.setArguments(args);
        return pdnfragm;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_general;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeProgramsSection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // A missing URL falls back to the fixed default. The value is passed as the id of
            // every video request.
            URL = bundle.getString("URL", "yazboz");
            DOUBLECLICK_PARAM = bundle.getString("AD", "");
            Utils.Log(String.valueOf(URL));
            Utils.Log("DOUBLECLICK_PARAM: " + DOUBLECLICK_PARAM);
        }

        Utils.Log("DoubleClickParam: " + DoubleClickParam);

        // Callbacks
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");
                progressBar.hide();
                snackbar.dismiss();

                String[] buttonNames = {getString(R.string.try_again_button)};

                //Quest yes
                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getDataFromServerVIDEO(URL, PAGGING_START, PAGGING_END);
                    }
                };

                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
            }
        };

        // Restore runs only on tablets, matching onSaveInstanceState, which writes these keys only
        // when the staggered grid manager exists; phones start over and reload.
        if (savedInstanceState != null && Utils.isTablet()) {
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
            PAGGING_START = savedInstanceState.getInt(PAGGING_START_STATE_KEY);
            PAGGING_END = savedInstanceState.getInt(PAGGING_END_STATE_KEY);
            isFirstTime = savedInstanceState.getBoolean(FIRSTTIME_STATE_KEY);
            ads_counter = savedInstanceState.getInt(ADS_COUNTER);

            // Restored content is shown at once, so the loading indicator is not needed.
            progressBar.hide();
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.Log("onRefresh");
                swipeToRefresh();
            }
        });

        initRecyclerView();
        // The config value must be numeric text; Integer.valueOf throws NumberFormatException on
        // anything else.
        if (Utils.getDeviceConfig().getPaginationSize_Video() != null && Utils.getDeviceConfig().getPaginationSize_Video().length() > 0) {
            PAGGING_SIZE = Integer.valueOf(Utils.getDeviceConfig().getPaginationSize_Video());
        }
        // After tablet recreation the content comes from the restored state, and a request is sent
        // only when the restored list is empty.
        if (savedInstanceState == null || !Utils.isTablet() || genericObjects.isEmpty()) {
            //holderlar icin istek atilacak
            getDataFromServerVIDEO(URL, PAGGING_START, PAGGING_END);
        }

        // The response and failure callbacks and load-more all use this snackbar, so it must be
        // built before they run.
        setSnackBar();
    }

    private Snackbar snackbar;

    /**
     * Creates an indefinite snackbar anchored on the list, with a spinning ProgressBar added to
     * its layout. Load-more shows it for later pages; responses, failures and refresh dismiss it.
     */
    private void setSnackBar() {
        snackbar = Snackbar
                .make(mRecyclerView, "Yükleniyor..", Snackbar.LENGTH_INDEFINITE);

        // Show a progress indicator inside the snack bar
        Snackbar.SnackbarLayout snack_view = (Snackbar.SnackbarLayout) snackbar.getView();
        snack_view.addView(new ProgressBar(mActivity));
    }

    /**
     * Sends one request for items PAGGINGSTART..PAGGINGEND, or, when offline, shows a dialog whose
     * retry calls back here with the current window. The subscription is kept so
     * unsubscribeRequests can cancel it.
     */
    private void getDataFromServerVIDEO(String ID, Integer PAGGINGSTART, Integer PAGGINGEND) {

        if (Utils.getConnected() == false) {
            String[] buttonNames = {getString(R.string.try_again_button)};

            //Quest yes
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServerVIDEO(URL, PAGGING_START, PAGGING_END);
                }
            };

            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);
        } else {
            // A screen view is tracked for every page request, not once per screen.
            Utils.googleAnalyticsTracker.trackScreenView("ProgramlarDetay: " + URL);

            if (isFirstTime) {
                progressBar.show();
            }

            Observable<VideoGalleryMainModel> request = App.mServiceManager.getService().getVideoGalleryMain(String.valueOf(ID), String.valueOf(PAGGINGSTART), String.valueOf(PAGGINGEND));
            getProgramsRequest = request.compose(RxUtils.<VideoGalleryMainModel>applySchedulers())
                    .subscribe(new Action1<VideoGalleryMainModel>() {
                        @Override
                        public void call(VideoGalleryMainModel response) {
                            // Service response has been got so hide progress bar on swipe refresh or loadind view
                            if (isFirstTime) {
                                progressBar.hide();
                            }

                            snackbar.dismiss();

                            // A response with a false status leaves the list unchanged and sets no
                            // end-of-data flag.
                            if (response.getStatus()) {
                                setData(response);
                            }
                        }
                    }, failureCallback);
        }
    }

    /**
     * Turns each video into a news-style entry that carries the ad parameter and appends it. An
     * empty or missing list marks the end of data, so the adapter stops asking for more.
     */
    private void setData(VideoGalleryMainModel aPVideoGalleryMain) {

        if (aPVideoGalleryMain.getList() != null && aPVideoGalleryMain.getList().size() > 0) {
            for (int i = 0; i < aPVideoGalleryMain.getList().size(); i++) {

                // The ad goes in before the item that brings the counter to the repeat time. With
                // a repeat time of 5, ads land before the 5th, 10th and 15th video, counted across
                // pages.
                ads_counter++;
                if (ads_counter == Utils.getRepeatTime(mActivity, 0)) {
                    ads_counter = 0;
                    // The ad is added only if the stored ad config is on, lists FeedRectangle for
                    // the program detail page, uses GoogleDFP as the source and has the
                    // rectangle's status on. Otherwise the counter still resets and no ad is
                    // added.
                    if (AdsUtils.getAdsModelDB(mActivity).getStatus() && AdsUtils.getAdsModelDB(mActivity).getPages().getProgramDetailList().contains("FeedRectangle") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                        genericObjects.add(new GenericObject(662, "/YOUR_NETWORK_CODE/example_app/display/other/300x250"));
                    }
                }

                VideoGalleryMainModel.VideoModel aPVideoItem = (VideoGalleryMainModel.VideoModel) aPVideoGalleryMain.getList().get(i);
                NewsModelNew holderNewsContent = new NewsModelNew();
                holderNewsContent.setTitle(aPVideoItem.getTitle());
                holderNewsContent.setListImage(aPVideoItem.getDetailImage());
                holderNewsContent.setArticleTarget(aPVideoItem.getVideoMobileUrl());
                holderNewsContent.setCreatedDate(aPVideoItem.getCreatedDateReal());
                holderNewsContent.setDoubleClickParameter(DOUBLECLICK_PARAM);
                genericObjects.add(new GenericObject(23, holderNewsContent));
            }
        } else {
            mAdapter_gallerymain.setMoreDataAvailable(false);
            // adapter has finished adding
        }
        // Runs in both branches, so the adapter refreshes after items are appended or after the
        // end-of-data flag changes.
        mAdapter_gallerymain.notifyDataChanged();
    }

    // Pull to Refresh
    private void swipeToRefresh() {
        // The tablet layout manager is rebuilt so the column count follows the current
        // orientation.
        if (Utils.isTablet()) {
            recyclerviewSetLayoutManager();
        }

        isFirstTime = true;
        // Cancelling first stops a page that is still in flight from being appended to the list
        // after it is cleared.
        unsubscribeRequests();
        snackbar.dismiss();
        ads_counter = 0;
        // Undoes an earlier end-of-data mark so paging works again after refresh.
        mAdapter_gallerymain.setMoreDataAvailable(true);
        genericObjects.clear();
        mAdapter_gallerymain.notifyDataSetChanged();
        PAGGING_START = 1;
        PAGGING_END = 10;
        if (Utils.getDeviceConfig().getPaginationSize_Video() != null && Utils.getDeviceConfig().getPaginationSize_Video().length() > 0) {
            PAGGING_SIZE = Integer.valueOf(Utils.getDeviceConfig().getPaginationSize_Video());
        }
        // Unlike the first load in onViewCreated, the refreshed first page spans the configured
        // size, for example 1 to 15 with a size of 15.
        PAGGING_END = PAGGING_SIZE;
        getDataFromServerVIDEO(URL, PAGGING_START, PAGGING_END);
        // The swipe spinner stops at once; because isFirstTime is true, the progress bar shows the
        // reload instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(false);
        recyclerviewSetLayoutManager();
        mAdapter_gallerymain = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mAdapter_gallerymain);
        // The work is posted to the view's queue, so it runs after the adapter's callback returns.
        // The first call only clears isFirstTime; later calls show the snackbar. With an end of 10
        // and a size of 10, the next window becomes 11–20.
        mAdapter_gallerymain.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.Log("Load More");

                        if (!isFirstTime) {
                            snackbar.show();
                        } else {
                            isFirstTime = false;
                        }
                        PAGGING_START = PAGGING_END + 1;
                        PAGGING_END = PAGGING_END + PAGGING_SIZE;
                        getDataFromServerVIDEO(URL, PAGGING_START, PAGGING_END);
                    }
                });
            }
        });
    }

    /**
     * Tablets get a vertical staggered grid, with one column when Utils.getScreenOrientation
     * returns 1 and two columns when it returns 2; phones get a plain linear list.
     */
    private void recyclerviewSetLayoutManager() {
        if (Utils.isTablet()) {

            int numberOfColumn = 0;

            int screenOrientation = Utils.getScreenOrientation(mActivity);
            if (screenOrientation == 1) {
                numberOfColumn = 1;
            } else if (screenOrientation == 2) {
                numberOfColumn = 2;
            }

            _sGridLayoutManager = new StaggeredGridLayoutManager(numberOfColumn, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManager_categories = new LinearLayoutManager(mActivity);
            mRecyclerView.setLayoutManager(mLinearLayoutManager_categories);
        }
    }

    // This method is used to save scroll position of RecyclerView
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only tablets save state, since _sGridLayoutManager is assigned only on the tablet path.
        // The list, window, ad counter and flag are saved so onViewCreated can continue paging
        // where it stopped.
        if (_sGridLayoutManager != null && Utils.isTablet()) {
            outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
            outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
            outState.putInt(PAGGING_START_STATE_KEY, PAGGING_START);
            outState.putInt(PAGGING_END_STATE_KEY, PAGGING_END);
            outState.putInt(ADS_COUNTER, ads_counter);
            outState.putBoolean(FIRSTTIME_STATE_KEY, isFirstTime);
            Utils.Log("onSaveInstanceState");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending page request so its callbacks do not touch the fragment after it is
        // destroyed.
        unsubscribeRequests();
    }

    // Helpers
    private void unsubscribeRequests() {
        // Stays null until the first request is sent, for example while the device has been
        // offline.
        if (getProgramsRequest != null) {
            getProgramsRequest.unsubscribe();
        }
    }
}
