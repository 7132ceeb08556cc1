/*
 * Declares the Retrofit service contract the app uses to reach its backend: each method maps to
 * one HTTP request, and Retrofit generates the implementation at runtime. Most methods take their
 * endpoint path from the caller through an encoded {path} placeholder, so one interface serves
 * many paths chosen at run time, while a few hard-code their paths or take a full URL. Methods
 * returning Observable need an RxJava call adapter on the Retrofit instance and send nothing until
 * subscribed; methods returning Call run only when executed or enqueued. Bodies are turned into
 * the imported model classes, or raw Gson trees, by whatever converter the Retrofit builder
 * registers.
 */
package brivotor.general.apps.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import brivotor.general.apps.ui.model.apimodel.AdsZones.AdsDatum;
import brivotor.general.apps.ui.model.apimodel.AllAuthors.AllAuthorsData;
import brivotor.general.apps.ui.model.apimodel.CityList.CityListModel;
import brivotor.general.apps.ui.model.apimodel.ColumnistSlider.ColumnistData;
import brivotor.general.apps.ui.model.apimodel.ConfigBase.BaseConfigData;
import brivotor.general.apps.ui.model.apimodel.ConfigFirstLook.FirstLookData;
import brivotor.general.apps.ui.model.apimodel.ConfigShared.SharedConfigData;
import brivotor.general.apps.ui.model.apimodel.DailyNewspaper.DailyNewsData;
import brivotor.general.apps.ui.model.apimodel.ExchangeList.ExchangeData;
import brivotor.general.apps.ui.model.apimodel.GdprModel.GdprModel.GdprModel;
import brivotor.general.apps.ui.model.apimodel.GdprModel.PrivacyPolicyModel.PrivacyPolicyModel;
import brivotor.general.apps.ui.model.apimodel.GdprModel.UserCountry;
import brivotor.general.apps.ui.model.apimodel.GetVideoModel.VideoModel;
import brivotor.general.apps.ui.model.apimodel.InfinityGalleryModel.GalleryModel;
import brivotor.general.apps.ui.model.apimodel.LeftMenuSubCategory.LeftMenuSubCatResponse;
import brivotor.general.apps.ui.model.apimodel.LiveStreamToken.LiveToken;
import brivotor.general.apps.ui.model.apimodel.LiveStreamToken.VideoToken;
import brivotor.general.apps.ui.model.apimodel.NewIntro.NewIntro;
import brivotor.general.apps.ui.model.apimodel.NewSeries.NewSeries;
import brivotor.general.apps.ui.model.apimodel.NewsList.NewsListData;
import brivotor.general.apps.ui.model.apimodel.Podcast.PodcastSound;
import brivotor.general.apps.ui.model.apimodel.Podcast.Podcasts;
import brivotor.general.apps.ui.model.apimodel.Series.SeriesModel;
import brivotor.general.apps.ui.model.apimodel.SingleNews.SingleNewsModel;
import brivotor.general.apps.ui.model.apimodel.StaticPages.StaticPageData;
import brivotor.general.apps.ui.model.apimodel.StreamingList.StreamingData;

public interface RestInterface {

    /**
     * Because encoded is true, the caller's path is inserted without percent-encoding, so slashes
     * in it stay path separators. A path without a leading slash is resolved against the base URL
     * rather than the host root.
     */
    @GET("{path}")
    Observable<NewIntro> getAllIntro(@Path(value = "path", encoded = true) String endPoint);

    @GET("{path}")
    Observable<BaseConfigData> getAndroidConfig(@Path(value = "path", encoded = true) String endPoint);

    @GET("{path}")
    Observable<SharedConfigData> getSharedConfig(@Path(value = "path", encoded = true) String endPoint);

    //For AllSeries class
    @GET("{path}")
    Observable<NewSeries> getAllSeriesList(@Path(value = "path", encoded = true) String endPoint);

    /**
     * The getNewsListData overloads all hit the same caller-supplied path and differ only in which
     * query parameters they append; Java picks the overload from the argument types, so a String
     * second argument becomes cid while an Integer becomes p.
     */
    @GET("{path}")
    Observable<NewsListData> getNewsListData(@Path(value = "path", encoded = true) String endPoint);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null page gives a request
     * with no p at all rather than p=null.
     */
    @GET("{path}")
    Observable<NewsListData> getNewsListData(@Path(value = "path", encoded = true) String endPoint, @Query("p") Integer page);

    /**
     * Every map entry becomes one query parameter; Retrofit throws when the request is built if
     * the map holds a null key or value.
     */
    @GET("{path}")
    Observable<NewsListData> getNewsListData(@Path(value = "path", encoded = true) String endPoint, @QueryMap Map<String, String> options);

    @GET("{path}")
    Observable<NewsListData> getNewsListData(@Path(value = "path", encoded = true) String endPoint, @Query("cid") String cid);

    /**
     * Query parameters follow declaration order, so endPoint "v1/list", cid "7" and page 2 give
     * v1/list?cid=7&p=2 relative to the base URL.
     */
    @GET("{path}")
    Observable<NewsListData> getNewsListData(@Path(value = "path", encoded = true) String endPoint, @Query("cid") String cid, @Query("p") Integer page);

    /**
     * Sends the identifier under the key id instead of cid; it needs its own name because a second
     * String-taking overload of getNewsListData would clash with the cid one's signature.
     */
    @GET("{path}")
    Observable<NewsListData> getNewsListDataWithId(@Path(value = "path", encoded = true) String endPoint, @Query("id") String cid);

    @GET("{path}")
    Observable<NewsListData> getNewsListDataWithId(@Path(value = "path", encoded = true) String endPoint, @Query("id") String cid, @Query("p") Integer page);


    /**
     * The getJsonObject family mirrors getNewsListData but hands back a Gson JsonObject, so
     * callers read the fields themselves; a body whose top level is not a JSON object fails
     * conversion.
     */
    @GET("{path}")
    Observable<JsonObject> getJsonObject(@Path(value = "path", encoded = true) String endPoint);

    @GET("{path}")
    Observable<JsonObject> getJsonObject(@Path(value = "path", encoded = true) String endPoint, @Query("cid") String cid);

    @GET("{path}")
    Observable<JsonObject> getJsonObjectWithId(@Path(value = "path", encoded = true) String endPoint, @Query("id") String cid);

    /**
     * This Integer overload and the String cid overload have the same arity, so calling with a
     * bare null second argument does not compile without a cast.
     */
    @GET("{path}")
    Observable<JsonObject> getJsonObject(@Path(value = "path", encoded = true) String endPoint, @Query("p") Integer page);

    @GET("{path}")
    Observable<JsonObject> getJsonObjectWithId(@Path(value = "path", encoded = true) String endPoint, @Query("id") String cid, @Query("p") Integer page);

    @GET("{path}")
    Observable<JsonObject> getJsonObject(@Path(value = "path", encoded = true) String endPoint, @Query("cid") String cid, @Query("p") Integer page);

    @GET("{path}")
    Observable<JsonObject> getJsonObject(@Path(value = "path", encoded = true) String endPoint, @QueryMap Map<String, String> options);

    @GET("{path}")
    Observable<ColumnistData> getArticleById(@Path(value = "path", encoded = true) String endPoint, @Query("id") String cid);

    @GET("{path}")
    Observable<LeftMenuSubCatResponse> getLeftMenuSubCategory(@Path(value = "path", encoded = true) String endPoint);

    @GET("{path}")
    Observable<CityListModel> getCityList(@Path(value = "path", encoded = true) String endPoint);

    /**
     * The key is a primitive int, so id is always sent, including 0.
     */
    @GET("{path}")
    Observable<ExchangeData> getExchangeList(@Path(value = "path", encoded = true) String endPoint, @Query("id") int key);

    //For My List
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("{path}/")
    Observable<NewsListData> getMyList(@Path("path") String endPoint, @Field(value = "json", encoded = true) String json);

    //For Bookmarks
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("{path}/")
    Observable<NewsListData> getBookmarks(@Path(value = "path", encoded = true) String endPoint, @Field(value = "articleIds", encoded = true) String json);


    /**
     * getMyList and getBookmarks above POST a form to the path plus a trailing slash and send
     * their field value without further encoding, so callers must pass it already form-encoded;
     * getMyList's path is not marked encoded, so a slash inside it is sent as %2F. This lookup is
     * instead a plain GET filtered by cid.
     */
    @GET("{path}")
    Observable<NewsListData> getMyListById(@Path(value = "path", encoded = true) String endPoint, @Query("cid") String cid);

    //For My->Streaming
    @GET("{path}")
    Observable<StreamingData> getStreaming(@Path(value = "path", encoded = true) String endPoint);


    //My -> Daily Newspaper
    @GET("{path}")
    Observable<DailyNewsData> getDailyNewspaper(@Path(value = "path", encoded = true) String endPoint);

    //For single news
    @GET("{path}")
    Observable<SingleNewsModel> getSingleNews(@Path(value = "path", encoded = true) String endPoin, @Query("id") String newsId);

    @GET("{path}")
    Observable<AllAuthorsData> getAllAuthors(@Path(value = "path", encoded = true) String endPoint);

    //Author -> All  columnists
    @GET("{path}")
    Observable<SeriesModel> getAllCategory(@Path(value = "path", encoded = true) String endPoint);

    //All authors slide
    @GET("{path}")
    Observable<SeriesModel> getSeries(@Path(value = "path", encoded = true) String endPoint, @Query("cid") String cid);

    //GDPR Module
    @GET
    Call<UserCountry> getCountryCode(@Url String url);//get country info from api to check country code.

    /**
     * The leading slash makes this path resolve from the host root, dropping any path the base URL
     * carries, whereas getFirstLookConfig uses a relative config/ path; apiPath is encoded, so it
     * may contain slashes.
     */
    @GET("/config/{apiPath}")
    Call<GdprModel> getCurrentData(@Path(value = "apiPath", encoded = true) String apiPath);//get main info about gdpr module from api.

    @GET
    Observable<StaticPageData> getStaticPages(@Url String url);

    @GET
    Call<PrivacyPolicyModel> getPrivacyPolicy(@Url String url);

    //For Podcast
    @GET("v1/link/524")
    Call<Podcasts> getPodcast(@Query("cid") String cid);

    /**
     * Both podcast methods use fixed paths, so only cid and the page vary; page is a primitive int
     * and is therefore always sent.
     */
    @GET("v1/link/525")
    Call<PodcastSound> getPodcastSounds(@Query("cid") String cid, @Query("p") int page);

    //Live stream tokens
    @FormUrlEncoded
    @POST("/token")
    Observable<LiveToken> getLiveToken(@Header("Content-Type") String contentType, @Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType);

    /**
     * The token calls take the Content-Type header as an argument, and this one the Authorization
     * header too, so the caller supplies them on each call; endPoint goes out as the form field
     * named Url. getLiveToken above posts username, password and grant_type as form fields to the
     * host-root /token path.
     */
    @FormUrlEncoded
    @POST("/videotoken")
    Observable<VideoToken> getVideoToken(@Header("Content-Type") String contentType, @Header("Authorization") String authorization, @Field("Url") String endPoint);

    //Hierarchy -> Type -> Gallery -> Category -> InfinitySlider
    @GET("{apiPath}")
    Observable<GalleryModel> getInfinityGallery(@Path(value = "apiPath", encoded = true) String endPoint, @Query("id") String cid, @Query("p") Integer page);

    //Get Video Link After Click On Video List
    @GET("{apiPath}")
    Observable<VideoModel> getVideoURL(@Path(value = "apiPath", encoded = true) String endPoint, @Query("id") String videoId);

    /**
     * The id is not marked encoded, so Retrofit percent-encodes it and a slash inside becomes %2F,
     * keeping the request one segment below config/.
     */
    @GET("config/{id}")
    Observable<FirstLookData> getFirstLookConfig(@Path("id") String endPoint);

    //Settings -> Advertisement Zones
    @GET("/{path}")
    Observable<ArrayList<AdsDatum>> getAdsZones(@Path(value = "path", encoded = true) String endPoint);

    //Webservice URLs
    @GET("rt/broadcast/trackjson-{id}.json")
    Call<JsonElement> trackJson(@Path(value = "id", encoded = true) String endPoint, @Query("v") int version);

    /**
     * Both broadcast tracking calls splice the id into the file name, so id 5 and version 3 give
     * rt/broadcast/trackFlag-5.json?v=3, and return a generic JsonElement so the body may be an
     * object, array or primitive.
     */
    @GET("rt/broadcast/trackFlag-{id}.json")
    Call<JsonElement> trackFlag(@Path(value = "id", encoded = true) String endPoint, @Query("v") int version);

    //Notif
    @GET("/registerDeviceAPNS")
    Observable<String> setRegisterToken(@Query("appRef") String appRef, @Query("bundleId") String bundleId, @Query("did") String did, @Query("tokenId") String tokenId, @Query("dev") boolean isDevelopment);

    /**
     * The device registration calls send the same identity query parameters; this one adds the
     * chosen category ids as catids. The boolean dev is written as true or false, and the body
     * comes back as a String, which needs a converter on the Retrofit instance able to produce
     * String.
     */
    @GET("/registerDeviceAPNS")
    Observable<String> setSelectedSeries(@Query("appRef") String appRef, @Query("bundleId") String bundleId, @Query("did") String did, @Query("tokenId") String tokenId, @Query("catids") String catIds, @Query("dev") boolean isDevelopment);

    /**
     * pid is a primitive int, so a push id is always sent.
     */
    @GET("/pushReceived")
    Observable<String> setReceivedPush(@Query("appRef") String appRef, @Query("bundleId") String bundleId, @Query("did") String did, @Query("tokenId") String tokenId, @Query("pid") int pushId, @Query("dev") boolean isDevelopment);

    /**
     * Differs from setReceivedPush only in its /pushOpened path, and like the other notification
     * calls sends nothing until subscribed.
     */
    @GET("/pushOpened")
    Observable<String> setOpenedPush(@Query("appRef") String appRef, @Query("bundleId") String bundleId, @Query("did") String did, @Query("tokenId") String tokenId, @Query("pid") int pushId, @Query("dev") boolean isDevelopment);
}
