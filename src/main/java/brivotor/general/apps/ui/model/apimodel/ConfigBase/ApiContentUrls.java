/*
 * Holds a set of string values read from a configuration response by Gson, one per JSON key, each
 * starting as an empty string. The class has a usable no-argument constructor, so Gson runs these
 * initialisers before filling fields. As a result, a key missing from the JSON keeps "" while a
 * key sent as JSON null overwrites it with null. Most fields have both a getter and a setter, but
 * several are read-only and one getter's name differs from its field.
 */
package brivotor.general.apps.ui.model.apimodel.ConfigBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiContentUrls {


    /**
     * A getter therefore returns "" for an absent key and null for an explicit JSON null, so a
     * caller that tests only one of these cases will miss the other.
     */
    @SerializedName("detailsGallery")
    @Expose
    private String detailsGallery = "";

    @SerializedName("detailsVideo")
    @Expose
    private String detailsVideo = "";

    @SerializedName("detailsArticle")
    @Expose
    private String detailsArticle = "";

    @SerializedName("detailsColumnist")
    @Expose
    private String detailsColumnist = "";

    @SerializedName("listAllCategories")
    @Expose
    private String listAllCategories = "";

    @SerializedName("listAllAuthors")
    @Expose
    private String listAllAuthors = "";

    @SerializedName("listVideosByCategory")
    @Expose
    private String listVideosByCategory = "";

    @SerializedName("listColumnistsBySource")
    @Expose
    private String listColumnistsBySource = "";

    /**
     * This field has a getter but no setter, so only Gson or code inside this class can change it
     * after construction.
     */
    @SerializedName("leftMenuSubCategoryList")
    @Expose
    private String leftMenuSubCategoryList = "";

    @SerializedName("listDailyNewsPaper")
    @Expose
    private String listDailyNewsPaper = "";

    /**
     * staticArticleKunye and staticArticleGizlilik follow the same pattern: an empty string until
     * the key is present, then whatever text the key carried.
     */
    @SerializedName("staticArticleKunye")
    @Expose
    private String staticArticleKunye = "";

    @SerializedName("staticArticleGizlilik")
    @Expose
    private String staticArticleGizlilik = "";

    @SerializedName("listStreaming")
    @Expose
    private String listStreaming = "";

    @SerializedName("listCustomTvSeriesBolum")
    @Expose
    private String listCustomTvSeriesBolum = "";
    @SerializedName("listCustomTvSeriesFragman")
    @Expose
    private String listCustomTvSeriesFragman = "";
    @SerializedName("listCustomTvSeriesOzel")
    @Expose
    private String listCustomTvSeriesOzel = "";
    @SerializedName("listAllSeries")
    @Expose
    private String listAllSeries = "";
    @SerializedName("listIntro")
    @Expose
    private String listIntro = "";
    @SerializedName("listAllClassicSeries")
    @Expose
    private String listAllClassicSeries = "";
    /**
     * Accessors do no trimming or checking, so whatever string the JSON held, including an empty
     * one, is returned unchanged.
     */
    public String getListCustomTvSeriesBolum() {
        return listCustomTvSeriesBolum;
    }

    public void setListCustomTvSeriesBolum(String listCustomTvSeriesBolum) {
        this.listCustomTvSeriesBolum = listCustomTvSeriesBolum;
    }

    public String getListCustomTvSeriesFragman() {
        return listCustomTvSeriesFragman;
    }

    public void setListCustomTvSeriesFragman(String listCustomTvSeriesFragman) {
        this.listCustomTvSeriesFragman = listCustomTvSeriesFragman;
    }

    public String getListCustomTvSeriesOzel() {
        return listCustomTvSeriesOzel;
    }

    public void setListCustomTvSeriesOzel(String listCustomTvSeriesOzel) {
        this.listCustomTvSeriesOzel = listCustomTvSeriesOzel;
    }

    public String getDetailsGallery() {
        return detailsGallery;
    }

    public void setDetailsGallery(String detailsGallery) {
        this.detailsGallery = detailsGallery;
    }

    public String getDetailsVideo() {
        return detailsVideo;
    }

    public void setDetailsVideo(String detailsVideo) {
        this.detailsVideo = detailsVideo;
    }

    public String getDetailsArticle() {
        return detailsArticle;
    }

    public void setDetailsArticle(String detailsArticle) {
        this.detailsArticle = detailsArticle;
    }

    public String getDetailsColumnist() {
        return detailsColumnist;
    }

    public void setDetailsColumnist(String detailsColumnist) {
        this.detailsColumnist = detailsColumnist;
    }

    public String getListAllCategories() {
        return listAllCategories;
    }

    /**
     * Passing null to a setter makes the matching getter return null, which gives up the
     * empty-string default.
     */
    public void setListAllCategories(String listAllCategories) {
        this.listAllCategories = listAllCategories;
    }

    public String getListAllAuthors() {
        return listAllAuthors;
    }

    public void setListAllAuthors(String listAllAuthors) {
        this.listAllAuthors = listAllAuthors;
    }

    public String getListVideosByCategory() {
        return listVideosByCategory;
    }

    public void setListVideosByCategory(String listVideosByCategory) {
        this.listVideosByCategory = listVideosByCategory;
    }

    public String getListColumnistsBySource() {
        return listColumnistsBySource;
    }

    public void setListColumnistsBySource(String listColumnistsBySource) {
        this.listColumnistsBySource = listColumnistsBySource;
    }

    public String getLeftMenuSubCategoryList() {
        return leftMenuSubCategoryList;
    }

    public String getStaticArticleKunye() {
        return staticArticleKunye;
    }

    public void setStaticArticleKunye(String staticArticleKunye) {
        this.staticArticleKunye = staticArticleKunye;
    }

    public String getStaticArticleGizlilik() {
        return staticArticleGizlilik;
    }

    public void setStaticArticleGizlilik(String staticArticleGizlilik) {
        this.staticArticleGizlilik = staticArticleGizlilik;
    }

    /**
     * Returns listDailyNewsPaper despite the shorter name; use setListDailyNewsPaper to change it.
     */
    public String getDailyNewsPaper() {
        return listDailyNewsPaper;
    }

    public void setListDailyNewsPaper(String listDailyNewsPaper) {
        this.listDailyNewsPaper = listDailyNewsPaper;
    }

    public String getListStreaming() {
        return listStreaming;
    }

    public void setListStreaming(String listStreaming) {
        this.listStreaming = listStreaming;
    }

    /**
     * This getter and the two that follow have no setters, so their values come only from
     * decoding.
     */
    public String getListAllSeries() {
        return listAllSeries;
    }
    public String getListIntro() {
        return listIntro;
    }

    public String getListAllClassicSeries() {
        return listAllClassicSeries;
    }
}
