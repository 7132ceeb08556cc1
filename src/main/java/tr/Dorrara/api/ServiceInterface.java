/*
 * Declares the app's API endpoints for Retrofit, each returning an RxJava Observable that
 * ServiceBase's client turns into an HTTP call. Responses are parsed by Gson into models, or
 * returned as raw ResponseBody for the push-tracking calls. Methods with @Url take a URL chosen by
 * the caller, while the others use fixed paths. Every request still passes through ServiceBase's
 * interceptor, which appends appRef, d and contentType, or only d for its four config files.
 */
package tr.Dorrara.api;

import android.support.annotation.Nullable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import tr.Dorrara.api.models.AdsModel;
import tr.Dorrara.api.models.ColorCodesModel;
import tr.Dorrara.api.models.Contact;
import tr.Dorrara.api.models.GalleryDetailResponseModel;
import tr.Dorrara.api.models.GalleryResponseModel;
import tr.Dorrara.api.models.HomePageResponseModel;
import tr.Dorrara.api.models.SliderBottomMenuModel;
import tr.Dorrara.api.models.StockExchangeModel;
import tr.Dorrara.api.models.TVGuideModel;
import tr.Dorrara.api.models.TokenInfoModel;
import tr.Dorrara.api.models.ToocastTokenModel;
import tr.Dorrara.api.models.VideoGalleryMainModel;
import tr.Dorrara.api.models.VideoProgramClipsModel;
import tr.Dorrara.api.models.VideoProgramsModel;
import tr.Dorrara.api.models.WeatherDetailModel;
import tr.Dorrara.api.models.WeatherModel;
import tr.Dorrara.api.models.WritersMainModel;
import tr.Dorrara.utils.DeviceConfig;
import tr.Dorrara.utils.db.LeftMenu;

public interface ServiceInterface {

    /**
     * The caller supplies the whole address; a relative value resolves against the base URL, and
     * an absolute one replaces it.
     */
    @GET
    Observable<DeviceConfig> getDeviceConfig(
            @Url String url
    );
    @GET
    Observable<ArrayList<ColorCodesModel>> getColorCodes(
            @Url String url
    );

    @GET
    Observable<AdsModel> getAdsParameters(
            @Url String url
    );

    @GET
    Observable<ArrayList<LeftMenu>> getLeftMenu(
            @Url String url
    );
    @GET
    Observable<SliderBottomMenuModel> getSliderBottomMenu(
            @Url String url
    );

    @GET
    Observable<TokenInfoModel> getTokenInfo(
            @Url String url,
            @Query("channel") String channel,
            @Query("key") String key);

    @GET
    Observable<ToocastTokenModel> getToocastToken(
            @Url String url,
            @Query("videoUrl") String videoUrl,
            @Query("key") String key);

    /**
     * appRef is passed explicitly here, and the interceptor appends its own appRef too, so for a
     * URL outside the four config files the request carries appRef twice.
     */
    @GET()
    Observable<ResponseBody> pushReceived(@Url String url,
            @Query("tokenId") String tokenId,
            @Query("bundleId") String bundleId,
            @Query("did") String did,
            @Query("dev") String dev,
            @Query("pid") String pid,
            @Query("appRef") String appRef);

    /**
     * Takes the same parameters as pushReceived, only at a different URL.
     */
    @GET()
    Observable<ResponseBody> getPushOpened(@Url String url,
                                              @Query("tokenId") String tokenId,
                                              @Query("bundleId") String bundleId,
                                              @Query("did") String did,
                                              @Query("dev") String dev,
                                              @Query("pid") String pid,
                                              @Query("appRef") String appRef);

    /**
     * Same as the push-tracking calls but without pid.
     */
    @GET()
    Observable<ResponseBody> registerDeviceForPush(@Url String url,
            @Query("tokenId") String tokenId,
                                                   @Query("bundleId") String bundleId,
                                                   @Query("did") String did,
                                                   @Query("dev") String dev,
                                                   @Query("appRef") String appRef);

    @GET("/Version2/News/Detail")
    Observable<HomePageResponseModel> getNewsDetail(
            @Query("url") @Nullable String url
    );

    /**
     * Paging bounds are sent as strings; passing null leaves the parameter out, so the server's
     * defaults apply.
     */
    @GET("/Version2/News/List")
    Observable<HomePageResponseModel> getHomePageNew(
            @Query("categoryRef") @Nullable String categoryRef,
            @Query("pageStart") @Nullable String pageStart,
            @Query("pageEnd") @Nullable String pageEnd
    );

    @GET("Version2/Video/Detail")
    Observable<HomePageResponseModel> getVideoDetail(
            @Query("url") @Nullable String url
    );

    @GET("/Version2/Video/List")
    Observable<VideoGalleryMainModel> getVideoGalleryMain(
            @Query("categoryRef") @Nullable String categoryRef,
            @Query("pageStart") @Nullable String pageStart,
            @Query("pageEnd") @Nullable String pageEnd
    );

    /**
     * The Boolean is written as "true" or "false", and null omits removeHTML.
     */
    @GET("/Version2/Gallery/Detail")
    Observable<GalleryDetailResponseModel> getGalleryDetail(
            @Query("url") @Nullable String url,
            @Query("removeHTML") @Nullable Boolean RemoveHTML
    );

    @GET("/Version2/Gallery/List")
    Observable<GalleryResponseModel> getGalleryPage(
            @Query("categoryRef") @Nullable String categoryRef,
            @Query("pageStart") @Nullable String pageStart,
            @Query("pageEnd") @Nullable String pageEnd
    );

    /**
     * This path is lowercase, unlike the others; the server decides whether case matters.
     */
    @GET("/version2/columnist/detail")
    Observable<HomePageResponseModel> getColumnistsArchive(
            @Query("articleSourceId") @Nullable String articleSourceId,
            @Query("pageSize") @Nullable String pageSize
    );

    /**
     * Date parts go as separate string parameters.
     */
    @GET("/TV/TVGuide")
    Observable<ArrayList<TVGuideModel>> getTVGuide(
            @Query("year") @Nullable String year,
            @Query("month") @Nullable String month,
            @Query("day") @Nullable String day
    );
    /**
     * The date is split into yyyy, mm and dd parameters alongside categoryRef.
     */
    @GET("/columnist/list")
    Observable<WritersMainModel> getWritersMain(
            @Query("categoryRef") @Nullable String categoryRef,
            @Query("yyyy") @Nullable String yyyy,
            @Query("mm") @Nullable String mm,
            @Query("dd") @Nullable String dd
    );

    /**
     * A POST with no body: the data travels in the query, and encoded=true inserts parameters as
     * given, so the caller must percent-encode it.
     */
    @POST("/Home/Contact")
    Observable<Contact> sendContact(
            @Query(value = "parameters" ,encoded = true) String parameters
    );

    /**
     * The two symbol lists are sent as two separate parameters.
     */
    @GET("/Markets/Exchanges")
    Observable<ArrayList<StockExchangeModel>> getStockExchange(
            @Query("symbols") @Nullable String symbols,
            @Query("symbols2") @Nullable String symbols2
    );

    /**
     * showImage null leaves the flag out of the request.
     */
    @GET("/News/GetCategoriesLite")
    Observable<ArrayList<VideoProgramsModel>> getVideoPrograms(
            @Query("mainCategoryId") @Nullable String mainCategoryId,
            @Query("showImage") @Nullable Boolean showImage
    );

    /**
     * The clips are selected by the category URL string.
     */
    @GET("/Video/VideoProgramClips")
    Observable<ArrayList<VideoProgramClipsModel>> getVideoProgramClips(
            @Query("categoryURL") @Nullable String categoryURL
    );

    /**
     * Relative path, resolved under the base URL's path.
     */
    @GET("Weather/WeatherStations")
    Observable<ArrayList<WeatherModel>> getWeather(
            @Query("regions") @Nullable String regions,
            @Query("summary") @Nullable Boolean summary
    );

    /**
     * Station ids are sent as one string; summary works as in getWeather.
     */
    @GET("Weather/WeatherConditions")
    Observable<ArrayList<WeatherDetailModel>> getWeatherDetail(
            @Query("weatherStationIds") @Nullable String weatherStationIds,
            @Query("summary") @Nullable Boolean summary
    );
}
