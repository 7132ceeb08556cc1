/*
 * Shows a paged list of videos for one category, fetched with RxJava from the app's service, and
 * inserts ad rows according to the stored ads settings. onViewCreated reads the arguments, builds
 * the failure handler, restores tablet state and starts the first request; the adapter's load-more
 * callback moves the PAGGING_START/PAGGING_END window forward and requests again. Each successful
 * response goes through setData, which turns video models into NewsModelNew items wrapped in
 * GenericObject rows. Those rows are appended to the genericObjects list that the HomePageAdapter
 * shares. swipeToRefresh and onNewBundle cancel the running request, clear both lists and reload
 * from the first window.
 */
package tr.Dorrara.fragments.gallery.video;

import android.content.DialogInterface;
import android.content.res.Configuration;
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
import tr.Dorrara.fragments.BaseFragment;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.RxUtils;
import tr.Dorrara.utils.db.AdsParamDB;

public class VideoGalleryFragment extends BaseFragment {
    /**
     * Static and public, so every instance shares it. It holds the news items alone, without ad
     * rows, and is replaced in onViewCreated and cleared on refresh.
     */
    public static ArrayList<NewsModelNew> newsModelListForDetail = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    private StaggeredGridLayoutManager _sGridLayoutManager;
    /**
     * Only the latest request is kept here, so unsubscribeRequests can cancel only that one.
     */
    private Subscription getVideoRequest;
    /**
     * Shared by every request; built in onViewCreated, so it must exist before
     * getDataFromServerVIDEO is first called.
     */
    private Action1<Throwable> failureCallback;
    private String ID;
    private Integer TYPE;
    private Snackbar snackbar;
    /**
     * Bundle keys, written only in tablet mode in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private final String NEWS_STATE_KEY = "NEWS_STATE_KEY";
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String PAGGING_START_STATE_KEY = "PAGGING_START_STATE_KEY";
    private final String PAGGING_END_STATE_KEY = "PAGGING_END_STATE_KEY";
    private final String FIRSTTIME_STATE_KEY = "FIRSTTIME_STATE_KEY";
    /**
     * Restored from the bundle on tablets.
     */
    private Parcelable mListState;
    /**
     * Inclusive item window sent to the service, for example 1–10. PAGGING_SIZE is the step that
     * load-more adds.
     */
    private Integer PAGGING_START = 1, PAGGING_END = 10, PAGGING_SIZE = 10;
    /**
     * True until the first load-more; while true, setData adds the header banner row and load-more
     * shows no snackbar.
     */
    private Boolean isFirstTime = true;
    /**
     * Stays empty when no AdsParamDB entry matches the category's URL name.
     */
    private String DoubleClickParam = "";

    /**
     * TYPE is fixed to 13, the only value setData acts on.
     */
    public static VideoGalleryFragment newInstance(String mCategoryId, String nameforurl) {
        VideoGalleryFragment mVideoGalleryFragment = new VideoGalleryFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("ID", mCategoryId);
        mBundle.putInt("TYPE", 13);
        mBundle.putString("NAME_FOR_URL", nameforurl);
        mVideoGalleryFragment.setArguments(mBundle);
        return mVideoGalleryFragment;
    }



    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_general;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeVideoRow;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no "ID" argument the category falls back to "Gundem"; with no TYPE the value is 0
        // and setData ignores every response.
        TYPE = bundle.getInt("TYPE", 0);
        ID = bundle.getString("ID", "Gundem");
        String nameForUrl = bundle.getString("NAME_FOR_URL", "");

        Utils.Log(String.valueOf(TYPE));
        Utils.Log(String.valueOf(ID));
        Utils.Log(nameForUrl);

        //--------------DFP Url Params------------//
        AdsParamDB adsParamDB = AdsParamDB.getSingle(nameForUrl);
        // Every item built in setData receives this value.
        if (adsParamDB != null) DoubleClickParam = adsParamDB.getDoubleclickparameter();
        else DoubleClickParam = "";
        Utils.Log("DoubleClickParam: " + DoubleClickParam);

        setSnackBar();

        // A new list on each view creation, so items from an earlier view do not carry over.
        newsModelListForDetail = new ArrayList<>();
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");
                progressBar.hide();
                snackbar.dismiss();

                // The retry button re-requests PAGGING_START/PAGGING_END as they stand when it is
                // clicked, which is the window that failed.
                String[] buttons = {getString(R.string.try_again_button)};
                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDataFromServerVIDEO(ID, PAGGING_START, PAGGING_END);
                    }
                };
                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttons);
            }
        };

        // Restore happens only on tablets, matching onSaveInstanceState, which saves only there.
        // Phones always start again from the first window.
        if (savedInstanceState != null && Utils.isTablet()) {
            newsModelListForDetail = savedInstanceState.getParcelableArrayList(NEWS_STATE_KEY);
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
            PAGGING_START = savedInstanceState.getInt(PAGGING_START_STATE_KEY);
            PAGGING_END = savedInstanceState.getInt(PAGGING_END_STATE_KEY);
            isFirstTime = savedInstanceState.getBoolean(FIRSTTIME_STATE_KEY);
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
        // A config value that is not numeric would make Integer.valueOf throw
        // NumberFormatException. If the value is absent, the size stays 10.
        if (Utils.getDeviceConfig().getPaginationSize_Video() != null && Utils.getDeviceConfig().getPaginationSize_Video().length() > 0) {
            PAGGING_SIZE = Integer.valueOf(Utils.getDeviceConfig().getPaginationSize_Video());
        }
        // A tablet restore shows its saved items; it requests the current window only when the
        // restored list is empty, as after a recreation while the first page was loading.
        if (savedInstanceState == null || !Utils.isTablet() || genericObjects.isEmpty()) {
            getDataFromServerVIDEO(ID, PAGGING_START, PAGGING_END);
        }

    }

    /**
     * Built once per view with an indefinite duration and a spinner added to its layout. It is
     * shown by later load-mores and hidden when a request succeeds or fails.
     */
    private void setSnackBar() {
        snackbar = Snackbar.make(mRecyclerView, "Yükleniyor..", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snack_view = (Snackbar.SnackbarLayout) snackbar.getView();
        ProgressBar progressBar = new ProgressBar(mActivity);
        snack_view.addView(progressBar);
    }

    /**
     * When offline, no request is made; the alert's retry button calls this method again with the
     * current window.
     */
    private void getDataFromServerVIDEO(String categoryId, Integer pgstart, Integer pgend) {
        if (!Utils.getConnected()) {
            String[] buttons = {getString(R.string.try_again_button)};
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServerVIDEO(ID, PAGGING_START, PAGGING_END);
                }
            };
            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttons);
        } else {
            Utils.googleAnalyticsTracker.trackScreenView("VideoGaleri");

            progressBar.show();
            // The service takes every parameter as a string, so the window 11–20 is sent as "11"
            // and "20".
            Observable<VideoGalleryMainModel> request = App.mServiceManager.getService().getVideoGalleryMain(String.valueOf(categoryId), String.valueOf(pgstart), String.valueOf(pgend));
            getVideoRequest = request
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<VideoGalleryMainModel>() {
                        @Override
                        public void call(VideoGalleryMainModel response) {
                            progressBar.hide();
                            snackbar.dismiss();
                            // A response whose status is false hides the loaders but adds nothing
                            // and leaves the adapter's more-data flag unchanged.
                            if( response.getStatus())
                                setData(response);
                        }
                    }, failureCallback);
        }
    }

    private void setData(VideoGalleryMainModel videogallerymainmodel) {
        if (TYPE == 13) {
            // This snackbar belongs to a later page; it was already dismissed in the success
            // callback.
            if (videogallerymainmodel.getList() != null && videogallerymainmodel.getList().size() > 0 && !isFirstTime) {
                snackbar.dismiss();
            }

            if (videogallerymainmodel.getList() != null && videogallerymainmodel.getList().size() > 0) {
                // The header banner goes in only before the first load-more, and only if the ads
                // settings are active, list the video page's header banner, use the GoogleDFP
                // source and are enabled.
                if (isFirstTime && AdsUtils.getAdsModelDB(mActivity).getStatus() && AdsUtils.getAdsModelDB(mActivity).getPages().getVideoList().contains("HeaderBanner") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getStatus()) {
                    genericObjects.add(new GenericObject(661, "/00000000/example_android_1/display/other/320x142"));
                }
                for (int i = 0; i < videogallerymainmodel.getList().size(); i++) {
                    VideoGalleryMainModel.VideoModel currentnews = videogallerymainmodel.getList().get(i);

                    NewsModelNew newsModelNew = new NewsModelNew();
                    newsModelNew.setArticleId(currentnews.getId());
                    newsModelNew.setTitle(currentnews.getTitle());
                    newsModelNew.setSpot(currentnews.getSpot());
                    newsModelNew.setCreatedDate(currentnews.getCreatedDateReal());
                    newsModelNew.setDetailImage(currentnews.getDetailImage());
                    newsModelNew.setDetailImageVertical(currentnews.getDetailImageVertical());
                    newsModelNew.setListImage(currentnews.getListImage());
                    newsModelNew.setListImageVertical(currentnews.getListImageVertical());
                    newsModelNew.setSliderImage(currentnews.getSliderImage());
                    newsModelNew.setSliderImageVertical(currentnews.getSliderImageVertical());
                    newsModelNew.setUrl(currentnews.getUrl());
                    newsModelNew.setVideoMobileUrl(currentnews.getVideoMobileUrl());

                    newsModelNew.setArticleUrlType(6);
                    newsModelNew.setDoubleClickParameter(DoubleClickParam);

                    // Tablets and phones use different GenericObject type codes, so the adapter
                    // can lay the same item out differently.
                    if (Utils.isTablet()) {
                        genericObjects.add(new GenericObject(28, newsModelNew));
                    } else {
                        genericObjects.add(new GenericObject(13, newsModelNew));
                    }

                    // After each item, an ad rectangle is added when the running count divides
                    // evenly by the repeat time and the feed-rectangle settings allow it. With a
                    // repeat time of 5, ads follow items 5, 10, 15. The count continues across
                    // pages because the list is cumulative.
                    newsModelListForDetail.add(newsModelNew);
                    //------Reklam Eklenecek mi?-------//

                    if (newsModelListForDetail.size() % Utils.getRepeatTime(mActivity, 0) == 0 && AdsUtils.getAdsModelDB(mActivity).getStatus() && AdsUtils.getAdsModelDB(mActivity).getPages().getVideoList().contains("FeedRectangle") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                        genericObjects.add(new GenericObject(662, "/00000000/example_android_1/display/other/300x250"));
                    }
                }
            } else {
                // An empty or null list marks the end, so the adapter stops asking for more.
                mAdapter_gallerymain.setMoreDataAvailable(false);
            }
            mAdapter_gallerymain.notifyDataChanged();
        }
    }

    /**
     * Shared by pull-to-refresh and onNewBundle; it rebuilds everything from the first window.
     */
    private void swipeToRefresh() {
        if (Utils.isTablet()) {
            recyclerviewSetLayoutManager();
        }
        // Cancelling first keeps a late response from the old window from being appended to the
        // cleared lists.
        unsubscribeRequests();
        // Resetting this lets the header banner be added again on the fresh first page.
        isFirstTime = true;
        mAdapter_gallerymain.setMoreDataAvailable(true);
        newsModelListForDetail.clear();
        genericObjects.clear();
        mAdapter_gallerymain.notifyDataSetChanged();

        // The window is reset to 1 through PAGGING_SIZE.
        PAGGING_START = 1;
        PAGGING_END = 10;
        if (Utils.getDeviceConfig().getPaginationSize_Video() != null && Utils.getDeviceConfig().getPaginationSize_Video().length() > 0) {
            PAGGING_SIZE = Integer.valueOf(Utils.getDeviceConfig().getPaginationSize_Video());
        }
        // Unlike onViewCreated, which keeps the initial 10, the first window here ends at
        // PAGGING_SIZE; with a size of 20 the request is 1–20.
        PAGGING_END = PAGGING_SIZE;
        getDataFromServerVIDEO(ID, PAGGING_START, PAGGING_END);
        // The swipe spinner stops at once; the progress bar shows the request that is in flight.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Created in initRecyclerView; setData and swipeToRefresh use it, so initRecyclerView must run
     * before any response arrives.
     */
    private HomePageAdapter mAdapter_gallerymain = null;
    /**
     * Declared with an initializer but replaced by the restored list on tablets. The adapter holds
     * a reference to whichever list exists when initRecyclerView runs.
     */
    private ArrayList<GenericObject> genericObjects = new ArrayList<>();

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(false);
        recyclerviewSetLayoutManager();

        mAdapter_gallerymain = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mAdapter_gallerymain);

        // Posted to the RecyclerView so the list and window change outside the adapter's own
        // callback.
        mAdapter_gallerymain.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.Log("Load More");
                        // The first load-more only clears isFirstTime; later ones show the loading
                        // snackbar.
                        if (!isFirstTime) {
                            snackbar.show();
                        } else {
                            isFirstTime = false;
                        }

                        // The window moves past the last end: with a size of 10, 1–10 becomes
                        // 11–20, then 21–30.
                        PAGGING_START = PAGGING_END + 1;
                        PAGGING_END = PAGGING_END + PAGGING_SIZE;
                        getDataFromServerVIDEO(ID, PAGGING_START, PAGGING_END);
                    }
                });
            }
        });
    }

    /**
     * Tablets get a two-column vertical staggered grid, which is also what enables the state
     * saving in onSaveInstanceState; phones get a vertical linear list.
     */
    private void recyclerviewSetLayoutManager() {
        if (Utils.isTablet()) {
            int columns = 0;

            final int orientation = Utils.getScreenOrientation(mActivity);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                columns = 2;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns = 2;
            }

            _sGridLayoutManager = new StaggeredGridLayoutManager(columns, LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManager_categories = new LinearLayoutManager(mActivity);
            mRecyclerView.setLayoutManager(mLinearLayoutManager_categories);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // _sGridLayoutManager is set only on tablets, so phones save nothing here.
        if (_sGridLayoutManager != null && Utils.isTablet()) {
            outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
            outState.putParcelableArrayList(NEWS_STATE_KEY, newsModelListForDetail);
            outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
            outState.putInt(PAGGING_START_STATE_KEY, PAGGING_START);
            outState.putInt(PAGGING_END_STATE_KEY, PAGGING_END);
            outState.putBoolean(FIRSTTIME_STATE_KEY, isFirstTime);
            Utils.Log("onSaveInstanceState");
        }
    }

    /**
     * Reuses this fragment for a new category: the arguments and DoubleClick parameter are
     * re-read, then the list is rebuilt through swipeToRefresh.
     */
    @Override
    protected void onNewBundle(Bundle newBundle) {
        super.onNewBundle(newBundle);

        TYPE = newBundle.getInt("TYPE", 0);
        ID = newBundle.getString("ID", "Gundem");
        String nameForUrl = newBundle.getString("NAME_FOR_URL", "");
        AdsParamDB adsParamDB = AdsParamDB.getSingle(nameForUrl);
        if (adsParamDB != null) DoubleClickParam = adsParamDB.getDoubleclickparameter();
        else DoubleClickParam = "";

        Utils.Log("DoubleClickParam: " + DoubleClickParam);
        swipeToRefresh();
    }

    /**
     * Cancelling here keeps a pending response from touching views after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        if (getVideoRequest != null) getVideoRequest.unsubscribe();
    }
}
