/*
 * Holds one record of an API response as decoded by Gson. Each field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only read and replace those fields,
 * with no checks or conversion. String-typed keys take the value as text, while Object-typed keys
 * receive whatever shape Gson finds, so callers must inspect the runtime type before using them. A
 * key absent from the JSON leaves its field null, because no field has an initial value.
 */
package brivotor.general.apps.ui.model.apimodel.AuthorList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    /**
     * The field is declared as String, so Gson's String adapter also accepts a JSON number or
     * boolean here and stores its text; for example, 1234 becomes "1234".
     */
    @SerializedName("ArticleId")
    @Expose
    private String articleId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("TitleShort")
    @Expose
    private String titleShort;
    @SerializedName("SpotShort")
    @Expose
    private String spotShort;
    @SerializedName("Spot")
    @Expose
    private String spot;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("CategoryId")
    @Expose
    private String categoryId;
    @SerializedName("Source")
    @Expose
    private String source;
    @SerializedName("ArticleSourceId")
    @Expose
    private String articleSourceId;
    /**
     * Object-typed fields go through Gson's generic adapter. A JSON number becomes a Double (3
     * reads back as 3.0), an object becomes a map, an array a list and a string a String, so the
     * same field can hold different types.
     */
    @SerializedName("ArticleSourceType")
    @Expose
    private Object articleSourceType;
    @SerializedName("ArticleType")
    @Expose
    private Object articleType;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("External")
    @Expose
    private String external;
    @SerializedName("EMail")
    @Expose
    private Object eMail;
    @SerializedName("TwitterUrl")
    @Expose
    private String twitterUrl;
    @SerializedName("FacebookUrl")
    @Expose
    private Object facebookUrl;
    /**
     * CreatedDate, OutputDate and ModifiedDate are kept as raw text, and nothing in this class
     * parses them.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * Unlike CreatedDate, this key is typed Object, so a numeric value such as 20 reads back as
     * the Double 20.0 and must be narrowed before any integer use.
     */
    @SerializedName("CreatedDateInt")
    @Expose
    private Object createdDateInt;
    @SerializedName("CreatedDateReal")
    @Expose
    private Object createdDateReal;
    @SerializedName("OutputDate")
    @Expose
    private String outputDate;
    @SerializedName("SortOrderCurrent")
    @Expose
    private Object sortOrderCurrent;
    @SerializedName("NameForUrl")
    @Expose
    private String nameForUrl;
    @SerializedName("NameForUrl2")
    @Expose
    private String nameForUrl2;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("SurmansetBaslik")
    @Expose
    private Object surmansetBaslik;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * This is the only key here that starts in lowercase, so a payload sending "PrimaryImage"
     * would leave this field null.
     */
    @SerializedName("primaryImage")
    @Expose
    private String primaryImage;
    @SerializedName("TwitterWidgetId")
    @Expose
    private String twitterWidgetId;
    /**
     * A JSON true or false lands here as a Boolean, but the declared type does not enforce that,
     * so check with instanceof before casting.
     */
    @SerializedName("CanUserWriteComments")
    @Expose
    private Object canUserWriteComments;

    /**
     * Each accessor pair reads or overwrites a single field with no validation, so a setter can
     * replace a decoded value with null and the matching getter will then return that null.
     */
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Object getArticleSourceType() {
        return this.articleSourceType;
    }

    public void setArticleSourceType(Object articleSourceType) {
        this.articleSourceType = articleSourceType;
    }

    public String getTwitterUrl() {
        return this.twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNameForUrl() {
        return this.nameForUrl;
    }

    public void setNameForUrl(String nameForUrl) {
        this.nameForUrl = nameForUrl;
    }

    public String getTwitterWidgetId() {
        return this.twitterWidgetId;
    }

    public void setTwitterWidgetId(String twitterWidgetId) {
        this.twitterWidgetId = twitterWidgetId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Object getFacebookUrl() {
        return this.facebookUrl;
    }

    public void setFacebookUrl(Object facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getArticleSourceId() {
        return this.articleSourceId;
    }

    public void setArticleSourceId(String articleSourceId) {
        this.articleSourceId = articleSourceId;
    }

    public String getExternal() {
        return this.external;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public String getNameForUrl2() {
        return this.nameForUrl2;
    }

    public void setNameForUrl2(String nameForUrl2) {
        this.nameForUrl2 = nameForUrl2;
    }

    public Object getArticleType() {
        return this.articleType;
    }

    public void setArticleType(Object articleType) {
        this.articleType = articleType;
    }

    public Object getSurmansetBaslik() {
        return this.surmansetBaslik;
    }

    public void setSurmansetBaslik(Object surmansetBaslik) {
        this.surmansetBaslik = surmansetBaslik;
    }

    public Object getCreatedDateInt() {
        return this.createdDateInt;
    }

    public void setCreatedDateInt(Object createdDateInt) {
        this.createdDateInt = createdDateInt;
    }

    public Object getCanUserWriteComments() {
        return this.canUserWriteComments;
    }

    public void setCanUserWriteComments(Object canUserWriteComments) {
        this.canUserWriteComments = canUserWriteComments;
    }

    public String getTitleShort() {
        return this.titleShort;
    }

    public void setTitleShort(String titleShort) {
        this.titleShort = titleShort;
    }

    public String getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOutputDate() {
        return this.outputDate;
    }

    public void setOutputDate(String outputDate) {
        this.outputDate = outputDate;
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Returns the raw Object decoded from the "EMail" key, or null when the key was absent or sent
     * as null.
     */
    public Object getEMail() {
        return this.eMail;
    }

    public void setEMail(Object eMail) {
        this.eMail = eMail;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSpotShort() {
        return this.spotShort;
    }

    public void setSpotShort(String spotShort) {
        this.spotShort = spotShort;
    }

    public Object getSortOrderCurrent() {
        return this.sortOrderCurrent;
    }

    public void setSortOrderCurrent(Object sortOrderCurrent) {
        this.sortOrderCurrent = sortOrderCurrent;
    }

    public String getPrimaryImage() {
        return this.primaryImage;
    }

    public void setPrimaryImage(String primaryImage) {
        this.primaryImage = primaryImage;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpot() {
        return this.spot;
    }

    public void setSpot(String spot) {
        this.spot = spot;
    }

    /**
     * Like the other Object fields, a numeric CreatedDateReal comes back as a Double, not as a
     * string or an integer.
     */
    public Object getCreatedDateReal() {
        return this.createdDateReal;
    }

    public void setCreatedDateReal(Object createdDateReal) {
        this.createdDateReal = createdDateReal;
    }

}
