/*
 * Shows a tablet home feed as a staggered grid, with 3 columns in portrait and 4 in landscape,
 * backed by one list of GenericObject items that HomePageAdapter renders. A fresh start or a swipe
 * clears that list and requests the home news. The result fills a headline slider, news cards,
 * optional ad items and slot items at fixed positions. Separate requests for flash news, stock
 * exchange, the TV guide and weather then replace or insert items by type code, in whatever order
 * they answer. The news list is also shared through MainActivity.newsModelListForDetail, and the
 * list, scroll and orientation state survive recreation, with two items moved to fit the new
 * column count.
 */
package tr.Dorrara.fragments;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import tr.Dorrara.App;
import tr.Dorrara.MainActivity;
import tr.Dorrara.R;
import tr.Dorrara.Utils;
import tr.Dorrara.api.models.HomePageResponseModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.api.models.StockExchangeModel;
import tr.Dorrara.api.models.TVGuideModel;
import tr.Dorrara.api.models.WeatherDetailModel;
import tr.Dorrara.api.models.WeatherModel;
import tr.Dorrara.events.DialogEvent;
import tr.Dorrara.events.GetWeatherListEvent;
import tr.Dorrara.homepage.HomePageAdapter;
import tr.Dorrara.utils.DorraRaDateUnit;
import tr.Dorrara.utils.AdsUtils;
import tr.Dorrara.utils.AlertUtil;
import tr.Dorrara.utils.GenericObject;
import tr.Dorrara.utils.RxUtils;

public class HomePageFragment_Tablet extends BaseFragment  {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewCreated; each key must be
     * the same in both places.
     */
    private final String NEWS_STATE_KEY = "NEWS_STATE_KEY";
    private final String GENERICOBJECT_STATE_KEY = "GENERICOBJECT_STATE_KEY";
    private final String RECYCLERVIEW_STATE_KEY = "RECYCLERVIEW_STATE_KEY";
    private final String STOCKEXCHANGE_KEY = "STOCKEXCHANGE_KEY";
    private final String WEATHER_KEY = "WEATHER_KEY";
    private final String ORIENTATION_KEY = "ORIENTATION_KEY";

    private HomePageAdapter mHomepageAdapter = null;
    /**
     * Backing list for the adapter. Items are changed in place and the adapter is then notified.
     * The whole list is replaced only on restore, and that happens before initRecyclerview builds
     * the adapter.
     */
    private ArrayList<GenericObject> genericObjects = null;
    /**
     * Last stock exchange and weather results. They are kept so that whichever of the two answers
     * second can rebuild the type 26 item with both values, and both are saved with instance
     * state.
     */
    private ArrayList<StockExchangeModel> stockExchangeModels;
    private WeatherDetailModel weatherDetailModel;

    /**
     * Number of leading home results that go into the head slider, and also the index where news
     * cards start. setHomePageData overwrites the default 20 from device config before using it.
     */
    private int headSliderSize = 20;
    /**
     * True while a home load is in flight. While it is set, swipe gestures only stop the spinner
     * and the delayed reload in onResume does nothing.
     */
    private Boolean isRefreshing = false;
    private StaggeredGridLayoutManager _sGridLayoutManager;

    /**
     * Layout manager state from the saved bundle, null on a fresh start; initRecyclerview applies
     * it.
     */
    private Parcelable mListState;

    /**
     * Error handler shared by the secondary requests. It is built in onViewCreated, so those
     * requests must be started after that.
     */
    private Action1<Throwable> failureCallback;

    /**
     * Handles of started requests, cancelled in onDestroy; a field stays null if its request was
     * never started.
     */
    private Subscription getHomePageRequest,getFlashBarRequest,getFlashHaberRequest,getStockExchangeRequest,getWritersRequest,getTvGuideRequest,getVideoSliderRequest,getWeatherRequest,getPhotoSliderRequest,getWeatherListRequest;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_general;
    }

    @Override
    public Utils.LeftMenuModelType getLeftMenuModelType() {
        return Utils.LeftMenuModelType.LeftMenuTypeNewsHybrid;
    }



    @Override
    public boolean isEventBusActive() {
        return true;
    }

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment after a
     * configuration change.
     */
    public HomePageFragment_Tablet() {
    }


    /**
     * Order matters here. Saved data is restored before initRecyclerview so the new adapter is
     * built on the restored list, and the server is asked only when there is no bundle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //sending analytics for screen tracking
        Utils.googleAnalyticsTracker.trackScreenView("AnaSayfa");

        genericObjects = new ArrayList<>();

        // Unlike the home request's own error handler, this one shows no alert; it only ends the
        // busy state and hides both progress indicators.
        failureCallback = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Utils.Log("onFailure");
                isRefreshing = false;
                progressBar.hide();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };

        // Restore path: the feed and the shared news list come from the bundle, so no request is
        // made and the progress bar is hidden.
        if(savedInstanceState != null ){
            MainActivity.newsModelListForDetail = savedInstanceState.getParcelableArrayList(NEWS_STATE_KEY);
            genericObjects = savedInstanceState.getParcelableArrayList(GENERICOBJECT_STATE_KEY);
            mListState = savedInstanceState.getParcelable(RECYCLERVIEW_STATE_KEY);
            stockExchangeModels = savedInstanceState.getParcelableArrayList(STOCKEXCHANGE_KEY);
            weatherDetailModel = savedInstanceState.getParcelable(WEATHER_KEY);
            progressBar.hide();
        }

        initRecyclerview();
        // A swipe during a running load only stops the spinner; otherwise swipeToRefresh clears
        // the feed and reloads it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(isRefreshing){
                    mSwipeRefreshLayout.setRefreshing(false);
                }else
                    swipeToRefresh();
            }
        });

        if(savedInstanceState == null)
            getDataFromServer();
        else{

            // Restored state: move the TV banner and stock exchange items to fit the current column count
            int orientation = Utils.getScreenOrientation(mActivity);
            // Defaulting to the current orientation means a bundle without ORIENTATION_KEY counts
            // as unchanged, so no items move.
            int savedOrientation = savedInstanceState.getInt(ORIENTATION_KEY, orientation);

            // Landscape to portrait: 4 columns become 3, so the type 7 item moves two places
            // earlier and the type 26 item four places earlier. Example: a type 7 item at index 30
            // is swapped with index 28.
            if(orientation == Configuration.ORIENTATION_PORTRAIT && savedOrientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                // Each flag limits the move to the first item of its type.
                boolean tv_banner_changed = false;
                boolean tablet_stocex_changed = false;;
                for (int i = 0; i < genericObjects.size(); i++)
                {
                    if (genericObjects.get(i).getType() == 7 && !tv_banner_changed)
                    {
                        Utils.Log(String.valueOf("Location: "+i));
                        tv_banner_changed = true;
                        Collections.swap(genericObjects, i, i-2);
                        mHomepageAdapter.notifyDataChanged();
                    }
                        else if (genericObjects.get(i).getType() == 26 && !tablet_stocex_changed)
                        {
                            tablet_stocex_changed = true;
                            Collections.swap(genericObjects, i, i-4);
                            mHomepageAdapter.notifyDataChanged();
                        }
                }

            }
            else if(orientation == Configuration.ORIENTATION_LANDSCAPE && savedOrientation == Configuration.ORIENTATION_PORTRAIT)
            {
                // In this branch the swapped item lands later in the list, where the loop meets it
                // again; the flags stop it from being moved a second time.
                boolean tv_banner_changed = false;
                boolean tablet_stocex_changed = false;;
                for (int i = 0; i < genericObjects.size(); i++)
                {
                    // Portrait to landscape reverses the move. The i + 2 and i + 4 checks skip the
                    // swap when the target index would run past the end of the list.
                    if (genericObjects.get(i).getType() == 7 && !tv_banner_changed && i + 2 < genericObjects.size()) {
                        Utils.Log(String.valueOf("Location: "+i));
                        tv_banner_changed = true;
                        Collections.swap(genericObjects, i, i+2);
                        mHomepageAdapter.notifyDataChanged();
                    }
                    else if (genericObjects.get(i).getType() == 26 && !tablet_stocex_changed && i + 4 < genericObjects.size())
                    {
                        tablet_stocex_changed = true;
                        Collections.swap(genericObjects, i, i+4);
                        mHomepageAdapter.notifyDataChanged();
                    }
                }

            }
        }
    }

    /**
     * Empties the feed and the shared news list and tells the adapter before reloading, so stale
     * items are not shown while the new request runs.
     */
    private void swipeToRefresh() {
        Utils.Log("onRefresh");
        isRefreshing = true;
        genericObjects.clear();
        MainActivity.newsModelListForDetail.clear();
        mHomepageAdapter.notifyDataSetChanged();
        getDataFromServer();
    }

    /**
     * When offline, shows an alert whose retry button calls this method again, and clears the busy
     * flag so a swipe can also retry. When online, starts the home request with section AnaSayfa,
     * page 0 and the page size from device config.
     */
    private void getDataFromServer() {
        if(!Utils.getConnected()){
            String buttonNames [] = {getString(R.string.try_again_button)};
            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDataFromServer();
                }
            };
            AlertUtil.confirmationAlert(mActivity,"",getString(R.string.connection_alert),yesbutton, true,buttonNames);
            isRefreshing = false;
        }else{
            isRefreshing = true;
            progressBar.show();
            Observable<HomePageResponseModel> request = App.mServiceManager.getService().getHomePageNew("AnaSayfa", "0", Utils.getDeviceConfig().getFirstLoadSize_MainPage());
            getHomePageRequest = request
                    .compose(RxUtils.<HomePageResponseModel>applySchedulers())
                    .subscribe(new Action1<HomePageResponseModel>() {
                        @Override
                        public void call(HomePageResponseModel response) {
                            // A response with a false status only ends the busy state; the
                            // existing list is left as it is.
                            if(response.getStatus()){
                                setHomePageData(response.getList());
                            }else{
                                isRefreshing = false;
                                progressBar.hide();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Utils.Log("onFailure");
                            isRefreshing = false;
                            progressBar.hide();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // The failure alert offers the same retry as the offline alert.
                            String buttonNames [] = {getString(R.string.try_again_button)};
                            DialogInterface.OnClickListener yesbutton = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getDataFromServer();
                                }
                            };

                            AlertUtil.confirmationAlert(mActivity,"",getString(R.string.service_not_response_alert),yesbutton, true,buttonNames);
                        }
                    });
            progressBar.show();
        }
    }

    /**
     * Runs on a successful home response. Builds the whole feed in one pass and notifies the
     * adapter once. It then starts the stock exchange, TV guide and weather requests, which fill
     * the slot items added here. The flash news request is started first and may answer before or
     * after the rest of the feed is built.
     */
    private void setHomePageData(final ArrayList<NewsModelNew> response) {
            Utils.Log("HomePageResponse");
            progressBar.hide();
            mSwipeRefreshLayout.setRefreshing(false);
            // From here the shared list and the response parameter are the same ArrayList object,
            // so the flash news inserts below change both.
            MainActivity.newsModelListForDetail = response;
            // The configured slider size arrives as a string. It also sets where the card loop
            // below starts.
            headSliderSize = Integer.parseInt(Utils.getDeviceConfig().getFirstLoadSize_Headline());


            Observable<HomePageResponseModel> request_flashnews = App.mServiceManager.getService().getHomePageNew("AnasayfaSurmansetCoklu", "0", "10");
            getFlashHaberRequest = request_flashnews
                    .compose(RxUtils.<HomePageResponseModel>applySchedulers())
                    .subscribe(new Action1<HomePageResponseModel>() {
                        @Override
                        public void call(final HomePageResponseModel response) {
                            if (response != null && response.getStatus() && response.getList() != null) {
                                List<NewsModelNew> NewsSliderList = new ArrayList<>();
                                for (int i = 0;i < response.getList().size(); i++)
                                {
                                    NewsSliderList.add(response.getList().get(i));
                                    // Each flash item is inserted at index i, so the flash items
                                    // keep their order at the front of the shared news list, ahead
                                    // of the home items.
                                    MainActivity.newsModelListForDetail.add(i, response.getList().get(i));
                                }
                                    // Replaces an existing type 19 slider if one is found;
                                    // otherwise a new one is inserted at the very top of the feed.
                                    for (int i = 0; i < genericObjects.size(); i++)
                                    {
                                        if(genericObjects.get(i).getType() == 19)
                                        {
                                            genericObjects.set(i, new GenericObject(19,NewsSliderList,""));
                                            mHomepageAdapter.notifyItemChanged(i);
                                            return;
                                        }
                                    }

                                    genericObjects.add(0,new GenericObject(19,NewsSliderList,""));
                                    mHomepageAdapter.notifyDataSetChanged();
                                }
                                // Reaching this line ends the busy state that getDataFromServer
                                // set, so later swipes reload again. When the flash request fails,
                                // failureCallback clears the flag instead.
                                isRefreshing = false;

                        }
                    },failureCallback);

            // Worked example: with headSliderSize 20 and 50 results, items 0..19 fill the slider
            // and 20..49 become cards. With 20 or fewer results they all fill the slider, and the
            // loop below adds no cards.
            if (response.size() > 0){
                final List<NewsModelNew> headSliderObject = new ArrayList<>();
                for (int i = 0; i < Math.min(headSliderSize, response.size()); i++) {
                    headSliderObject.add(response.get(i));
                }
                genericObjects.add(new GenericObject(16,headSliderObject,""));
            }

            // A type 17 item always follows the head slider, even when the response was empty.
            genericObjects.add(new GenericObject(17));

            // The header ad item is added only when all four hold: the stored ad config is active,
            // it lists HeaderBanner for the home page, GoogleDFP is the source, and that banner is
            // enabled.
            if(AdsUtils.getAdsModelDB(mActivity).getStatus()
                    && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("HeaderBanner")
                    && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getSource().equals("GoogleDFP")
                    && AdsUtils.getAdsModelDB(mActivity).getTypeList().getHeaderBanner().getStatus()){
                //-> Banner1
                genericObjects.add(new GenericObject(661, "/00000000/ad_unit_placeholder/display/HomePage/320x142"));
            }



            // Each remaining result becomes a type 24 card. After card headSliderSize + add come
            // an optional ad and the type 7 slot; after card headSliderSize + 2*add + 1 come an
            // optional ad and the type 26 slot. With size 20 in portrait (add 5), type 7 follows
            // card 25 and type 26 follows card 31. In landscape (add 7) they follow cards 27 and
            // 35. With fewer results these slots are never added.
            for(int i = headSliderSize ; i < response.size(); i++){
                genericObjects.add(new GenericObject(24,response.get(i)));
                //Add banner after headline slider and after first detailed list
                int add = 0;
                // Any orientation other than portrait or landscape leaves add at 0. With the
                // default size of 20, the slots then follow cards 20 and 21.
                int orientation = Utils.getScreenOrientation(mActivity);
                if(orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    add = 5;
                }
                else if(orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    add = 7;
                }
                    if (i == headSliderSize + add) {
                        if(AdsUtils.getAdsModelDB(mActivity).getStatus()
                                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")
                                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                            //-> Banner2
                            genericObjects.add(new GenericObject(662, "/00000000/ad_unit_placeholder/display/HomePage/300x250"));
                        }
                        genericObjects.add(new GenericObject(7));
                    }
                    else if (i == headSliderSize + add + add + 1 ) {
                        if(AdsUtils.getAdsModelDB(mActivity).getStatus()
                                && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")
                                && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                            //-> Banner2
                            genericObjects.add(new GenericObject(662, "/00000000/ad_unit_placeholder/display/HomePage/300x250"));
                        }
                        genericObjects.add(new GenericObject(26));
                    }

            }

            // One more ad item goes after all cards under the same FeedRectangle conditions, and
            // type 9 then closes the feed.
            if(AdsUtils.getAdsModelDB(mActivity).getStatus()
                    && AdsUtils.getAdsModelDB(mActivity).getPages().getHomePage().contains("FeedRectangle")
                    && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getSource().equals("GoogleDFP")
                    && AdsUtils.getAdsModelDB(mActivity).getTypeList().getFeedRectangle().getStatus()) {
                //-> Banner2
                genericObjects.add(new GenericObject(662, "/00000000/ad_unit_placeholder/display/HomePage/300x250"));
            }

            genericObjects.add(new GenericObject(9));

            // One full refresh covers everything built above; the later callbacks notify single
            // items.
            mHomepageAdapter.notifyDataSetChanged();

            // The stock result is stored even when no type 26 slot exists, so the weather callback
            // can still use it.
            Observable<ArrayList<StockExchangeModel>> requestWeather = App.mServiceManager.getService().getStockExchange("SEUR;SUSD;SGLD","XU100");
            getStockExchangeRequest = requestWeather
                    .compose(RxUtils.<ArrayList<StockExchangeModel>>applySchedulers())
                    .subscribe(new Action1<ArrayList<StockExchangeModel>>() {
                        @Override
                        public void call(ArrayList<StockExchangeModel> response) {
                            if (response != null && response.size() > 0) {
                                stockExchangeModels = response;
                                for (int i = 0; i < genericObjects.size(); i++)
                                {
                                    if(genericObjects.get(i).getType() == 26)
                                    {
                                        // The item is built from both fields. If weather has not
                                        // answered yet, weatherDetailModel may still be null here,
                                        // and the weather callback rebuilds the item later.
                                        genericObjects.set(i, new GenericObject(stockExchangeModels,weatherDetailModel));
                                        mHomepageAdapter.notifyItemChanged(i);
                                        return;
                                    }
                                }

                            }
                        }
                    }, failureCallback);

            getTvGuideData();

            // Uses the station saved from the city dialog; a missing or empty value falls back to
            // id 2.
            String weatherStationId =  Utils.getSavedString(mActivity, "weather_location_id");
            if(weatherStationId == null || weatherStationId.length() <= 0)
                weatherStationId = "2";
            getWeatherDetail(weatherStationId);
    }

    /**
     * Fetches weather for a station and rebuilds the type 26 item from the first result and the
     * last stock data. It is called on each home load and after a city is picked in the dialog.
     */
    private void getWeatherDetail(final String weatherID) {

        Observable<ArrayList<WeatherDetailModel>> requestWeatherDetail = App.mServiceManager.getService().getWeatherDetail(weatherID,false);
        getWeatherRequest = requestWeatherDetail
                .compose(RxUtils.<ArrayList<WeatherDetailModel>>applySchedulers())
                .subscribe(new Action1<ArrayList<WeatherDetailModel>>() {
                    @Override
                    public void call(ArrayList<WeatherDetailModel> response) {
                        if (response != null && response.size() > 0) {
                            weatherDetailModel = response.get(0);
                            for (int i = 0; i < genericObjects.size(); i++)
                            {
                                if(genericObjects.get(i).getType() == 26)
                                {
                                    genericObjects.set(i, new GenericObject(stockExchangeModels,weatherDetailModel));
                                    mHomepageAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }

                        }else {
                            // An empty result, like a failed request, shows a message alert with
                            // no retry.
                            AlertUtil.messageAlert(mActivity, "", getString(R.string.service_not_response_alert));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("onFailure ","");
                        AlertUtil.messageAlert(mActivity, "", getString(R.string.service_not_response_alert));
                    }
                });
    }

    /**
     * Called through the event bus. Fetches the city list for the event's id and opens the picker
     * dialog only when that list is not empty.
     */
    @Subscribe
    public void onEvent(GetWeatherListEvent event){
        Observable<ArrayList<WeatherModel>> request = App.mServiceManager.getService().getWeather(event.getID(),false);
        getWeatherListRequest = request
                .compose(RxUtils.<ArrayList<WeatherModel>>applySchedulers())
                .subscribe(new Action1<ArrayList<WeatherModel>>() {
                    @Override
                    public void call(ArrayList<WeatherModel> response) {
                        if (response != null && response.size() > 0) {
                            setWeatherListData(response);
                        }
                    }
                }, failureCallback);
    }

    /**
     * Builds a spinner dialog from the list. A prompt entry is inserted at index 0 of the given
     * list, so real cities start at position 1.
     */
    private void setWeatherListData(final ArrayList<WeatherModel> model) {
        LayoutInflater li = LayoutInflater.from(mActivity);
        View promptsView = li.inflate(R.layout.item_weather_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);

        alertDialogBuilder.setView(promptsView);

        model.add(0, new WeatherModel("Şehir Seçiniz"));

        final AlertDialog alertDialog = alertDialogBuilder.create();

        final Spinner mSpinner = (Spinner)promptsView.findViewById(R.id.spinner);

        ArrayAdapter<WeatherModel> adapter = new ArrayAdapter<WeatherModel>(mActivity, android.R.layout.simple_spinner_item, model);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, and the spinner also reports it as selected when first
                // shown, so it must not count as a choice.
                if (position != 0) {
                    Utils.Log(parent.getItemAtPosition(position).toString());
                    int positionA = mSpinner.getSelectedItemPosition();
                    Utils.Log("Weathers ID: "+model.get(positionA).getID());

                    // The id is saved before fetching, so later home loads use this city too.
                    Utils.saveString(mActivity, "weather_location_id", String.valueOf(model.get(positionA).getID()));

                    getWeatherDetail(String.valueOf(model.get(positionA).getID()));

                    alertDialog.dismiss();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
        Utils.Log("onEvent: Weather");
    }

    /**
     * Requests today's guide. Calendar.MONTH is zero-based, hence MONTH+1: March is sent as 3.
     */
    private void getTvGuideData() {
        Calendar calendarToday = Calendar.getInstance();
        final int YEAR = calendarToday.get(Calendar.YEAR);
        final int MONTH = calendarToday.get(Calendar.MONTH);
        final int DATE = calendarToday.get(Calendar.DATE);
        Observable<ArrayList<TVGuideModel>> request = App.mServiceManager.getService().getTVGuide(String.valueOf(YEAR), String.valueOf(MONTH+1), String.valueOf(DATE));
        getTvGuideRequest = request
                .compose(RxUtils.<ArrayList<TVGuideModel>>applySchedulers())
                .subscribe(new Action1<ArrayList<TVGuideModel>>() {
                    @Override
                    public void call(ArrayList<TVGuideModel> response) {
                        if (response != null && response.size() > 0) {
                            // Reset for each response, because the field outlives a single call.
                            continueForTvBanner = false;
                            List<TVGuideModel> _tvGuideModel = new ArrayList<>();
                            // Keep programs from the first one that has not finished yet
                            for (int i=0; i<response.size(); i++) {
                                TVGuideModel tvGuide = response.get(i);

                                final String HOURFINISH =  new DorraRaDateUnit(tvGuide.getFinishDateTime()).getChannelHourString();
                                Utils.Log("program:"+tvGuide.getTitle() + " HOURFINISH: " + HOURFINISH);
                                // Once one program passes compareTime, every later program in the
                                // response is kept without checking.
                                if(!continueForTvBanner) {
                                    if (compareTime(HOURFINISH)) {
                                        continueForTvBanner = true;
                                        _tvGuideModel.add(tvGuide);
                                    }
                                }else{
                                    _tvGuideModel.add(tvGuide);
                                }
                            }


                            // Only the first type 7 slot is replaced. If the feed was too short to
                            // contain one, the guide is not shown.
                            for (int i = 0; i < genericObjects.size(); i++)
                            {
                                if(genericObjects.get(i).getType() == 7)
                                {
                                    genericObjects.set(i, new GenericObject(_tvGuideModel));
                                    mHomepageAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }

                        }
                    }
                }, failureCallback);
    }

    /**
     * Set during the loop in getTvGuideData once the first unfinished program is found.
     */
    private Boolean continueForTvBanner = false;

    /**
     * Compares times of day only: parsing the formatted current time puts both values on the same
     * date. Returns true when now is not after the end time. For example, now 14:30 against an end
     * of 15:00 gives true, and against 14:00 gives false. A time that cannot be parsed gives
     * false.
     */
    private boolean compareTime(String time){
        boolean afterBroadcastEnd = false;

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
        try {
            Date EndTime = dateFormat.parse(time);
            if (!dateFormat.parse(dateFormat.format(new Date())).after(EndTime)) {
                afterBroadcastEnd = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return afterBroadcastEnd;
    }

    /**
     * Uses 3 columns in portrait and 4 in landscape; the restore logic in onViewCreated moves
     * items two and four places to match these counts. Saved scroll state is applied before the
     * layout manager is attached.
     */
    private void initRecyclerview() {
            mRecyclerView.setHasFixedSize(false);
            int add = 0;
            int orientation = Utils.getScreenOrientation(mActivity);
            if(orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                add = 3;
            }
            else if(orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                add = 4;
            }
                _sGridLayoutManager = new StaggeredGridLayoutManager(add, StaggeredGridLayoutManager.VERTICAL);

            _sGridLayoutManager.onRestoreInstanceState(mListState);
            mRecyclerView.setLayoutManager(_sGridLayoutManager);

        mHomepageAdapter =new HomePageAdapter(mActivity, genericObjects);
        mRecyclerView.setAdapter(mHomepageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Handler handler= new Handler();
        // Reload after a delay if nothing has been loaded
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reloads 4 seconds after resume only when the view still exists, no load is running
                // and both the feed and the shared news list are still empty. A visible or restored
                // feed is left alone.
                if(getView() != null && !isRefreshing && genericObjects.size() <= 0 && MainActivity.newsModelListForDetail.size() <= 0) {
                    swipeToRefresh();
                }
            }
        }, 4000);

    }


    /**
     * Saves only once initRecyclerview has run, as the non-null layout manager shows. The
     * orientation is stored so the restore can tell whether the column count changed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(_sGridLayoutManager != null) {
            outState.putParcelable(RECYCLERVIEW_STATE_KEY, _sGridLayoutManager.onSaveInstanceState());
            outState.putParcelableArrayList(NEWS_STATE_KEY, MainActivity.newsModelListForDetail);
            outState.putParcelableArrayList(GENERICOBJECT_STATE_KEY, genericObjects);
            outState.putParcelableArrayList(STOCKEXCHANGE_KEY, stockExchangeModels);
            outState.putParcelable(WEATHER_KEY, weatherDetailModel);
            outState.putInt(ORIENTATION_KEY, Utils.getScreenOrientation(mActivity));
            Utils.Log("onSaveInstanceState");
        }
    }

    /**
     * Only logs; there is no other handling.
     */
    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        Utils.Log("onEvent");
    }

    /**
     * Cancels the stored request subscriptions so their callbacks no longer touch this fragment's
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeRequests();
    }

    /**
     * Each null check covers a request that was never started.
     */
    private void unsubscribeRequests(){
        if(getHomePageRequest != null)
            getHomePageRequest.unsubscribe();

        if(getFlashBarRequest != null)
            getFlashBarRequest.unsubscribe();

        if(getFlashHaberRequest != null)
            getFlashHaberRequest.unsubscribe();

        if(getStockExchangeRequest != null)
            getStockExchangeRequest.unsubscribe();

        if(getWritersRequest != null)
            getWritersRequest.unsubscribe();

        if(getTvGuideRequest != null)
            getTvGuideRequest.unsubscribe();

        if(getVideoSliderRequest != null)
            getVideoSliderRequest.unsubscribe();

        if(getWeatherRequest != null)
            getWeatherRequest.unsubscribe();

        if(getPhotoSliderRequest != null)
            getPhotoSliderRequest.unsubscribe();

        if(getWeatherListRequest != null)
            getWeatherListRequest.unsubscribe();
    }
}
