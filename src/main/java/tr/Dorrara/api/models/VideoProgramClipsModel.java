/*
 * Read-only holder for seven strings describing one clip, with a getter for each and no
 * constructor or setter that assigns them, so every getter returns null unless outside code has
 * filled that field.
 */
package tr.Dorrara.api.models;

public class VideoProgramClipsModel {
    private String CategoryName;
    private String CreatedDate;
    private String LargeImageURL;
    private String SmallImageURL;
    private String Title;
    private String URL;
    private String VideoURL;

    public String getCategoryName() {
        return CategoryName;
    }

    public String getLargeImageURL() {
        return LargeImageURL;
    }

    public String getSmallImageURL() {
        return SmallImageURL;
    }

    public String getTitle() {
        return Title;
    }

    public String getURL() {
        return URL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }
}
