/*
 * Shows a paginated list of photo gallery items for one gallery ID, fetched with RxJava from the
 * app's service and mixed with ad entries. onViewCreated sets up the failure callback, restores
 * saved state, builds the list through initRecyclerView and requests the first page. The adapter's
 * load-more callback advances the PAGGING_START/PAGGING_END range and requests the next page, and
 * setData appends each result to genericObjects. swipeToRefresh and onNewBundle cancel the pending
 * request, clear the list and start again from item 1, while the shared isFirstTime flag decides
 * whether loading shows in the progress bar or in the snackbar.
 */
package tr.Dorrara.fragments.gallery;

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
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.GalleryMainModel;
import tr.Dorrara.api.models.GalleryResponseModel;
import tr.Dorrara.fragments.BaseFragment;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.OnLoadMoreListener;
import tr.Dorrara.utils.RxUtils;

public class PhotoGalleryFragment extends BaseFragment
{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StaggeredGridLayoutManager _sGridLayoutManager;
    private String ID;
    private int count = 0;
    private final String NEWS_STATE_KEY = "NEWS_STATE_KEY";
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private Parcelable mListState;
    private final String PAGGING_START_STATE_KEY = "PAGGING_START_STATE_KEY";
    private final String PAGGING_END_STATE_KEY = "PAGGING_END_STATE_KEY";
    private final String FIRSTTIME_STATE_KEY = "FIRSTTIME_STATE_KEY";
    private Integer PAGGING_START = 1;
    private Integer PAGGING_END = 10;
    private Integer PAGGING_SIZE = 10;
    private Boolean isFirstTime = true;

    private HomePageAdapter mAdapter_gallerymain = null;
    private ArrayList<GenericObject> genericObjects = new ArrayList<>();
    private Snackbar snackbar;

    /**
     * Stores the gallery ID under "ID", which onViewCreated and onNewBundle read back with
     * "Gundem" as the default when it is absent.
     */
    public static PhotoGalleryFragment newInstance(String id)
    {
        PhotoGalleryFragment fragment = new PhotoGalleryFragment();
        Bundle args = new Bundle();
        args.putString("ID", id);
        args.putInt("TYPE", 12);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout()
    {
        return R.layout.fragment_general;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeGalleryNewsPlusRow;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The ID is read again on each view creation, so a recreated view keeps the argument
        // passed to newInstance unless onNewBundle has replaced the field.
        this.ID = getArguments().getString("ID", "Gundem");
        Utils.Log(String.valueOf(ID));
        // Resetting the item counter restarts the ad spacing that setData derives from count.
        count = 0;

        setSnackBar();

        // One callback is shared by every request, so it must be assigned before the first
        // getDataFromServerGALLERY call below. Its retry button reuses the current PAGGING_START
        // and PAGGING_END fields, so it repeats the most recently requested range rather than the
        // first page.
        failureCallback = new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                Utils.Log("onFailure");

                progressBar.hide();
                snackbar.dismiss();

                String[] buttonNames = {getString(R.string.try_again_button)};
                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        getDataFromServerGALLERY(ID, PAGGING_START, PAGGING_END);
                    }
                };
                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
            }
        };

        // Restored items are assigned before initRecyclerView builds the adapter from
        // genericObjects, so the adapter is created with the restored list.
        if (savedInstanceState != null && savedInstanceState.containsKey(GENERICOBJECT_STATE_KEY)) {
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

        // The adapter must exist before any request, because setData and swipeToRefresh call into
        // mAdapter_gallerymain.
        initRecyclerView();

        // A configured page size replaces the default of 10. Integer.valueOf throws
        // NumberFormatException if the configured text is not a number.
        if(Utils.getDeviceConfig().getPaginationSize_Gallery() != null && Utils.getDeviceConfig().getPaginationSize_Gallery().length() > 0) {
            PAGGING_SIZE = Integer.valueOf(Utils.getDeviceConfig().getPaginationSize_Gallery());
        }

        // A restored instance shows its saved items and requests the first page again only when
        // the restored list is empty.
        if(savedInstanceState == null || !savedInstanceState.containsKey(GENERICOBJECT_STATE_KEY) || genericObjects.isEmpty()) {
            // PAGGING_END is set to the page size so that the first load-more continues from it;
            // with size 10 the first request covers items 1 to 10.
            PAGGING_END = PAGGING_SIZE;
            getDataFromServerGALLERY(ID, PAGGING_START, PAGGING_SIZE);
        }
    }

    /**
     * Builds one indefinite snackbar with an extra spinner, anchored to the list. It is shown for
     * later pages and dismissed when their responses or failures arrive.
     */
    private void setSnackBar() {
        String loadingText = "Yükleniyor..";

        snackbar = Snackbar
                .make(mRecyclerView, loadingText, Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout snack_view = (Snackbar.SnackbarLayout) snackbar.getView();

        ProgressBar progressBar = new ProgressBar(mActivity);

        snack_view.addView(progressBar);
    }

    private void getDataFromServerGALLERY(String id, Integer start, Integer end) {
        // When offline, no request is made; the dialog's retry button calls this method again with
        // the current range fields, which checks connectivity again.
        if(!Utils.getConnected()) {
            String[] buttonNames = {getString(R.string.try_again_button)};
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    getDataFromServerGALLERY(ID, PAGGING_START, PAGGING_END);
                }
            };
            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);
        }
        else {
            // Only the first page tracks the screen view and uses the centre progress bar; later
            // pages rely on the snackbar shown by the load-more callback.
            if(isFirstTime) {
                Utils.googleAnalyticsTracker.trackScreenView("FotoGaleri");
                progressBar.show();
            }

            Observable<GalleryResponseModel> request = App.mServiceManager.getService().getGalleryPage(id, String.valueOf(start), String.valueOf(end));

            // The subscription is kept so that swipeToRefresh and onDestroy can cancel it. Errors
            // go to the shared failureCallback.
            getPhotoGalleryRequest = request.compose(RxUtils.<GalleryResponseModel>applySchedulers()).subscribe(new Action1<GalleryResponseModel>()
            {
                @Override
                public void call(GalleryResponseModel response)
                {
                    if(isFirstTime) {
                        progressBar.hide();
                    }

                    // A false status appends nothing and leaves the more-data flag unchanged, so
                    // the same range can be requested again by the next load-more.
                    if(response.getStatus()) {
                        setData(response.getList());
                    }
                    else {
                        snackbar.dismiss();
                    }
                }

            }, failureCallback);
        }
    }

    /**
     * Used for pull-to-refresh and for a new gallery ID. It cancels the pending request before
     * clearing the list so that a late response cannot append old items to the cleared list.
     */
    private void swipeToRefresh() {
        // On tablets the layout manager is rebuilt so the grid follows the current orientation.
        if(Utils.isTablet()) {
            recyclerviewSetLayoutManager();
        }

        unsubscribeRequests();
        snackbar.dismiss();

        isFirstTime = true;

        // Re-enables paging after an empty page turned it off in setData.
        mAdapter_gallerymain.setMoreDataAvailable(true);
        count = 0;

        genericObjects.clear();
        mAdapter_gallerymain.notifyDataSetChanged();

        PAGGING_START = 1;
        PAGGING_END = 10;

        if(Utils.getDeviceConfig().getPaginationSize_Gallery() != null && Utils.getDeviceConfig().getPaginationSize_Gallery().length() > 0) {
            PAGGING_SIZE = Integer.valueOf(Utils.getDeviceConfig().getPaginationSize_Gallery());
        }

        PAGGING_END = PAGGING_SIZE;
        getDataFromServerGALLERY(ID, PAGGING_START, PAGGING_SIZE);

        // The swipe spinner is stopped at once, because progress is shown by the progress bar
        // while isFirstTime is true.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Appends one page of items to genericObjects. A null or empty page instead tells the adapter
     * that no more data is available, which stops further load-more calls.
     */
    private void setData(List<GalleryMainModel> data) {
        if(!isFirstTime) {
            snackbar.dismiss();
        }

        if(data != null && data.size()>0) {
            // The header banner is added only while isFirstTime is true, so it appears before the
            // first page's items and not before later pages.
            if(isFirstTime && AdsUtils.getAdsModelDB(mActivity).getStatus()) {
                if(AdsUtils.getAdsModelDB(mActivity).getPages().getGalleryList().contains("HeaderBanner") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getStatus()) {
                    GenericObject ad = new GenericObject(661, "YOUR_HEADER_BANNER_AD_UNIT_ID");
                    genericObjects.add(ad);
                }
            }

            for(int i = 0; i < data.size(); i++) {
                // Each item is wrapped with type code 27 on tablets and 12 otherwise; the adapter
                // chooses the view for each entry from this code.
                if(Utils.isTablet()) {
                    GenericObject genericObject_GALLERY = new GenericObject(27, data.get(i));
                    genericObjects.add(genericObject_GALLERY);
                }
                else {
                    GenericObject genericObject_GALLERY = new GenericObject(12, data.get(i));
                    genericObjects.add(genericObject_GALLERY);
                }
                // count keeps growing across pages and is reset only by onViewCreated and
                // swipeToRefresh. With a repeat time of 5, feed ads follow the 5th, 10th and 15th
                // items, even when those fall on different pages.
                count ++;

                if(count%Utils.getRepeatTime(mActivity, 0) == 0) {
                    if(AdsUtils.getAdsModelDB(mActivity).getStatus()) {
                        if(AdsUtils.getAdsModelDB(mActivity).getPages().getGalleryList().contains("FeedRectangle") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP") && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                            GenericObject ad = new GenericObject(662, "YOUR_FEED_RECTANGLE_AD_UNIT_ID");
                            genericObjects.add(ad);
                        }
                    }
                }
            }
        }
        else {
            mAdapter_gallerymain.setMoreDataAvailable(false);
        }

        mAdapter_gallerymain.notifyDataChanged();
    }

    /**
     * Called once per view creation; load-more requests are driven by the adapter through the
     * listener set here.
     */
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(false);
        recyclerviewSetLayoutManager();
        mAdapter_gallerymain = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mAdapter_gallerymain);

        mAdapter_gallerymain.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The request is posted to the list's message queue instead of running inside the
                // adapter's callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Utils.Log("Load More");

                        // The first load-more only clears isFirstTime and shows no snackbar; from
                        // the second one on, the snackbar shows until setData or the failure
                        // callback dismisses it.
                        if(!isFirstTime) {
                            snackbar.show();
                        }
                        else {
                            isFirstTime = false;
                        }

                        // Advances the range by one page; with size 10, items 1 to 10 become 11 to
                        // 20, then 21 to 30.
                        PAGGING_START = PAGGING_END + 1;
                        PAGGING_END += PAGGING_SIZE;
                        getDataFromServerGALLERY(ID, PAGGING_START, PAGGING_END);
                    }
                });
            }
        });
    }

    /**
     * Tablets get a vertical staggered grid whose column count comes from the orientation value,
     * and phones get a single linear column. Only the tablet branch sets _sGridLayoutManager.
     */
    private void recyclerviewSetLayoutManager() {
        if(Utils.isTablet()) {
            int slide = 0;

            // 1 = portrait, 2 = landscape
            int orientation = Utils.getScreenOrientation(mActivity);
            if(orientation == 1) {
                slide = 2;
            }
            else if(orientation == 2) {
                slide = 2;
            }

            _sGridLayoutManager = new StaggeredGridLayoutManager(slide, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);
        }
        else {
            LinearLayoutManager mLinearLayoutManager_categories = new LinearLayoutManager(mActivity);
            mRecyclerView.setLayoutManager(mLinearLayoutManager_categories);
        }
    }

    /**
     * State is saved only when _sGridLayoutManager is set, which happens only on tablets. Without
     * a saved list, onViewCreated requests the first page again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if(_sGridLayoutManager != null) {
            // The layout manager's scroll state is saved together with the items and the paging
            // range, so a restored list continues paging from where it stopped.
            outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
            outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
            outState.putInt(PAGGING_START_STATE_KEY, PAGGING_START);
            outState.putInt(PAGGING_END_STATE_KEY, PAGGING_END);
            outState.putBoolean(FIRSTTIME_STATE_KEY, isFirstTime);

            Utils.Log("onSaveInstanceState");
        }
    }

    /**
     * A new bundle switches the gallery ID and reloads from the first page through swipeToRefresh.
     */
    @Override
    protected void onNewBundle(Bundle args) {
        super.onNewBundle(args);

        ID = args.getString("ID", "Gundem");
        swipeToRefresh();
    }

    private Action1<Throwable> failureCallback;
    /**
     * Only the latest request is held, since each call to getDataFromServerGALLERY overwrites this
     * field.
     */
    private Subscription getPhotoGalleryRequest;
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the pending request keeps its callbacks from touching the progress bar,
        // snackbar or adapter after the fragment is destroyed.
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        // The field is null until the first online request, for example when the device was
        // offline at the start.
        if (getPhotoGalleryRequest != null) {
            getPhotoGalleryRequest.unsubscribe();
        }
    }
}
