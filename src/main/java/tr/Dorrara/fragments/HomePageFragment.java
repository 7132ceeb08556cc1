/*
 * Loads the home page feed into one typed row list that a HomePageAdapter shows in a RecyclerView.
 * onViewCreated builds the adapter and calls getDataFromServer, and a good response goes to
 * setHomePageData. That method lays out a fixed pattern of article blocks, ad rows and empty
 * placeholder rows, then starts side requests. Each side callback finds its placeholder by type
 * number and swaps in real data. The rows live in genericObjects, and the static
 * MainActivity.newsModelListForDetail gets a parallel list of articles. isRefreshing keeps swipe
 * and the delayed reload on resume from starting a second load, and every request's Subscription
 * is kept so onDestroy can cancel it.
 */
package tr.Dorrara.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.adtech.mobilesdk.publisher.view.AdtechInterstitialView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.MainActivity;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.GalleryResponseModel;
import tr.Dorrara.api.models.HomePageResponseModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.api.models.StockExchangeModel;
import tr.Dorrara.api.models.TVGuideModel;
import tr.Dorrara.api.models.VideoGalleryMainModel;
import tr.Dorrara.api.models.WeatherDetailModel;
import tr.Dorrara.api.models.WeatherModel;
import tr.Dorrara.api.models.WritersMainModel;
import tr.Dorrara.events.DialogEvent;
import tr.Dorrara.events.GetWeatherListEvent;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.DorraRaDateUnit;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.RxUtils;
import tr.Dorrara.utils.db.AdsParamDB;

public class HomePageFragment extends BaseFragment {
    @BindView(R.id.ad_interstitial_adtech)
    AdtechInterstitialView adInterstitialAdtech;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * One Subscription per request kind, kept only so unsubscribeRequests can cancel it. Each new
     * request overwrites its field, so a field holds only the latest subscription of that kind.
     */
    private Subscription getHomePageRequest;
    private Subscription getZTKRequest;
    private Subscription getFlashHaberRequest;
    private Subscription getStockExchangeRequest;
    private Subscription getWritersRequest;
    private Subscription getTvGuideRequest;
    private Subscription getVideoSliderRequest;
    private Subscription getWeatherRequest;
    private Subscription getPhotoSliderRequest;
    private Subscription getWeatherListRequest;

    /**
     * Number of leading articles in the head slider and the base offset of every later article
     * block. The 20 here is only a default; setHomePageData overwrites it from the device config
     * before any block is cut.
     */
    private int headSliderSize = 20;
    /**
     * Set true when a main load starts and false when it fails, returns a false status, or when
     * the flash news callback finishes. The swipe listener and the delayed reload in onResume both
     * read it to avoid starting a second load.
     */
    private Boolean isRefreshing = false;
    private HomePageAdapter mHomepageAdapter = null;
    /**
     * The list object handed to the adapter in initRecyclerview. It is cleared and edited in place
     * and never replaced, because the adapter keeps this same reference.
     */
    private List<GenericObject> genericObjects = new ArrayList<>();

    /**
     * Shared error handler for the side requests. It only resets the loading state and shows no
     * dialog, unlike the main request's handler, which offers a retry.
     */
    private Action1<Throwable> failureCallback;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_general;
    }

    @Override
    public boolean isEventBusActive() {
        return true;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeNewsHybrid;
    }

    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        Utils.Log("onEvent");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records a screen view under the fixed screen name before any data is loaded.
        Utils.googleAnalyticsTracker.trackScreenView("AnaSayfa");

        // Must be assigned before getDataFromServer runs, because every side request started from
        // setHomePageData passes this field as its error handler.
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                Utils.Log("onFailure");
                isRefreshing = false;
                progressBar.hide();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // The list is emptied and the adapter created before any request starts, because every
        // response callback edits genericObjects and notifies mHomepageAdapter.
        genericObjects.clear();
        initRecyclerview();

        // A swipe during a running load only stops the spinner, so two loads never add rows to the
        // same list at once.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isRefreshing)
                    mSwipeRefreshLayout.setRefreshing(false);
                else
                    swipeToRefresh();
            }
        });

        getDataFromServer();

        // The interstitial is shown only when ads are on, the home page config lists
        // "Interstitial", and that ad type is enabled. The source string then picks the SDK, and
        // any other source value shows nothing.
        if (AdsUtils.getAdsModelDB(mActivity).getStatus()
                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("Interstitial")
                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getInterstitial().getStatus()) {
            if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getInterstitial().getSource().equals("GoogleDFP")) {
                AdsUtils.showGoogleInterstital(mActivity, true);
            } else if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getInterstitial().getSource().equals("AdTech")) {
                AdsUtils.showAdTechInterstital(mActivity, adInterstitialAdtech, true);
            }
        }
    }

    /**
     * Offline, this shows a dialog whose retry button calls this method again and leaves the
     * loading flag false. Online, it requests the first page of "AnaSayfa" and sends a good
     * response to setHomePageData.
     */
    private void getDataFromServer() {
        if (!Utils.getConnected()) {
            String[] buttonNames = {getString(R.string.try_again_button)};
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServer();
                }
            };
            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.connection_alert), yesbutton, true, buttonNames);
            isRefreshing = false;
        } else {
            isRefreshing = true;
            // The page size comes from the device config, or "50" when that value is null. The
            // 50-item trace in setHomePageData's block comment assumes that default.
            Observable<HomePageResponseModel> request = App.mServiceManager.getService().getHomePageNew("AnaSayfa",
                    "1",
                    Utils.getDeviceConfig().getFirstLoadSize_MainPage() != null ? Utils.getDeviceConfig().getFirstLoadSize_MainPage() : "50");
            getHomePageRequest = request.compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<HomePageResponseModel>() {
                        @Override
                        public void call(HomePageResponseModel response) {
                            // A response with a false status adds no rows and ends the loading
                            // state.
                            if (response.getStatus())
                                setHomePageData(response.getList());
                            else {
                                isRefreshing = false;
                                progressBar.hide();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable t) {
                            // On a transport error the loading state is cleared first, then a
                            // retry dialog is offered that calls getDataFromServer again.
                            Utils.Log("onFailure");
                            isRefreshing = false;
                            progressBar.hide();
                            mSwipeRefreshLayout.setRefreshing(false);
                            String[] buttonNames = {getString(R.string.try_again_button)};
                            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getDataFromServer();
                                }
                            };
                            AlertUtil.confirmationAlert(mActivity, "", getString(R.string.service_not_response_alert), yesbutton, true, buttonNames);
                        }
                    });
            // The bar is shown once the request is subscribed. It is hidden by setHomePageData, by
            // the false-status branch or by either error handler.
            progressBar.show();
        }
    }

    /**
     * Old rows are cleared and the adapter told before reloading, so the screen empties at once.
     * setHomePageData then appends a fresh set of rows to the empty list.
     */
    private void swipeToRefresh() {
        Utils.Log("onRefresh");
        isRefreshing = true;
        progressBar.show();
        genericObjects.clear();
        mHomepageAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    /**
     * Builds every row that comes from the main article list in one pass and notifies the adapter
     * once. Rows the side requests will fill are added as placeholders, and those requests are
     * started here.
     */
    private void setHomePageData(ArrayList<NewsModelNew> response) {
        Utils.Log("HomePageResponse");
        progressBar.hide();
        // The response list itself becomes the shared detail list. Later callbacks insert flash
        // news, the cup item and videos into it, so the same list object is changed.
        MainActivity.newsModelListForDetail = response;
        mSwipeRefreshLayout.setRefreshing(false);
        // The config value must be an integer string, because Integer.parseInt throws on anything
        // else. The value decides where every block below begins.
        headSliderSize = Integer.parseInt(Utils.getDeviceConfig().getFirstLoadSize_Headline());

        // Flash news asks for up to 10 items of its own feed. Its callback then starts the cup
        // news request, so that request runs only after flash news has come back.
        Observable<HomePageResponseModel> request_flashnews = App.mServiceManager.getService().getHomePageNew("AnasayfaSurmansetCoklu", "1", "10");
        getFlashHaberRequest = request_flashnews.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<HomePageResponseModel>() {
                    @Override
                    public void call(HomePageResponseModel response) {
                        if (response != null && response.getStatus() && response.getList() != null) {
                            List<NewsModelNew> NewsSliderList = new ArrayList<>();
                            int i;
                            // Each flash item goes to index i of the detail list, so the flash
                            // items take the front of that list in their own order and push the
                            // main articles back.
                            for (i = 0; i < response.getList().size(); i++) {
                                NewsSliderList.add(response.getList().get(i));
                                MainActivity.newsModelListForDetail.add(i, response.getList().get(i));
                            }
                            // If a type 19 row already exists it is replaced, and the callback
                            // returns early. The loading flag reset and the cup request below then
                            // run only when the slider row is newly inserted at the top.
                            for (i = 0; i < genericObjects.size(); i++) {
                                if (genericObjects.get(i).getType() == 19) {
                                    genericObjects.set(i, new GenericObject(19, NewsSliderList, ""));
                                    mHomepageAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                            // Inserting at index 0 shifts every existing row down by one. That is
                            // why the cup row position below grows by one when flash items
                            // arrived.
                            genericObjects.add(0, new GenericObject(19, NewsSliderList, ""));
                            mHomepageAdapter.notifyDataSetChanged();
                        }
                        isRefreshing = false;
                        // The cup news item goes right after the flash news slider, if there is one
                        int LocationZTKNews = 2;
                        // The cup article goes into the detail list right after the head slider
                        // articles, which the flash items have pushed back. With headSliderSize 20
                        // and 10 flash items it lands at index 30.
                        int LocationZTKNews_insideAllNews = headSliderSize;
                        if (response != null && response.getStatus() && response.getList() != null && response.getList().size() > 0) {
                            LocationZTKNews += 1;
                            LocationZTKNews_insideAllNews += response.getList().size();
                        }
                        final int finalLocationZTKNews_insideAllNews = LocationZTKNews_insideAllNews;
                        // Only one item is requested, and the callback reads it with get(0), so it
                        // relies on the list holding that item.
                        Observable<HomePageResponseModel> request_flashnews = App.mServiceManager.getService().getHomePageNew("turkiye-kupasi", "1", "1");
                        final int finalLocationZTKNews = LocationZTKNews;
                        getZTKRequest = request_flashnews.compose(RxUtils.applySchedulers())
                                .subscribe(new Action1<HomePageResponseModel>() {
                                    @Override
                                    public void call(HomePageResponseModel response) {
                                        if (response != null && response.getStatus() && response.getList() != null) {
                                            MainActivity.newsModelListForDetail.add(finalLocationZTKNews_insideAllNews, response.getList().get(0));
                                            // Row type 1 carries a single article. With a head
                                            // slider and flash news present, it goes in at index
                                            // 3, right after the type 17 row.
                                            genericObjects.add(finalLocationZTKNews, new GenericObject(1, response.getList().get(0)));
                                            mHomepageAdapter.notifyItemInserted(finalLocationZTKNews);
                                        }
                                    }
                                }, failureCallback);
                    }
                }, failureCallback);

        // Articles are cut into fixed blocks. Each block is added only when the whole block fits,
        // with no partial blocks. The head slider takes up to headSliderSize items. With
        // headSliderSize 20 and 50 articles, the blocks are 0-19 head slider, 20-23 slider, 24-28
        // type 3, 29-33 type 5, 34-38 type 3, 39-44 type 3, and 45-49 as the final slider.
        if (response.size() > 0) {
            List<NewsModelNew> headSliderObject = new ArrayList<>();
            for (int i = 0; i < Math.min(headSliderSize, response.size()); i++)
                headSliderObject.add(response.get(i));
            // Type 16 is the head slider, with up to headSliderSize articles. Fewer articles just
            // make a shorter slider, and an empty response adds no head slider row.
            genericObjects.add(new GenericObject(16, headSliderObject, ""));
        }

        // Type 17 carries no data and is added every time, so its place does not depend on the
        // article count.
        genericObjects.add(new GenericObject(17));

        // The header banner row is added only when ads are on, the home page config lists
        // "HeaderBanner", and that type is enabled. Type 661 carries a Google ad unit path and 663
        // an AdTech placement name that depends on tablet or phone.
        if (AdsUtils.getAdsModelDB(mActivity).getStatus()
                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("HeaderBanner")
                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getStatus()) {
            if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("GoogleDFP")) {
                genericObjects.add(new GenericObject(661, "/00000000/dorrara_android_1/display/HomePage/320x142"));
            } else if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("AdTech")) {
                genericObjects.add(new GenericObject(663,
                        Utils.isTablet() ? "AndroidTabDorraraHDAnasayfaCustomboxSDK728x90-top-5" : "AndroidPhoneDorraraAnasayfaCustomboxSDK320x50-top-5"));
            }
        }

        // A block of 4 articles after the head slider forms a type 2 slider. This block and each
        // block after it is added only when the response reaches its last index.
        if (response.size() >= headSliderSize + 4) {
            List<NewsModelNew> NewsSliderList = new ArrayList<>();
            for (int i = headSliderSize; i < headSliderSize + 4; i++)
                NewsSliderList.add(response.get(i));
            genericObjects.add(new GenericObject(2, NewsSliderList, ""));
        }
        // Five single-article rows of type 3 follow, at offsets headSliderSize+4 through
        // headSliderSize+8.
        if (response.size() >= headSliderSize + 4 + 5) {
            for (int i = headSliderSize + 4; i < headSliderSize + 4 + 5; i++) {
                genericObjects.add(new GenericObject(3, response.get(i)));
            }
        }

        // The same feed rectangle check is repeated at four places in the feed. Each passing check
        // adds its own ad row, type 662 for Google with a fixed unit path, or 663 for AdTech.
        if (AdsUtils.getAdsModelDB(mActivity).getStatus()
                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
            if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")) {
                genericObjects.add(new GenericObject(662, "/00000000/dorrara_android_1/display/HomePage/300x250"));
            } else if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("AdTech")) {
                genericObjects.add(new GenericObject(663,
                        Utils.isTablet() ? "AndroidTabDorraraHDAnasayfaShowcaseSDK300x250-top-5" : "AndroidPhoneDorraraAnasayfaShowcaseSDK300x250-top-5"));
            }
        }

        // Type 4 starts with no data, as a placeholder the stock exchange callback finds by type
        // and replaces.
        genericObjects.add(new GenericObject(4));

        // Five rows of type 5 take the next articles, offsets headSliderSize+9 through
        // headSliderSize+13.
        if (response.size() >= headSliderSize + 4 + 5 + 5) {
            for (int i = headSliderSize + 4 + 5; i < headSliderSize + 4 + 5 + 5; i++) {
                genericObjects.add(new GenericObject(5, response.get(i)));
            }
        }

        // Type 6 is the writers placeholder and type 7 the TV guide placeholder. Their callbacks
        // replace them in place, and neither is added anywhere else.
        genericObjects.add(new GenericObject(6));

        genericObjects.add(new GenericObject(7));

        if (AdsUtils.getAdsModelDB(mActivity).getStatus()
                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
            if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")) {
                genericObjects.add(new GenericObject(662, "/00000000/dorrara_android_1/display/HomePage/300x250"));
            } else if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("AdTech")) {
                genericObjects.add(new GenericObject(663,
                        Utils.isTablet() ? "AndroidTabDorraraHDAnasayfaShowcaseSDK300x250-top-5" : "AndroidPhoneDorraraAnasayfaShowcaseSDK300x250-top-5"));
            }
        }

        // The video slider row starts with an empty list, so it stays in its set place until the
        // video callback swaps in a filled one.
        List<NewsModelNew> VideoNewsSliderList = new ArrayList<>();
        genericObjects.add(new GenericObject(15, VideoNewsSliderList, ""));

        if (response.size() >= headSliderSize + 4 + 5 + 5 + 5) {
            for (int i = headSliderSize + 4 + 5 + 5; i < headSliderSize + 4 + 5 + 5 + 5; i++) {
                genericObjects.add(new GenericObject(3, response.get(i)));
            }
        }

        // Type 8 is the weather placeholder. getWeatherDetail replaces it, or appends a weather
        // row when none is found.
        genericObjects.add(new GenericObject(8));

        if (AdsUtils.getAdsModelDB(mActivity).getStatus()
                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
            if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")) {
                genericObjects.add(new GenericObject(662, "/00000000/dorrara_android_1/display/HomePage/300x250"));
            } else if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("AdTech")) {
                genericObjects.add(new GenericObject(663,
                        Utils.isTablet() ? "AndroidTabDorraraHDAnasayfaShowcaseSDK300x250-top-5" : "AndroidPhoneDorraraAnasayfaShowcaseSDK300x250-top-5"));
            }
        }

        // The photo slider row starts with an empty list, which the gallery callback replaces by
        // finding type 14.
        List<NewsModelNew> PhotoNewsSliderList = new ArrayList<>();
        genericObjects.add(new GenericObject(14, PhotoNewsSliderList, ""));

        // This third run of type 3 rows takes 6 articles rather than 5, offsets headSliderSize+19
        // through headSliderSize+24.
        if (response.size() >= headSliderSize + 4 + 5 + 5 + 5 + 6) {
            for (int i = headSliderSize + 4 + 5 + 5 + 5; i < headSliderSize + 4 + 5 + 5 + 5 + 6; i++) {
                genericObjects.add(new GenericObject(3, response.get(i)));
            }
        }
        // The last slider takes every article left, so it needs at least one. With headSliderSize
        // 20 that means 46 or more articles, and a 100-item response puts 54 articles here.
        if (response.size() >= headSliderSize + 4 + 5 + 5 + 5 + 6 + 1) {
            List<NewsModelNew> NewsSliderListTen = new ArrayList<>();
            for (int i = headSliderSize + 4 + 5 + 5 + 5 + 6; i < response.size(); i++)
                NewsSliderListTen.add(response.get(i));
            genericObjects.add(new GenericObject(2, NewsSliderListTen, ""));
        }

        if (AdsUtils.getAdsModelDB(mActivity).getStatus()
                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
            if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")) {
                genericObjects.add(new GenericObject(662, "/00000000/dorrara_android_1/display/HomePage/300x250"));
            } else if (AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("AdTech")) {
                genericObjects.add(new GenericObject(663,
                        Utils.isTablet() ? "AndroidTabDorraraHDAnasayfaShowcaseSDK300x250-top-5" : "AndroidPhoneDorraraAnasayfaShowcaseSDK300x250-top-5"));
            }
        }

        // Type 9 carries no data and closes the list. It is added after the last ad check, so it
        // stays last unless a side callback appends a row.
        genericObjects.add(new GenericObject(9));

        // One full refresh after all the synchronous rows are in place. The side callbacks later
        // use notifyItemChanged or notifyItemInserted on single positions.
        mHomepageAdapter.notifyDataSetChanged();

        // Asks for the listed symbols and the index. A non-empty result replaces the type 4
        // placeholder, or is appended when that row is missing.
        Observable<ArrayList<StockExchangeModel>> requestWeather = App.mServiceManager.getService().getStockExchange("SEUR;SUSD;SGLD", "XU100");
        getStockExchangeRequest = requestWeather.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<ArrayList<StockExchangeModel>>() {
                    @Override
                    public void call(ArrayList<StockExchangeModel> response) {
                        if (response != null && response.size() > 0) {
                            for (int i = 0; i < genericObjects.size(); i++) {
                                if (genericObjects.get(i).getType() == 4) {
                                    genericObjects.set(i, new GenericObject(4, response));
                                    mHomepageAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                            genericObjects.add(new GenericObject(4, response));
                            mHomepageAdapter.notifyDataSetChanged();
                        }
                    }
                }, failureCallback);

        Observable<WritersMainModel> requestWriters = App.mServiceManager.getService().getWritersMain("Yazarlar", null, null, null);
        getWritersRequest = requestWriters.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<WritersMainModel>() {
                    @Override
                    public void call(WritersMainModel response) {
                        if (response != null && response.getStatus() && response.getList() != null) {
                            // Only the first type 6 row is filled. When no such row exists the
                            // writers response is dropped without a change to the list.
                            for (int i = 0; i < genericObjects.size(); i++) {
                                if (genericObjects.get(i).getType() == 6) {
                                    List<GenericObject> Items = new LinkedList<>();
                                    for (int j = 0; j < response.getList().size(); j++) {
                                        WritersMainModel.WritersModel current = response.getList().get(j);
                                        // The source string is split on single spaces. Every word
                                        // but the last, each followed by a space, becomes the
                                        // first name, and the last word becomes the last name.
                                        // "Ali Veli Demir" gives "Ali Veli " and "Demir", and a
                                        // one-word source gives an empty first name.
                                        String[] NamesArray = current.getSource().split(" ");
                                        String NAME = "", LASTNAME = "";
                                        for (int k = 0; k < NamesArray.length; k++) {
                                            if (k != NamesArray.length - 1)
                                                NAME += NamesArray[k] + " ";
                                            else
                                                LASTNAME = NamesArray[k];
                                        }
                                        GenericObject dummy = new GenericObject(0);
                                        // Ids are built from the item's position in the response,
                                        // so they are unique only within this one writers row.
                                        dummy.setId("ID:" + j);
                                        dummy.setImagePath(current.getListImage());
                                        dummy.setType(0);
                                        dummy.setWriterName(NAME);
                                        dummy.setWriterLastname(LASTNAME);
                                        dummy.setUrl(current.getUrl());
                                        Items.add(dummy);
                                    }
                                    genericObjects.set(i, new GenericObject(Items, ""));
                                    mHomepageAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }
                }, failureCallback);

        getTvGuideData();

        // The video and photo requests ask for 10 items, but their loops run while i <= 10, so up
        // to 11 entries are kept if the server sends more.
        Observable<VideoGalleryMainModel> requestVideoSlider = App.mServiceManager.getService().getVideoGalleryMain("AnaSayfa", "0", "10");
        getVideoSliderRequest = requestVideoSlider.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<VideoGalleryMainModel>() {
                    @Override
                    public void call(VideoGalleryMainModel response) {
                        if (response.getStatus() && response.getList().size() > 0) {
                            List<NewsModelNew> VideoNewsSliderList = new ArrayList<>();

                            String doubleclick = "";
                            // A doubleclick parameter is read from the stored "AnaSayfa" ad
                            // settings and put on each video only when it is non-empty.
                            AdsParamDB adsParam = AdsParamDB.getSingle("AnaSayfa");
                            if (adsParam != null)
                                doubleclick = adsParam.getDoubleclickparameter();

                            for (int i = 0; i < response.getList().size() && i <= 10; i++) {
                                NewsModelNew newsModel = new NewsModelNew();
                                newsModel.setArticleId(response.getList().get(i).getId());
                                newsModel.setTitle(response.getList().get(i).getTitle());
                                newsModel.setSpot(response.getList().get(i).getSpot());
                                newsModel.setDetailImage(response.getList().get(i).getDetailImage());
                                newsModel.setDetailImageVertical(response.getList().get(i).getDetailImageVertical());
                                newsModel.setListImage(response.getList().get(i).getListImage());
                                newsModel.setListImageVertical(response.getList().get(i).getListImageVertical());
                                newsModel.setSliderImage(response.getList().get(i).getSliderImage());
                                newsModel.setSliderImageVertical(response.getList().get(i).getSliderImageVertical());
                                newsModel.setCategoryName(response.getList().get(i).getCategoryName());
                                // Each gallery video is copied into a NewsModelNew with article
                                // URL type 6. It is also appended to the end of the shared detail
                                // list, after all articles already there.
                                newsModel.setArticleUrlType(6);
                                newsModel.setVideoMobileUrl(response.getList().get(i).getVideoMobileUrl());
                                if (!Utils.isNullOrEmpty(doubleclick))
                                    newsModel.setDoubleClickParameter(doubleclick);
                                VideoNewsSliderList.add(newsModel);
                                MainActivity.newsModelListForDetail.add(newsModel);
                            }
                            for (int j = 0; j < genericObjects.size(); j++) {
                                if (genericObjects.get(j).getType() == 15) {
                                    genericObjects.set(j, new GenericObject(15, VideoNewsSliderList, ""));
                                    mHomepageAdapter.notifyItemChanged(j);
                                    return;
                                }
                            }
                        }
                    }
                }, failureCallback);

        // The station chosen last, saved by getWeatherDetail, is used when present, and "2"
        // otherwise.
        String weatherStationId = Utils.getSavedString(mActivity, "weather_location_id");
        if (weatherStationId == null || weatherStationId.length() <= 0)
            weatherStationId = "2";
        getWeatherDetail(weatherStationId);

        // The photo gallery uses offset "0" and size "10". Its items get title, images, category
        // and URL, but they are not added to the shared detail list the way videos are.
        Observable<GalleryResponseModel> request = App.mServiceManager.getService().getGalleryPage("AnaSayfa", String.valueOf("0"), String.valueOf("10"));
        getPhotoSliderRequest = request.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<GalleryResponseModel>() {
                    @Override
                    public void call(GalleryResponseModel response) {
                        if (response.getStatus() && response.getList() != null) {
                            List<NewsModelNew> PhotoNewsSliderList = new ArrayList<>();
                            for (int i = 0; i < response.getList().size() && i <= 10; i++) {
                                NewsModelNew newsModel = new NewsModelNew();
                                newsModel.setArticleId(response.getList().get(i).getUniqueId());
                                newsModel.setTitle(response.getList().get(i).getTitle());
                                newsModel.setListImage(response.getList().get(i).getListImage());
                                newsModel.setListImageVertical(response.getList().get(i).getListImageVertical());
                                newsModel.setSliderImage(response.getList().get(i).getSliderImage());
                                newsModel.setSliderImageVertical(response.getList().get(i).getSliderImageVertical());
                                newsModel.setCategoryName(response.getList().get(i).getCategoryName());
                                newsModel.setUrl(response.getList().get(i).getUrl());
                                PhotoNewsSliderList.add(newsModel);
                            }
                            for (int j = 0; j < genericObjects.size(); j++) {
                                if (genericObjects.get(j).getType() == 14) {
                                    genericObjects.set(j, new GenericObject(14, PhotoNewsSliderList, ""));
                                    mHomepageAdapter.notifyItemChanged(j);
                                    return;
                                }
                            }
                        }
                    }
                }, failureCallback);
    }

    /**
     * Loads weather for one station and saves the id only after a non-empty reply. A city picked
     * in the dialog therefore becomes the default for later loads only if its data arrived.
     */
    private void getWeatherDetail(final String weatherStationId) {
        Observable<ArrayList<WeatherDetailModel>> requestWeatherDetail = App.mServiceManager.getService().getWeatherDetail(weatherStationId, false);
        getWeatherRequest = requestWeatherDetail.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<ArrayList<WeatherDetailModel>>() {
                    @Override
                    public void call(ArrayList<WeatherDetailModel> response) {
                        if (response != null && response.size() > 0) {
                            Utils.saveString(mActivity, "weather_location_id", weatherStationId);
                            for (int i = 0; i < genericObjects.size(); i++) {
                                if (genericObjects.get(i).getType() == 8) {
                                    // Only the first reply element is shown. It replaces the type
                                    // 8 row, or is appended with a full refresh when that row is
                                    // gone.
                                    genericObjects.set(i, new GenericObject(response.get(0)));
                                    mHomepageAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                            genericObjects.add(new GenericObject(response.get(0)));
                            mHomepageAdapter.notifyDataSetChanged();
                        } else
                            AlertUtil.messageAlert(mActivity, "", getString(R.string.service_not_response_alert));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        Log.e("onFailure ", "");
                        AlertUtil.messageAlert(mActivity, "", getString(R.string.service_not_response_alert));
                    }
                });
    }

    /**
     * Shows a city picker built from the received list. Picking a city loads its weather through
     * getWeatherDetail and closes the dialog.
     */
    private void setWeatherListData(final ArrayList<WeatherModel> model) {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mActivity);
        View promptsView = layoutInflaterAndroid.inflate(R.layout.item_weather_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        alertDialogBuilder.setView(promptsView);
        // A prompt entry is inserted at position 0 of the caller's own list. Spinner positions and
        // model indexes therefore stay aligned, and the real cities start at 1.
        model.add(0, new WeatherModel("Şehir Seçiniz"));
        final AlertDialog alertDialog = alertDialogBuilder.create();
        final Spinner mSpinner = (Spinner) promptsView.findViewById(R.id.spinner);
        ArrayAdapter<WeatherModel> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, model);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner starts on the prompt at position 0, so ignoring that position means
                // only a real city choice starts a weather load.
                if (position != 0) {
                    Utils.Log(parent.getItemAtPosition(position).toString());
                    int positionA = mSpinner.getSelectedItemPosition();
                    Utils.Log("Weathers ID: " + model.get(positionA).getID());
                    getWeatherDetail(String.valueOf(model.get(positionA).getID()));
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        alertDialog.show();
        // Tapping outside the dialog closes it without a choice, and nothing is loaded.
        alertDialog.setCanceledOnTouchOutside(true);

        Utils.Log("onEvent: Weather");
    }

    /**
     * Calendar.MONTH counts from 0, so one is added. On 5 March the request gets year, "3" and
     * "5".
     */
    private void getTvGuideData() {
        Calendar calendarToday = Calendar.getInstance();
        int YEAR = calendarToday.get(Calendar.YEAR);
        int MONTH = calendarToday.get(Calendar.MONTH);
        int DATE = calendarToday.get(Calendar.DATE);

        Observable<ArrayList<TVGuideModel>> request = App.mServiceManager.getService().getTVGuide(String.valueOf(YEAR), String.valueOf(MONTH + 1), String.valueOf(DATE));
        getTvGuideRequest = request.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<ArrayList<TVGuideModel>>() {
                    @Override
                    public void call(ArrayList<TVGuideModel> response) {
                        if (response != null && response.size() > 0) {
                            // Programs are checked in the order the server sends them. The first
                            // whose end time has not passed fills the type 7 row with its title
                            // and start hour, and the loop stops there even when no type 7 row
                            // exists.
                            for (int i = 0; i < response.size(); i++) {
                                TVGuideModel current = response.get(i);

                                String HOUR = new DorraRaDateUnit(current.getStartDateTime()).getChannelHourString();
                                String HOURFINISH = new DorraRaDateUnit(current.getFinishDateTime()).getChannelHourString();

                                Utils.Log(HOUR);

                                if (compareTime(HOURFINISH)) {
                                    for (int j = 0; j < genericObjects.size(); j++) {
                                        if (genericObjects.get(j).getType() == 7) {
                                            genericObjects.set(j, new GenericObject(current.getTitle(), HOUR));
                                            mHomepageAdapter.notifyItemChanged(j);
                                            return;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, failureCallback);
    }

    /**
     * Fetches the city list for the event's id and opens the picker only for a non-empty reply.
     * Errors go to the shared handler, which also clears the refresh state.
     */
    @Subscribe
    public void onEvent(GetWeatherListEvent event) {
        Observable<ArrayList<WeatherModel>> request = App.mServiceManager.getService().getWeather(event.getID(), false);
        getWeatherListRequest = request.compose(RxUtils.applySchedulers())
                .subscribe(new Action1<ArrayList<WeatherModel>>() {
                    @Override
                    public void call(ArrayList<WeatherModel> response) {
                        if (response != null && response.size() > 0) {
                            setWeatherListData(response);
                        }
                    }
                }, failureCallback);
    }

    // True while the given HH:mm time has not passed yet
    private boolean compareTime(String time) {
        // Both times are parsed with only hours and minutes, so both fall on the same base day and
        // only the time of day is compared. At 22:00 an end of "23:30" gives true, "22:00" gives
        // true, and "00:30" gives false. A parse error returns false.
        boolean out = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date EndTime = dateFormat.parse(time);
            Date CurrentTime = dateFormat.parse(dateFormat.format(new Date()));
            out = !CurrentTime.after(EndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return out;
    }

    private void initRecyclerview() {
        // The adapter is given the genericObjects reference itself. Rows added or replaced there
        // show up once the matching notify call is made.
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mHomepageAdapter = new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mHomepageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The Handler is bound to the looper of the thread calling onResume, so the delayed check
        // runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 4 seconds after resume. It reloads only when the view still exists, no
                // load is running and both the row list and the shared detail list are still empty.
                if (getView() != null && !isRefreshing && genericObjects.size() <= 0 && MainActivity.newsModelListForDetail.size() <= 0) {
                    swipeToRefresh();
                }
            }
        }, 4000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeRequests();
    }

    /**
     * Each field is null until its request has been made once, so each is checked before
     * unsubscribing.
     */
    private void unsubscribeRequests() {
        if (getHomePageRequest != null)
            getHomePageRequest.unsubscribe();
        if (getZTKRequest != null)
            getZTKRequest.unsubscribe();
        if (getFlashHaberRequest != null)
            getFlashHaberRequest.unsubscribe();
        if (getStockExchangeRequest != null)
            getStockExchangeRequest.unsubscribe();
        if (getWritersRequest != null)
            getWritersRequest.unsubscribe();
        if (getTvGuideRequest != null)
            getTvGuideRequest.unsubscribe();
        if (getVideoSliderRequest != null)
            getVideoSliderRequest.unsubscribe();
        if (getWeatherRequest != null)
            getWeatherRequest.unsubscribe();
        if (getPhotoSliderRequest != null)
            getPhotoSliderRequest.unsubscribe();
        if (getWeatherListRequest != null)
            getWeatherListRequest.unsubscribe();
    }
}
