/*
 * Shows one columnist article and a list of that writer's older articles, and a pair of tab
 * buttons switches between the two. onCreate reads the article URL and display names from the
 * Intent. getWritersOneData then fetches the article and setWritersData fills the header and
 * WebView. Unless the screen is in single mode or was restored, setWritersData calls getData,
 * which adds the archive entries to genericObjects for homepageAdapter to show. Both requests
 * share failureCallback, and their failure paths open a retry dialog that re-enters getData. On
 * tablets the article, list, scroll position and tab choice are saved and restored, and onDestroy
 * cancels both open requests.
 */
package tr.Dorrara.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.HomePageResponseModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.modules.bottombar.SetBottomBar;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.RxUtils;

public class WritersDetailActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    //RxUtils
    private Subscription getWritersRequest;
    /**
     * Kept so onDestroy can cancel the article request started by getWritersOneData.
     */
    private Subscription getWritersOneRequest;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView_today)
    ScrollView scrollview;
    @BindView(R.id.layout_bottombar)
    LinearLayout layout_bottombar;
    private Activity mActivity;


    @BindView(R.id.button_today)
    Button button_today;
    @BindView(R.id.button_old)
    Button button_old;
    @BindView(R.id.text_firstname)
    TextView first_name;
    @BindView(R.id.text_lastname)
    TextView first_lastname;
    @BindView(R.id.picture_writersdetail)
    SimpleDraweeView profile_picture;
    @BindView(R.id.linearLayout_bar)
    LinearLayout linearLayout_bar;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.text_spot)
    TextView text_spot;
    @BindView(R.id.webView)
    WebView mWebView;
    private String URL;
    private String NAME;
    private String LASTNAME;
    /**
     * Set by the article response or by a restored bundle. While it is null, getData retries the
     * article request instead of the archive, and its getArticleSourceId() keys the archive
     * request.
     */
    private NewsModelNew writersMainModel;
    private final String ONE_STATE_KEY = "ONE_STATE_KEY";
    //Tablet Variables
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Scroll position restored from the bundle on tablets and handed to the layout manager in
     * initRecyclerview.
     */
    private Parcelable mListState;
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String RESUMED_STATE_KEY = "RESUMED_STATE_KEY";
    private final String TODAY_STATE_KEY = "TODAY_STATE_KEY";
    private HomePageAdapter homepageAdapter = null;
    /**
     * Shared with homepageAdapter, so entries appended in getData appear after
     * notifyDataSetChanged. On tablets the restored list replaces it before the adapter is built.
     */
    private ArrayList<GenericObject> genericObjects = new ArrayList<>();
    /**
     * Tracks which tab is shown; it is read when the first tab is applied and in onPageFinished,
     * and it is saved on tablets.
     */
    private Boolean isTodaySelected = true;
    /**
     * Read from the intent extra; when true the tab bar is hidden and the archive is neither
     * requested nor applied.
     */
    private Boolean isSingle = false;
    /**
     * Becomes true only from a restored bundle, which stores true once the archive has arrived or
     * in single mode, so a recreated tablet screen then skips the archive request.
     */
    private Boolean isResumed = false;

    /**
     * Shared error handler for both requests; it only logs and opens the retry dialog.
     */
    private Action1<Throwable> failureCallback;

    //Override Method
    @Override
    public int setContentView() {
        return R.layout.activity_writersdetail;
    }

    @Override
    public boolean isEventBusActive() {
        return true;
    }

    @Override
    public boolean isAdsActive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        // Set before the restore below, whose setWritersData() can start the archive request.
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");

                showAlertDialog();
            }
        };

        // Restoring happens only on tablets, so phones refetch the article on every creation.
        // isSingle and URL are still unset at this point, so single mode skips the archive only
        // through the restored isResumed value.
        if (Utils.isTablet() && savedInstanceState != null) {
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);

            writersMainModel = savedInstanceState.getParcelable(ONE_STATE_KEY);

            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);

            isResumed = savedInstanceState.getBoolean(RESUMED_STATE_KEY);

            isTodaySelected = savedInstanceState.getBoolean(TODAY_STATE_KEY);

            // setWritersData() dereferences writersMainModel, so it runs only when a model was
            // restored.
            if (writersMainModel != null) {
                setWritersData();
            }
        }

        // Applies the selected tab by swapping the button backgrounds and showing either the
        // article scroll view or the archive list.
        if (isTodaySelected) {
            button_today.setBackgroundResource(R.drawable.background_button_writersdetail_today);
            button_old.setBackgroundResource(R.drawable.background_button_writersdetail);
            mRecyclerView.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
        } else {
            button_today.setBackgroundResource(R.drawable.background_button_writersdetail);
            button_old.setBackgroundResource(R.drawable.background_button_writersdetail_old);
            mRecyclerView.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        URL = intent.getStringExtra("URL");
        isSingle = intent.getBooleanExtra("isSingle", false);
        Utils.Log(URL);
        Utils.googleAnalyticsTracker.trackScreenView("YazarDetay: " + URL);

        NAME = intent.getStringExtra("NAME");
        LASTNAME = intent.getStringExtra("LASTNAME");

        // The intent names are shown at once so the header is filled before the article arrives;
        // setWritersData may overwrite them.
        if (NAME != null) {
            first_name.setText(NAME);
        }
        if (LASTNAME != null) {
            first_lastname.setText(LASTNAME);
        }

        // The article is fetched unless a model was restored above.
        if (writersMainModel == null) {
            getWritersOneData(URL);
        }

        first_name.setTypeface(Utils.Roboto_Condensed_Regular);

        if (isSingle) {
            linearLayout_bar.setVisibility(View.GONE);
        } else {
            linearLayout_bar.setVisibility(View.VISIBLE);
        }

        new SetBottomBar(layout_bottombar, this);

        // The adapter is built here, after a restored list has replaced genericObjects, so it
        // wraps the list that getData later adds to.
        initRecyclerview();
    }

    /**
     * Fills the header, picture, title, spot and body from writersMainModel, which must not be
     * null. It then starts the archive request if one is still needed.
     */
    private void setWritersData() {
        progressBar.show();

        if (writersMainModel.getSource() != null) {
            // Splits the source on single spaces: the last word becomes the last name and every
            // earlier word, each followed by a space, becomes the first name. For example "X Y Z"
            // gives "X Y " and "Z". A single word "Z" leaves the first name empty, so the intent
            // value stays on screen.
            String[] NamesArray = writersMainModel.getSource().split(" ");
            // These locals shadow the NAME and LASTNAME fields, so the fields keep the intent
            // values that getData puts into list entries.
            String NAME = "";
            String LASTNAME = "";

            for (int k = 0; k < NamesArray.length; k++) {
                if (k != (NamesArray.length - 1)) {
                    NAME = NAME + NamesArray[k] + " ";
                } else {
                    LASTNAME = NamesArray[k];
                }
            }

            if (NAME.length() > 0) {
                first_name.setText(NAME);
            }

            if (LASTNAME.length() > 0) {
                first_lastname.setText(LASTNAME);
            }
        }

        profile_picture.setImageURI(Uri.parse(writersMainModel.getListImage()));
        text_title.setText(writersMainModel.getTitle());
        text_spot.setText(writersMainModel.getSpot());

        // Renders the HTML description from a string with an empty base URL.
        mWebView.loadDataWithBaseURL("", writersMainModel.getDescription(), "text/html", "UTF-8", "");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating when a link in the description
                // is tapped.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reveals the article only if the today tab is still selected. It then hides the
                // progress bar shown at the start of setWritersData.
                if (isTodaySelected) {
                    scrollview.setVisibility(View.VISIBLE);
                }
                progressBar.hide();
            }
        });

        // Skipped when a restored bundle already holds the archive or when the screen is in single
        // mode.
        if (!isResumed && !isSingle) {
            getData();
        }
    }

    //Show Alert
    private void showAlertDialog() {
        // Its one button reruns getData, which refetches the article if it is missing and the
        // archive otherwise.
        String[] buttonNames = {getString(R.string.try_again_button)};

        DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                getData();
            }
        };

        AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
    }

    /**
     * With no connection it shows a retry dialog that loops back here. Without a loaded article it
     * refetches the article. Otherwise, if the article has a source id, it requests that writer's
     * archive with the device's first-load size; with a null source id nothing is requested.
     */
    private void getData() {
        if (!Utils.getConnected()) {
            String[] buttonNames = {getString(R.string.try_again_button)};

            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    getData();
                }
            };

            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);
        } else if (writersMainModel == null) {
            // The writer itself has not been loaded yet, so retry that first
            getWritersOneData(URL);
        } else if (writersMainModel.getArticleSourceId() != null) {
            Observable<HomePageResponseModel> request = App.mServiceManager.getService().getColumnistsArchive(writersMainModel.getArticleSourceId(), Utils.getDeviceConfig().getFirstLoadSize_Columnist());

            getWritersRequest = request.compose(RxUtils.applySchedulers())
                    .subscribe(
                            new Action1<HomePageResponseModel>() {
                                @Override
                                public void call(HomePageResponseModel response) {
                                    // Responses that arrive in single mode are ignored.
                                    if (!isSingle) {
                                        if (response != null && response.getStatus() && response.getList() != null) {
                                            // Each archive item becomes a GenericObject with code
                                            // 11 carrying its URL, title, formatted date (empty
                                            // when the server sends none) and the intent names.
                                            // One GenericObject(9) is appended after them.
                                            for (int i = 0; i < response.getList().size(); i++) {
                                                genericObjects.add(new GenericObject(11, response.getList().get(i).getUrl(), response.getList().get(i).getTitle(), response.getList().get(i).getCreatedDate() != null ? Utils.DateToString("dd MMMM yyyy", Utils.ServerDateToDate(response.getList().get(i).getCreatedDate())) : "", NAME, LASTNAME));
                                            }

                                            genericObjects.add(new GenericObject(9));
                                            homepageAdapter.notifyDataSetChanged();
                                        } else {
                                            // A null response, a false status or a missing list
                                            // opens the retry dialog.
                                            showAlertDialog();
                                        }
                                    }
                                }
                            }
                            , failureCallback
                    );
        }
    }

    /**
     * Fetches the article at the given URL. A successful response with an item is stored and
     * rendered, and anything else opens the retry dialog.
     */
    private void getWritersOneData(String URL) {
        Observable<HomePageResponseModel> request = App.mServiceManager.getService().getNewsDetail(URL);

        getWritersOneRequest = request.compose(RxUtils.applySchedulers())
                .subscribe(
                        new Action1<HomePageResponseModel>() {
                            @Override
                            public void call(HomePageResponseModel response) {
                                if (response != null && response.getStatus() && response.getItem() != null) {
                                    writersMainModel = response.getItem();

                                    setWritersData();
                                } else {
                                    showAlertDialog();
                                }
                            }
                        }
                        , failureCallback
                );
    }

    @OnClick(R.id.button_share)
    public void ButtonShare(View view) {
        Utils.Log("button_share");

        // Shares the intent URL with whatever title is currently shown, which is empty until the
        // article loads.
        Utils.shareTextUrl(mActivity, URL, text_title.getText().toString());
    }

    @OnClick(R.id.button_close)
    public void ButtonClose(View view) {
        Utils.Log("button_close");

        finish();
    }

    @OnClick(R.id.button_today)
    public void ButtonToday(View view) {
        Utils.Log("button_today");

        // Acts only on an actual switch, so repeated taps leave the views as they are.
        if (!isTodaySelected) {
            button_today.setBackgroundResource(R.drawable.background_button_writersdetail_today);
            button_old.setBackgroundResource(R.drawable.background_button_writersdetail);
            mRecyclerView.setVisibility(View.GONE);
            scrollview.setVisibility(View.VISIBLE);
            isTodaySelected = true;
        }
    }

    @OnClick(R.id.button_old)
    public void ButtonOld(View view) {
        Utils.Log("button_old");

        // Mirrors ButtonToday: shows the archive list and hides the article.
        if (isTodaySelected) {
            button_today.setBackgroundResource(R.drawable.background_button_writersdetail);
            button_old.setBackgroundResource(R.drawable.background_button_writersdetail_old);
            mRecyclerView.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
            isTodaySelected = false;
        }
    }

    private void initRecyclerview() {
        // Tablets use a one-column staggered grid in both orientations, and phones use a linear
        // list. Either manager gets the saved scroll state before it is attached.
        if (Utils.isTablet()) {
            int slide = 0;
            int orientation = Utils.getScreenOrientation(mActivity);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                slide = 1;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                slide = 1;
            }
            StaggeredGridLayoutManager _sGridLayoutManager = new StaggeredGridLayoutManager(slide, StaggeredGridLayoutManager.VERTICAL);
            _sGridLayoutManager.onRestoreInstanceState(mListState);

            mRecyclerView.setLayoutManager(_sGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
            mLinearLayoutManager.onRestoreInstanceState(mListState);

            mRecyclerView.setLayoutManager(mLinearLayoutManager);
        }

        homepageAdapter = new HomePageAdapter(this, genericObjects);
        mRecyclerView.setAdapter(homepageAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only tablets save state, matching the restore in onCreate; nothing is saved while the
        // list or its layout manager is absent.
        if (Utils.isTablet()) {

            if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                outState.putParcelable(RECYCLERVIEW_STATE_KEY, mRecyclerView.getLayoutManager().onSaveInstanceState());
                outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);

                outState.putParcelable(ONE_STATE_KEY, writersMainModel);
                // True once the archive has arrived, or in single mode where it is never requested.
                outState.putBoolean(RESUMED_STATE_KEY, isSingle || !genericObjects.isEmpty());
                outState.putBoolean(TODAY_STATE_KEY, isTodaySelected);

                Utils.Log("onSaveInstanceState");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both subscriptions stops late responses from reaching the views of a
        // destroyed activity.
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        if (getWritersRequest != null) {
            getWritersRequest.unsubscribe();
        }

        if (getWritersOneRequest != null) {
            getWritersOneRequest.unsubscribe();
        }
    }
}
