/*
 * A plain mutable holder for a news entry's texts, links, images, date and link type, with one
 * getter and one setter per field. Unlike NewsModel, the getters return fields as stored, so any
 * of them can be null.
 */
package tr.Dorrara.api.models;

public class GenericNewsModel {
    private String Id;
    private String Title;
    private String TitleShort;
    private String Spot;
    private String SpotShort;
    private String Url;
    private String VideoUrl;
    private String ImageHorizontal;
    private String ImageVertical;
    private String Date;
    /**
     * This is boxed, so an absent value stays null instead of becoming 0; callers that unbox
     * getArticleUrlType must check for null.
     */
    private Integer ArticleUrlType;


    public String getId() {
        return Id;
    }

    /**
     * Parameters are lower-case while fields are capitalised, so plain assignment reaches the
     * field without this; renaming a parameter to match its field would make the setter assign the
     * parameter to itself.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitleShort() {
        return TitleShort;
    }

    public void setTitleShort(String titleShort) {
        TitleShort = titleShort;
    }

    public String getSpot() {
        return Spot;
    }

    public void setSpot(String spot) {
        Spot = spot;
    }

    public String getSpotShort() {
        return SpotShort;
    }

    public void setSpotShort(String spotShort) {
        SpotShort = spotShort;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getImageHorizontal() {
        return ImageHorizontal;
    }

    public void setImageHorizontal(String imageHorizontal) {
        ImageHorizontal = imageHorizontal;
    }

    public String getImageVertical() {
        return ImageVertical;
    }

    public void setImageVertical(String imageVertical) {
        ImageVertical = imageVertical;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public Integer getArticleUrlType() {
        return ArticleUrlType;
    }

    public void setArticleUrlType(Integer articleUrlType) {
        ArticleUrlType = articleUrlType;
    }
}
