/*
 * Holds one news article's texts, links, images, category, dates and flags, and flattens it into
 * an Android Parcel so it can be passed between components. writeToParcel and the protected Parcel
 * constructor handle every field in the same fixed order. Strings are written directly, nullable
 * Integers go behind a presence byte, and nullable Booleans become one three-valued byte. Several
 * getters swap a null field for an empty string or false, but the Parcel carries the raw fields,
 * so a null survives a round trip and still reads back through those defaults.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsModel implements Parcelable {

    /**
     * Declaration order plays no part in the Parcel; only the order inside writeToParcel and the
     * Parcel constructor matters, which is why LargeImageURL comes last there.
     */
    private String ArticleSourceType;
    private Boolean SurmansetBaslik;
    private String ID;
    private String LargeImageURL;
    private String ArticleType;
    private String SourceID;
    private String Title;
    private String Source;
    private Integer CommentCount;
    private String TitleShort;
    private String CreatedDateReal;
    private Boolean IsAdvertorial;
    private String ArticleTarget;
    private String Spot;
    private String DetailImageUrl;
    private String CategoryName;
    private String ThumbImageUrl2;
    private String SmallImageURL;
    private String CategoryId;
    private String NameForUrl;
    private String ModifiedDate;
    private String CreatedDate;
    private String NameForUrl2;
    private Integer ArticleUrlType;
    private String ExternalURL;
    private String Description;
    private String SpotShort;
    private String URL;
    private Integer NewsType;
    private String SortOrderCurrent;
    private String ThumbImageUrl;
    private String VideoURL;

    /**
     * The no-argument constructor leaves every field null, so the defaulting getters return empty
     * strings or false until setters run.
     */
    public NewsModel() {
    }

    /**
     * LargeImageURL has a getter but no setter, so within this class it is assigned only by the
     * Parcel constructor.
     */
    public String getLargeImageURL() {
        return LargeImageURL;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getArticleSourceType() {
        return ArticleSourceType;
    }

    public void setArticleSourceType(String articleSourceType) {
        ArticleSourceType = articleSourceType;
    }

    public String getArticleTarget() {
        return ArticleTarget;
    }

    public void setArticleTarget(String articleTarget) {
        ArticleTarget = articleTarget;
    }

    public String getArticleType() {
        return ArticleType;
    }

    public void setArticleType(String articleType) {
        ArticleType = articleType;
    }

    public Integer getArticleUrlType() {
        return ArticleUrlType;
    }

    public void setArticleUrlType(Integer articleUrlType) {
        ArticleUrlType = articleUrlType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        // Returns an empty string instead of null, so callers can concatenate or compare without a
        // check; the field itself stays null.
        return CategoryName != null ? CategoryName : "";
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    /**
     * A boxed count can be null; unboxing the result into an int throws NullPointerException when
     * no count was set.
     */
    public Integer getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(Integer commentCount) {
        CommentCount = commentCount;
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

    public String getDetailImageUrl() {
        return DetailImageUrl;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        DetailImageUrl = detailImageUrl;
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

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * The getter and setter drop the Is prefix of the field; a null Boolean passes through
     * unchanged.
     */
    public Boolean getAdvertorial() {
        return IsAdvertorial;
    }

    public void setAdvertorial(Boolean advertorial) {
        IsAdvertorial = advertorial;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getNameForUrl() {
        return NameForUrl;
    }

    public void setNameForUrl(String nameForUrl) {
        NameForUrl = nameForUrl;
    }

    public String getNameForUrl2() {
        return NameForUrl2;
    }

    public void setNameForUrl2(String nameForUrl2) {
        NameForUrl2 = nameForUrl2;
    }

    public Integer getNewsType() {
        return NewsType;
    }

    public void setNewsType(Integer newsType) {
        NewsType = newsType;
    }

    public String getSmallImageURL() {
        return SmallImageURL;
    }

    public void setSmallImageURL(String smallImageURL) {
        SmallImageURL = smallImageURL;
    }

    public String getSortOrderCurrent() {
        return SortOrderCurrent;
    }

    public void setSortOrderCurrent(String sortOrderCurrent) {
        SortOrderCurrent = sortOrderCurrent;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getSourceID() {
        return SourceID;
    }

    public void setSourceID(String sourceID) {
        SourceID = sourceID;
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

    public Boolean getSurmansetBaslik() {
        // Treats a missing flag as false, though the Parcel still records it as null with byte
        // 0x02.
        return SurmansetBaslik != null ? SurmansetBaslik : false;
    }

    public void setSurmansetBaslik(Boolean surmansetBaslik) {
        SurmansetBaslik = surmansetBaslik;
    }

    public String getThumbImageUrl() {
        // Uses an empty-string default, as CategoryName and the two title getters do;
        // ThumbImageUrl2 has no default and can return null.
        return ThumbImageUrl != null ? ThumbImageUrl : "";
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        ThumbImageUrl = thumbImageUrl;
    }

    public String getThumbImageUrl2() {
        return ThumbImageUrl2;
    }

    public void setThumbImageUrl2(String thumbImageUrl2) {
        ThumbImageUrl2 = thumbImageUrl2;
    }

    public String getTitle() {
        return Title != null ? Title : "";
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitleShort() {
        return TitleShort != null ? TitleShort : "";
    }

    public void setTitleShort(String titleShort) {
        TitleShort = titleShort;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Reads must match writeToParcel step for step, because a Parcel stores values without names;
     * reading one value too many or too few shifts every later field.
     */
    protected NewsModel(Parcel in) {
        ArticleSourceType = in.readString();
        ArticleTarget = in.readString();
        ArticleType = in.readString();
        // A 0x00 marker means null and no int follows; 0x01 means the next int is the value. For
        // ArticleUrlType = 3 the Parcel holds 0x01 then 3, and this line reads back 3.
        ArticleUrlType = in.readByte() == 0x00 ? null : in.readInt();
        CategoryId = in.readString();
        CategoryName = in.readString();
        CommentCount = in.readByte() == 0x00 ? null : in.readInt();
        CreatedDate = in.readString();
        CreatedDateReal = in.readString();
        Description = in.readString();
        DetailImageUrl = in.readString();
        ExternalURL = in.readString();
        ID = in.readString();
        // This byte is three-valued: 0x02 gives null, 0x00 gives false, and 0x01 or any other
        // value gives true. For example, IsAdvertorial = false writes 0x00, which fails the 0x02
        // test and then the != 0x00 test, yielding false.
        byte IsAdvertorialVal = in.readByte();
        IsAdvertorial = IsAdvertorialVal == 0x02 ? null : IsAdvertorialVal != 0x00;
        ModifiedDate = in.readString();
        NameForUrl = in.readString();
        NameForUrl2 = in.readString();
        NewsType = in.readByte() == 0x00 ? null : in.readInt();
        SmallImageURL = in.readString();
        SortOrderCurrent = in.readString();
        Source = in.readString();
        SourceID = in.readString();
        Spot = in.readString();
        SpotShort = in.readString();
        byte SurmansetBaslikVal = in.readByte();
        SurmansetBaslik = SurmansetBaslikVal == 0x02 ? null : SurmansetBaslikVal != 0x00;
        ThumbImageUrl = in.readString();
        ThumbImageUrl2 = in.readString();
        Title = in.readString();
        TitleShort = in.readString();
        URL = in.readString();
        VideoURL = in.readString();
        // This is read last because writeToParcel writes it last, not where the field is declared.
        LargeImageURL = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ArticleSourceType);
        dest.writeString(ArticleTarget);
        dest.writeString(ArticleType);
        // The presence byte goes before the int so the reader can tell null from a value; writing
        // the int unconditionally would throw when unboxing a null.
        if (ArticleUrlType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(ArticleUrlType);
        }
        dest.writeString(CategoryId);
        dest.writeString(CategoryName);
        if (CommentCount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(CommentCount);
        }
        dest.writeString(CreatedDate);
        dest.writeString(CreatedDateReal);
        dest.writeString(Description);
        dest.writeString(DetailImageUrl);
        dest.writeString(ExternalURL);
        dest.writeString(ID);
        // Null Booleans use 0x02, which differs from the 0x00 null marker of the Integer fields;
        // the reader checks for 0x02 here, so the two schemes must not be swapped.
        if (IsAdvertorial == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (IsAdvertorial ? 0x01 : 0x00));
        }
        dest.writeString(ModifiedDate);
        dest.writeString(NameForUrl);
        dest.writeString(NameForUrl2);
        if (NewsType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(NewsType);
        }
        dest.writeString(SmallImageURL);
        dest.writeString(SortOrderCurrent);
        dest.writeString(Source);
        dest.writeString(SourceID);
        dest.writeString(Spot);
        dest.writeString(SpotShort);
        if (SurmansetBaslik == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (SurmansetBaslik ? 0x01 : 0x00));
        }
        // The raw field is written, not getThumbImageUrl(), so a null stays null after the round
        // trip.
        dest.writeString(ThumbImageUrl);
        dest.writeString(ThumbImageUrl2);
        dest.writeString(Title);
        dest.writeString(TitleShort);
        dest.writeString(URL);
        dest.writeString(VideoURL);
        dest.writeString(LargeImageURL);
    }

    /**
     * Nothing here references CREATOR directly; the platform finds it by name to rebuild a
     * NewsModel from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NewsModel> CREATOR = new Parcelable.Creator<NewsModel>() {
        @Override
        public NewsModel createFromParcel(Parcel in) {
            return new NewsModel(in);
        }

        @Override
        public NewsModel[] newArray(int size) {
            // Allocates an array of nulls of the requested size for the caller to fill.
            return new NewsModel[size];
        }
    };
}
