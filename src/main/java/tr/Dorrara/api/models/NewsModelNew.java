/*
 * Holds the fields of one news item as a mutable bean, and lets Android move it between components
 * by writing it to a Parcel and rebuilding it from one. Setters and getters store and return
 * values unchanged, with no defaults, so any unset field reads as null. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them. Of the two boxed fields,
 * the Integer gets a presence byte ahead of its value, and the Boolean is packed into a single
 * marker byte.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsModelNew implements Parcelable {
    private String ArticleId;
    private String ArticleTarget;
    /**
     * Boxed Integer, so it can be null; parceling keeps that null through a presence byte instead
     * of writing a default number.
     */
    private Integer ArticleUrlType;
    private String CategoryName;
    private String CreatedDate;
    private String CreatedDateReal;
    private String Description;
    private String ExternalUrl;
    private String GetUrl;
    private String Id;
    private String ModifiedDate;
    private String Source;
    private String ArticleSourceId;
    private String Spot;
    /**
     * A three-state Boolean (true, false or null); the parcel stores it in one byte as 1, 0 or 2.
     */
    private Boolean SurmansetBaslik;
    private String Title;
    private String TitleShort;
    private String Url;
    private String ListImage;
    private String ListImageVertical;
    private String DetailImage;
    private String DetailImageVertical;
    private String SliderImage;
    private String SliderImageVertical;
    private String VideoMobileUrl;
    private String DoubleClickParameter;

    /**
     * Leaves every field null; outside of parceling, only the setters fill an instance.
     */
    public NewsModelNew() {
    }


    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public String getArticleTarget() {
        return ArticleTarget;
    }

    public void setArticleTarget(String articleTarget) {
        ArticleTarget = articleTarget;
    }

    public Integer getArticleUrlType() {
        return ArticleUrlType;
    }

    public void setArticleUrlType(Integer articleUrlType) {
        ArticleUrlType = articleUrlType;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    public String getExternalUrl() {
        return ExternalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        ExternalUrl = externalUrl;
    }

    public String getGetUrl() {
        return GetUrl;
    }

    public void setGetUrl(String getUrl) {
        GetUrl = getUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getArticleSourceId() {
        return ArticleSourceId;
    }

    public void setArticleSourceId(String articleSourceId) {
        ArticleSourceId = articleSourceId;
    }

    public String getSpot() {
        return Spot;
    }

    public void setSpot(String spot) {
        Spot = spot;
    }

    /**
     * Returns the raw Boolean, which may be null; using it directly in a condition unboxes it and
     * throws when it is unset.
     */
    public Boolean getSurmansetBaslik() {
        return SurmansetBaslik;
    }

    public void setSurmansetBaslik(Boolean surmansetBaslik) {
        SurmansetBaslik = surmansetBaslik;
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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getListImage() {
        return ListImage;
    }

    public void setListImage(String listImage) {
        ListImage = listImage;
    }

    public String getListImageVertical() {
        return ListImageVertical;
    }

    public void setListImageVertical(String listImageVertical) {
        ListImageVertical = listImageVertical;
    }

    public String getDetailImage() {
        return DetailImage;
    }

    public void setDetailImage(String detailImage) {
        DetailImage = detailImage;
    }

    public String getDetailImageVertical() {
        return DetailImageVertical;
    }

    public void setDetailImageVertical(String detailImageVertical) {
        DetailImageVertical = detailImageVertical;
    }

    public String getSliderImage() {
        return SliderImage;
    }

    public void setSliderImage(String sliderImage) {
        SliderImage = sliderImage;
    }

    public String getSliderImageVertical() {
        return SliderImageVertical;
    }

    public void setSliderImageVertical(String sliderImageVertical) {
        SliderImageVertical = sliderImageVertical;
    }

    public String getVideoMobileUrl() {
        return VideoMobileUrl;
    }

    public String getDoubleClickParameter() {
        return DoubleClickParameter;
    }

    public void setVideoMobileUrl(String videoMobileUrl) {
        VideoMobileUrl = videoMobileUrl;
    }

    public void setDoubleClickParameter(String doubleClickParameter) {
        DoubleClickParameter = doubleClickParameter;
    }

    /**
     * Each read takes the next value from the parcel, so these reads must match writeToParcel one
     * for one; a new field must be added at the same position in both methods, or every later
     * field is read from the wrong value.
     */
    protected NewsModelNew(Parcel in) {
        ArticleId = in.readString();
        ArticleTarget = in.readString();
        // A 0 byte marks a null Integer, and no int follows it; any other byte means the next
        // value is the int. For example, a type of 3 is written as byte 1 and then int 3, and
        // comes back here as 3.
        if (in.readByte() == 0) {
            ArticleUrlType = null;
        } else {
            ArticleUrlType = in.readInt();
        }
        CategoryName = in.readString();
        CreatedDate = in.readString();
        CreatedDateReal = in.readString();
        Description = in.readString();
        ExternalUrl = in.readString();
        GetUrl = in.readString();
        Id = in.readString();
        ModifiedDate = in.readString();
        Source = in.readString();
        ArticleSourceId = in.readString();
        Spot = in.readString();
        // Decodes the three-state marker: 2 becomes null, 0 becomes false, and any other value,
        // normally 1, becomes true.
        byte tmpSurmansetBaslik = in.readByte();
        SurmansetBaslik = tmpSurmansetBaslik == 2 ? null : tmpSurmansetBaslik != 0;
        Title = in.readString();
        TitleShort = in.readString();
        Url = in.readString();
        ListImage = in.readString();
        ListImageVertical = in.readString();
        DetailImage = in.readString();
        DetailImageVertical = in.readString();
        SliderImage = in.readString();
        SliderImageVertical = in.readString();
        VideoMobileUrl=in.readString();
        DoubleClickParameter=in.readString();
    }

    /**
     * Flattens every field in a fixed order; strings are passed straight to writeString, which
     * accepts null, and the flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ArticleId);
        dest.writeString(ArticleTarget);
        // A presence byte goes first because passing a null Integer to writeInt would unbox it and
        // throw a NullPointerException.
        if (ArticleUrlType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ArticleUrlType);
        }
        dest.writeString(CategoryName);
        dest.writeString(CreatedDate);
        dest.writeString(CreatedDateReal);
        dest.writeString(Description);
        dest.writeString(ExternalUrl);
        dest.writeString(GetUrl);
        dest.writeString(Id);
        dest.writeString(ModifiedDate);
        dest.writeString(Source);
        dest.writeString(ArticleSourceId);
        dest.writeString(Spot);
        // 2 is the null marker, so a single byte carries all three states; the Parcel constructor
        // maps 2 back to null.
        if (SurmansetBaslik==null){
            dest.writeByte((byte)2);
        }
        else {
            dest.writeByte((byte)(SurmansetBaslik ? 1 : 0));
        }
        dest.writeString(Title);
        dest.writeString(TitleShort);
        dest.writeString(Url);
        dest.writeString(ListImage);
        dest.writeString(ListImageVertical);
        dest.writeString(DetailImage);
        dest.writeString(DetailImageVertical);
        dest.writeString(SliderImage);
        dest.writeString(SliderImageVertical);
        dest.writeString(VideoMobileUrl);
        dest.writeString(DoubleClickParameter);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by its name to recreate instances; createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array whose slots are all
     * null.
     */
    public static final Creator<NewsModelNew> CREATOR = new Creator<NewsModelNew>() {
        @Override
        public NewsModelNew createFromParcel(Parcel in) {
            return new NewsModelNew(in);
        }

        @Override
        public NewsModelNew[] newArray(int size) {
            return new NewsModelNew[size];
        }
    };
}
