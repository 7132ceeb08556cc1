/*
 * Shows the full list of video programs from a single request, with optional header and feed ads.
 * onViewCreated restores any saved list, sets up pull-to-refresh and the recycler view, then
 * requests data unless a non-empty list was restored. Each response goes through setData, which
 * rebuilds the list from scratch. isFirstTime decides whether a header banner leads the list, and
 * refresh sets it back to true. There is no paging: the load-more listener only logs.
 */
package tr.Dorrara.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.VideoProgramsModel;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.RxUtils;

public class ProgramsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout_programs;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    /**
     * Keys shared by onSaveInstanceState and the restore in onViewCreated.
     */
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String FIRSTTIME_STATE_KEY = "FIRSTTIME_STATE_KEY";
    /**
     * Stays true until setData has built a list once; the header banner ad is placed at the top
     * only while it is true.
     */
    private Boolean isFirstTime = true;
    /**
     * Scroll state from the saved bundle, applied to the grid layout manager in initRecyclerview
     * on tablets.
     */
    private Parcelable mListState;
    // Request Managers
    private Subscription getProgramsRequest;
    // Callbacks
    private Action1<Throwable> failureCallback;
    // Adapters
    private HomePageAdapter mAdapter_programs = null;

    private StaggeredGridLayoutManager _sGridLayoutManager;
    private ArrayList<GenericObject> genericObjects = new ArrayList<GenericObject>();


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

        // Unlike the detail screen, restore runs on any device. It must happen before
        // initRecyclerview, which hands genericObjects to the adapter and reads mListState.
        if (savedInstanceState != null) {
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
            isFirstTime = savedInstanceState.getBoolean(FIRSTTIME_STATE_KEY);

            progressBar.hide();
        }

        // Callbacks
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");
                progressBar.hide();

                String[] buttonNames = {getString(R.string.try_again_button)};

                //Quest yes
                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        getDataFromServer();
                    }
                };

                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
            }
        };

        // Refresh clears the list and sets isFirstTime, so the rebuilt list gets its header banner
        // again. The swipe spinner stops at once and the progress bar covers the reload.
        mSwipeRefreshLayout_programs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.Log("onRefresh");
                isFirstTime = true;
                genericObjects.clear();
                mAdapter_programs.notifyDataSetChanged();
                mSwipeRefreshLayout_programs.setRefreshing(false);

                //holderlar icin istek atilacak
                getDataFromServer();
            }
        });

        initRecyclerview();

        Utils.googleAnalyticsTracker.trackScreenView("Programlar");

        // The request is skipped only when a non-empty list came back from the saved state.
        if (savedInstanceState == null || genericObjects.isEmpty()) {
            //holderlar icin istek atilacak
            getDataFromServer();
        }
    }

    /**
     * When offline, shows a dialog whose retry calls this method again. Otherwise it shows the
     * progress bar and replaces any earlier subscription with a new one.
     */
    private void getDataFromServer() {

        if (Utils.getConnected() == false) {

            String[] buttonNames = {getString(R.string.try_again_button)};

            //Quest yes
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServer();
                }
            };

            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);
        } else {

            progressBar.show();

            Observable<ArrayList<VideoProgramsModel>> request = App.mServiceManager.getService().getVideoPrograms("YOUR_APP_KEY", true);
            // Cancelling the previous subscription first means only the latest response reaches
            // setData.
            unsubscribeRequests();
            getProgramsRequest = request.compose(RxUtils.<ArrayList<VideoProgramsModel>>applySchedulers())
                    .subscribe(new Action1<ArrayList<VideoProgramsModel>>() {
                        @Override
                        public void call(ArrayList<VideoProgramsModel> response) {
                            // Service response has been got so hide progress bar on swipe refresh or loadind view
                            progressBar.hide();
                            setData(response);
                        }
                    }, failureCallback);
        }
    }

    /**
     * A null response leaves the list unchanged. Otherwise the list is cleared and rebuilt, so
     * repeated calls do not duplicate entries.
     */
    private void setData(ArrayList<VideoProgramsModel> aPPrograms) {
        if (aPPrograms != null) {
            genericObjects.clear();

            if (isFirstTime) {
                // The header banner needs all four checks: ads on, HeaderBanner listed for the
                // program page, GoogleDFP as the source and the banner's own status on.
                if (AdsUtils.getAdsModelDB(mActivity).getStatus() && AdsUtils.getAdsModelDB(mActivity).getPages().getProgramList().contains("HeaderBanner") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getStatus()) {
                    genericObjects.add(new GenericObject(661, "/YOUR_NETWORK_CODE/example_app/display/other/320x142"));
                }
                isFirstTime = false;
            }

            // The counter is local, so ad spacing restarts with each response. An ad goes after
            // every Nth program; with a repeat time of 3, that is after the 3rd, 6th and 9th.
            int ads_counter = 0;

            for (int i = 0; i < aPPrograms.size(); i++) {
                genericObjects.add(new GenericObject(22, aPPrograms.get(i), 0));
                ads_counter++;

                if (ads_counter == Utils.getRepeatTime(mActivity, 0)) {
                    ads_counter = 0;

                    if (AdsUtils.getAdsModelDB(mActivity).getStatus() && AdsUtils.getAdsModelDB(mActivity).getPages().getProgramList().contains("FeedRectangle") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                        genericObjects.add(new GenericObject(662, "/YOUR_NETWORK_CODE/example_app/display/other/300x250"));
                    }
                }
            }
            // One final entry of type 9 closes the list after all programs and ads.
            genericObjects.add(new GenericObject(9));

            mAdapter_programs.notifyDataSetChanged();
        }
    }

    private void initRecyclerview() {
        mRecyclerView.setHasFixedSize(false);
        if (Utils.isTablet()) {

            int numberOfColumn = 0;

            int screenOrientation = Utils.getScreenOrientation(mActivity);
            if (screenOrientation == 1) {
                numberOfColumn = 1;
            } else if (screenOrientation == 2) {
                numberOfColumn = 2;
            }

            _sGridLayoutManager = new StaggeredGridLayoutManager(numberOfColumn, StaggeredGridLayoutManager.VERTICAL);
            // Puts back the scroll position saved before recreation; on phones the saved state is
            // not applied.
            _sGridLayoutManager.onRestoreInstanceState(mListState);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManager_programs = new LinearLayoutManager(mActivity);
            mRecyclerView.setLayoutManager(mLinearLayoutManager_programs);
        }

        mAdapter_programs = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mAdapter_programs);
        // The listener only logs, since the whole list arrives in one response.
        mAdapter_programs.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Utils.Log("Load More");
            }
        });
    }

    // This method is used to save scroll position of RecyclerView
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved on any device once the list has a layout manager, so onViewCreated can
        // skip the request on recreation.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
            outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
            outState.putBoolean(FIRSTTIME_STATE_KEY, isFirstTime);
            Utils.Log("onSaveInstanceState");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so its callbacks do not run after destroy.
        unsubscribeRequests();
    }

    // Helpers
    private void unsubscribeRequests() {
        if (getProgramsRequest != null) {
            getProgramsRequest.unsubscribe();
        }
    }
}
