/*
 * Holds one entry of a mixed list: an integer Type plus whichever payload the chosen constructor
 * fills, such as one news model, a news list, gallery, video program, TV guide, stock or weather
 * data, or plain strings for title, image, writer and URL. Fields that the chosen constructor does
 * not set stay null, so callers read the getters that match the Type. The object is Parcelable.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order with
 * the same null flags, or every later field is read from the wrong place.
 */
package tr.Dorrara.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import tr.Dorrara.api.models.GalleryMainModel;
import tr.Dorrara.api.models.NewsModelNew;
import tr.Dorrara.api.models.StockExchangeModel;
import tr.Dorrara.api.models.TVGuideModel;
import tr.Dorrara.api.models.VideoProgramsModel;
import tr.Dorrara.api.models.WeatherDetailModel;

public class GenericObject implements Parcelable {


    private NewsModelNew newsModel;
    private List<NewsModelNew> newsModelList;
    private GalleryMainModel galleryMainModel;
    private VideoProgramsModel videoProgramsModels;
    private List<TVGuideModel> tvGuideModels;
    private TVGuideModel tvGuideModel;

    /**
     * Boxed so it can be null; the constructor taking id, two image paths, title and description
     * never sets it, so getType returns null for such objects.
     */
    private Integer Type;
    private String Id;
    private String ImagePath;
    private String ImagePathVertical;
    private String Title;
    private String SubTitle;
    private String Description;
    private String Date;
    private String WriterName;
    private String WriterLastname;
    private String Url;
    private Boolean isSelected;
    private List<StockExchangeModel> stockExchangeModels;
    private WeatherDetailModel weatherDetailModel;
    /**
     * Nested entries of this same class; they are parcelled through this class's CREATOR, so one
     * parcel can carry a tree of objects.
     */
    private List<GenericObject> writersSliderObjectList;

    public GenericObject(int Type)
    {
        this.Type = Type;
    }
    public GenericObject(int Type, NewsModelNew newsModel)
    {
        this.Type = Type;
        this.newsModel = newsModel;
    }
    /**
     * The String argument is not stored; it only keeps this overload apart from (int,
     * List<StockExchangeModel>), since both lists erase to the same List type and Java would
     * reject two such constructors.
     */
    public GenericObject(int Type, List<NewsModelNew> newsModels,String test)
    {
        this.Type = Type;
        this.newsModelList = newsModels;
    }
    public GenericObject(int Type, VideoProgramsModel videoProgramsModels,int test)
    {
        this.Type = Type;
        this.videoProgramsModels = videoProgramsModels;
    }
    public GenericObject(int Type, GalleryMainModel galleryMainModel)
    {
        this.Type = Type;
        this.galleryMainModel = galleryMainModel;
    }
    public GenericObject(int Type,List<StockExchangeModel> stockExchangeModels )
    {
        this.Type = Type;
        this.stockExchangeModels = stockExchangeModels;
    }
    /**
     * Combined stock and weather entry, with Type always 26.
     */
    public GenericObject(List<StockExchangeModel> stockExchangeModels, WeatherDetailModel weatherDetailModel)
    {
        this.Type = 26;
        this.stockExchangeModels = stockExchangeModels;
        this.weatherDetailModel = weatherDetailModel;
    }
    public GenericObject(int Type,String ImagePath, String writername,String writerlastname,String Date, String Title, String SubTitle,String Url)
    {
        this.Type = Type;
        this.ImagePath = ImagePath;
        this.Title = Title;
        this.SubTitle = SubTitle;
        this.Date = Date;
        this.WriterName = writername;
        this.WriterLastname = writerlastname;
        this.Url = Url;
    }

    public GenericObject(int Type,String Id,String ImagePath, String Title,String Url)
    {
        this.Type = Type;
        this.Id = Id;
        this.ImagePath = ImagePath;
        this.Title = Title;
        this.Url = Url;
    }
    public GenericObject(String Id, String ImagePath,String ImagePathVertic,String Title, String Desc)
    {
        this.Id = Id;
        this.ImagePath = ImagePath;
        this.ImagePathVertical = ImagePathVertic;
        this.Title = Title;
        this.Description = Desc;
    }
    /**
     * Weather-only entry, with Type always 8.
     */
    public GenericObject(WeatherDetailModel weatherDetailModel)
    {
        this.Type = 8;
        this.weatherDetailModel = weatherDetailModel;
    }
    /**
     * This and the TV guide list constructor both set Type 7, so Type alone does not tell which
     * fields are filled.
     */
    public GenericObject(String Title, String SubTitle)
    {
        this.Type = 7;
        this.Title = Title;
        this.SubTitle = SubTitle;
    }
    public GenericObject(List<TVGuideModel> tvGuideModels)
    {
        this.Type = 7;
        this.tvGuideModels = tvGuideModels;
    }
    public GenericObject(int Type, TVGuideModel tvGuideModel)
    {
        this.Type = Type;
        this.tvGuideModel = tvGuideModel;
    }
    /**
     * Always Type 6; the String argument is not stored and only separates this overload from the
     * TV guide list constructor, whose List parameter has the same erasure.
     */
    public GenericObject(List<GenericObject> votesWritersYazarlarObjects,String test)
    {
        this.Type = 6;
        this.writersSliderObjectList = votesWritersYazarlarObjects;
    }

    /**
     * Takes an Integer type, so passing null leaves Type null, which writeToParcel handles with
     * its flag byte.
     */
    public GenericObject(Integer type, String url,String title,String date,String writername,String writersurname)
    {
        this.Type = type;
        this.Url = url;
        this.Title = title;
        this.Date = date;
        this.WriterName = writername;
        this.WriterLastname = writersurname;
    }
    /**
     * The hour is kept in SubTitle, so getSubTitle returns it for entries built here.
     */
    public GenericObject(Integer type,String hour,String title,Boolean isSelected)
    {
        this.Type = type;
        this.Title = title;
        this.SubTitle = hour;
        this.isSelected = isSelected;
    }



    /**
     * Reads fields in exactly the order writeToParcel wrote them, and each list is preceded by a
     * flag byte, 0x01 for present and 0x00 for null.
     */
    protected GenericObject(Parcel in) {
        // readValue restores a null model on its own because writeValue records a type tag, null
        // included, so single models need no flag byte.
        newsModel = (NewsModelNew) in.readValue(NewsModelNew.class.getClassLoader());
        // A list is created only when the flag is 0x01, so a list written as null comes back as
        // null, not as an empty list.
        if (in.readByte() == 0x01) {
            newsModelList = new ArrayList<NewsModelNew>();
            in.readList(newsModelList, NewsModelNew.class.getClassLoader());
        } else {
            newsModelList = null;
        }
        galleryMainModel = (GalleryMainModel) in.readValue(GalleryMainModel.class.getClassLoader());
        videoProgramsModels = (VideoProgramsModel) in.readValue(VideoProgramsModel.class.getClassLoader());
        if (in.readByte() == 0x01) {
            tvGuideModels = new ArrayList<TVGuideModel>();
            in.readList(tvGuideModels, TVGuideModel.class.getClassLoader());
        } else {
            tvGuideModels = null;
        }
        tvGuideModel = (TVGuideModel) in.readValue(TVGuideModel.class.getClassLoader());
        // Type has its own flag because writeInt cannot carry null; 0x00 means null, otherwise the
        // int value follows.
        Type = in.readByte() == 0x00 ? null : in.readInt();
        Id = in.readString();
        ImagePath = in.readString();
        ImagePathVertical = in.readString();
        Title = in.readString();
        SubTitle = in.readString();
        Description = in.readString();
        Date = in.readString();
        WriterName = in.readString();
        WriterLastname = in.readString();
        Url = in.readString();
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        if (in.readByte() == 0x01) {
            stockExchangeModels = new ArrayList<StockExchangeModel>();
            in.readList(stockExchangeModels, StockExchangeModel.class.getClassLoader());
        } else {
            stockExchangeModels = null;
        }
        weatherDetailModel = (WeatherDetailModel) in.readValue(WeatherDetailModel.class.getClassLoader());
        if (in.readByte() == 0x01) {
            writersSliderObjectList = new ArrayList<GenericObject>();
            // Nested GenericObjects are read with this class's loader, which lets readList find
            // CREATOR for each one.
            in.readList(writersSliderObjectList, GenericObject.class.getClassLoader());
        } else {
            writersSliderObjectList = null;
        }
    }

    /**
     * The ad id is stored in Id, the same field other constructors use for item ids.
     */
    public GenericObject(int Type, String AdsId)
    {
        this.Type = Type;
        this.Id=AdsId;
    }


    public NewsModelNew getNewsModel() {
        return newsModel;
    }

    public List<NewsModelNew> getNewsModelList() {
        return newsModelList;
    }

    public GalleryMainModel getGalleryMainModel() {
        return galleryMainModel;
    }

    public void setGalleryMainModel(GalleryMainModel galleryMainModel) {
        this.galleryMainModel = galleryMainModel;
    }
    public VideoProgramsModel getVideoProgramsModels() {
        return videoProgramsModels;
    }

    public List<TVGuideModel> getTvGuideModels() {
    return tvGuideModels;
    }

    public TVGuideModel getTvGuideModel() {
        return tvGuideModel;
    }

    public Integer getType() {
        return Type;
    }
    public void setType(Integer type) {
        Type = type;
    }

    public String getId() {
        return Id;
    }
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getImagePath() {
        return ImagePath;
    }
    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    public String getImagePathVertical() {
        return ImagePathVertical;
    }

    public String getTitle() {
        return Title;
    }
    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSubTitle() {
        return SubTitle;
    }
    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public String getDate() {
        return Date;
    }
    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getWriterName() {
        return WriterName;
    }
    public void setWriterName(String WriterName) {
        this.WriterName = WriterName;
    }

    public String getWriterLastname() {
        return WriterLastname;
    }
    public void setWriterLastname(String WriterLastname) {
        this.WriterLastname = WriterLastname;
    }

    public String getDescription() {
        return Description;
    }
    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getUrl() {
        return Url;
    }
    public void setUrl(String Url) {
        this.Url = Url;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public List<StockExchangeModel> getStockExchangeModels() {
        return stockExchangeModels;
    }
    /**
     * Returns 0 when the list is null, so callers can size a view without their own null check.
     */
    public int getstockExchangeModelsSize(){
     return stockExchangeModels != null ?  stockExchangeModels.size() : 0;
    }

    public WeatherDetailModel getWeatherDetailModel() {
        return weatherDetailModel;
    }

    public List<GenericObject> getWritersSliderObjectList() {
        return writersSliderObjectList;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(newsModel);
        if (newsModelList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(newsModelList);
        }
        dest.writeValue(galleryMainModel);
        dest.writeValue(videoProgramsModels);
        if (tvGuideModels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tvGuideModels);
        }
        dest.writeValue(tvGuideModel);
        if (Type == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(Type);
        }
        dest.writeString(Id);
        dest.writeString(ImagePath);
        dest.writeString(ImagePathVertical);
        dest.writeString(Title);
        dest.writeString(SubTitle);
        dest.writeString(Description);
        dest.writeString(Date);
        dest.writeString(WriterName);
        dest.writeString(WriterLastname);
        dest.writeString(Url);
        dest.writeValue(isSelected);
        if (stockExchangeModels == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(stockExchangeModels);
        }
        dest.writeValue(weatherDetailModel);
        // Each flag written here must match the check in the Parcel constructor; a new field has
        // to be added at the same place in both methods.
        if (writersSliderObjectList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(writersSliderObjectList);
        }
    }

    /**
     * Android uses CREATOR to rebuild objects from a parcel, including every nested entry of
     * writersSliderObjectList.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<GenericObject> CREATOR = new Parcelable.Creator<GenericObject>() {
        @Override
        public GenericObject createFromParcel(Parcel in) {
            return new GenericObject(in);
        }

        @Override
        public GenericObject[] newArray(int size) {
            // The new array holds only nulls, which Parcel then fills one element at a time.
            return new GenericObject[size];
        }
    };


}
