/*
 * Shows a list of writer entries fetched from the service, with pull-to-refresh, a retry dialog on
 * failure, and state kept across recreation. onViewCreated restores the row list, scroll state and
 * isFirstTime from the bundle, builds the shared failure callback, wires up the list and the
 * refresh listener, then calls getData when needed. getData checks connectivity and cancels any
 * earlier request. On success it turns each returned item into a GenericObject row, appends it to
 * genericObjects, and adds one closing row; the adapter holds this same list object.
 * onSaveInstanceState writes the three values back, and onDestroy cancels the pending request.
 */
package tr.Dorrara.fragments.writers;

import android.content.DialogInterface;
import android.content.res.Configuration;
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
import java.util.Calendar;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.WritersMainModel;
import tr.Dorrara.fragments.BaseFragment;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.RxUtils;

public class WritersFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout_writers;

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Scroll state read from the bundle. It stays null on a first creation and is handed to the
     * layout manager in initRecyclerview.
     */
    private Parcelable mListState;
    /**
     * These keys are used in pairs by onSaveInstanceState and onViewCreated. Renaming only one
     * side would lose that piece of state on recreation.
     */
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String FIRSTTIME_STATE_KEY = "FIRSTTIME_STATE_KEY";

    private StaggeredGridLayoutManager _sGridLayoutManager;
    private HomePageAdapter mAdapter_writers = null;

    /**
     * Backing list for the adapter. The adapter is built on this object, so later changes are made
     * in place with add or clear, followed by notifyDataSetChanged.
     */
    private ArrayList<GenericObject> genericObjects = new ArrayList<>();

    /**
     * Stays true until a response arrives and is reset by a pull-to-refresh. After a restore it
     * decides whether a new request is made.
     */
    private Boolean isFirstTime = true;

    /**
     * Error handler shared by every request getData makes. It is created in onViewCreated before
     * the first getData call, which relies on it being set.
     */
    private Action1<Throwable> failureCallback;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_general;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeColumnistSection;
    }

    @Override
    public boolean isEventBusActive() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {

            // The saved list must replace genericObjects before initRecyclerview builds the
            // adapter, because the adapter keeps the list object it is given.
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
            isFirstTime = savedInstanceState.getBoolean(FIRSTTIME_STATE_KEY);

            // Restored rows are already present, so the loading indicator is hidden at once.
            progressBar.hide();
        }

        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");

                progressBar.hide();

                // The retry button calls getData again, which makes a fresh request using this
                // same callback.
                String[] buttonNames = {getString(R.string.try_again_button)};

                DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getData();
                    }
                };

                AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
            }
        };


        // Runs after the restore above, so the layout manager receives mListState and the adapter
        // receives the restored list.
        initRecyclerview();

        mSwipeRefreshLayout_writers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.Log("onRefresh");
                isFirstTime = true;
                // Clearing in place and notifying empties the screen before the new request. The
                // swipe spinner stops at once because the progress bar shows the loading instead.
                genericObjects.clear();
                mAdapter_writers.notifyDataSetChanged();
                mSwipeRefreshLayout_writers.setRefreshing(false);
                getData();
            }
        });

        // load data
        if (savedInstanceState == null || isFirstTime) {
            // After a restore the rows come from the bundle, so a new request is made only when
            // no response had arrived before the state was saved.
            getData();
        }
    }

    /**
     * The most recent request subscription, kept so it can be cancelled before a new request and
     * in onDestroy.
     */
    private Subscription getWritersRequest;

    private void getData() {

        /* !! CHECK CONNECTION BEFORE REQUEST !! */
        if (!Utils.getConnected()) {
            // With no connection nothing is requested. The dialog's retry button calls getData
            // again, which repeats this check.
            String[] buttonNames = {getString(R.string.try_again_button)};

            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getData();
                }
            };

            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);
        } else {

            progressBar.show();

            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Cancels any earlier request first, so only the newest request delivers rows to the
            // list.
            unsubscribeRequests();
            Observable<WritersMainModel> requestWriters = App.mServiceManager.getService().getWritersMain("Yazarlar", null, null, null);
            getWritersRequest = requestWriters
                    .compose(RxUtils.<WritersMainModel>applySchedulers())
                    .subscribe(new Action1<WritersMainModel>() {
                        @Override
                        public void call(WritersMainModel response) {

                            progressBar.hide();
                            // Set on any reply, even one whose status is false, so a later restore
                            // does not request again.
                            isFirstTime = false;

                            if (response != null && response.getStatus()) {

                                if (response.getList() != null) {
                                    // Rows are appended to whatever the list already holds; only a
                                    // pull-to-refresh clears it first.
                                    for (int i = 0; i < response.getList().size(); i++) {

                                        WritersMainModel.WritersModel current = response.getList().get(i);

                                        String[] NamesArray = current.getSource().split(" ");
                                        String NAME = "";
                                        String LASTNAME = "";

                                        // Every word except the last goes into NAME, each followed
                                        // by a space, and the last word becomes LASTNAME. For
                                        // example, "Ali Veli Can" gives NAME "Ali Veli " and
                                        // LASTNAME "Can", while the single word "Can" gives an
                                        // empty NAME.
                                        for (int j = 0; j < NamesArray.length; j++) {
                                            if (j != NamesArray.length - 1) {
                                                NAME += NamesArray[j] + " ";
                                            } else {
                                                LASTNAME = NamesArray[j];
                                            }
                                        }

                                        String DATE = Utils.getDate(Long.parseLong(Utils.clearServerData(current.getCreatedDate())), "dd MMMM yyyy");
                                        String Spot = "";

                                        // Tablets show the full spot text and phones the short
                                        // one. A null or empty value leaves Spot as an empty
                                        // string.
                                        if (Utils.isTablet()) {
                                            if (!Utils.isNullOrEmpty(current.getSpot())) {
                                                Spot = current.getSpot();
                                            }
                                        } else {
                                            if (!Utils.isNullOrEmpty(current.getSpotShort())) {
                                                Spot = current.getSpotShort();
                                            }
                                        }

                                        genericObjects.add(new GenericObject(10, current.getListImage(), NAME, LASTNAME, DATE, current.getTitleShort(), Spot, current.getUrl()));
                                    }

                                    // One GenericObject(9) row follows the writer rows. It and the
                                    // notify call happen only when the reply carries a list.
                                    genericObjects.add(new GenericObject(9));

                                    mAdapter_writers.notifyDataSetChanged();
                                }
                            }

                        }
                    }, failureCallback);
        }
    }

    /**
     * Chooses the layout manager by device: a StaggeredGridLayoutManager on tablets and a
     * LinearLayoutManager on phones. Each is given the saved scroll state before being attached,
     * and then an adapter over genericObjects is set.
     */
    private void initRecyclerview() {

        mRecyclerView.setHasFixedSize(false);

        int columnHome = 1;

        if (Utils.isTablet()) {

            int screenOrientation = Utils.getScreenOrientation(mActivity);

            // The column count is 1 in both portrait and landscape, and 0 for any other
            // orientation value.
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                columnHome = 1;
            } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                columnHome = 1;
            } else {
                columnHome = 0;
            }

            _sGridLayoutManager = new StaggeredGridLayoutManager(columnHome, StaggeredGridLayoutManager.VERTICAL);
            _sGridLayoutManager.onRestoreInstanceState(mListState);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
            mLinearLayoutManager.onRestoreInstanceState(mListState);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        mAdapter_writers = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mAdapter_writers);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State is written only while the recycler view and its layout manager exist. The list,
        // scroll state and isFirstTime are saved together so a restore gets all three.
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
        // Cancels the pending request so its callbacks no longer run once the fragment is
        // destroyed.
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        // Only the latest subscription is held, so only that request is cancelled. The field is
        // null before the first request.
        if (getWritersRequest != null) {
            getWritersRequest.unsubscribe();
        }
    }

}
