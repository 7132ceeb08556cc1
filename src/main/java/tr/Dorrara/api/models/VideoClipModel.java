/*
 * Plain mutable holder for one video clip's text fields, each stored as a string, with a getter
 * and a setter per field and no other logic. It does not implement Parcelable, unlike several of
 * the other models here.
 */
package tr.Dorrara.api.models;

public class VideoClipModel {
    private String CategoryId;
    private String CategoryName;
    /**
     * Counts are held as strings, so a caller that does arithmetic or sorting must parse them
     * first and handle null or non-numeric text.
     */
    private String CommentCount;
    private String CreatedDateReal;
    private String Description;
    private String ExternalURL;
    private String ID;
    /**
     * Stored as a string, like CommentCount, so its numeric value has to be parsed by the caller.
     */
    private String LikeCount;
    private String ModifiedDate;
    private String SmallImageURL;
    private String Source;
    private String Spot;
    private String Title;
    private String URL;
    private String URL1;
    private String VideoURL;

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public String getCreatedDateReal() {
        return CreatedDateReal;
    }

    public void setCreatedDateReal(String createdDateReal) {
        CreatedDateReal = createdDateReal;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getExternalURL() {
        return ExternalURL;
    }

    public void setExternalURL(String externalURL) {
        ExternalURL = externalURL;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this.ID is required; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getSmallImageURL() {
        return SmallImageURL;
    }

    public void setSmallImageURL(String smallImageURL) {
        SmallImageURL = smallImageURL;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getSpot() {
        return Spot;
    }

    public void setSpot(String spot) {
        Spot = spot;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The same name shadowing as in setID applies here, so the this qualifier is what updates the
     * field.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getURL1() {
        return URL1;
    }

    /**
     * The this qualifier is needed for the same reason: the parameter name matches the field.
     */
    public void setURL1(String URL1) {
        this.URL1 = URL1;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }
}
