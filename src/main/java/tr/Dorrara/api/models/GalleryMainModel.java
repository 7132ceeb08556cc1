/*
 * Holds a gallery's identifiers, dates, texts and image links together with its nested images, and
 * moves them between components through Android Parcels. writeToParcel and the Parcel constructor
 * must touch the fields in the same order, and the platform rebuilds an instance from a Parcel
 * through CREATOR. Each nested ImageList is an inner class instance created inside the outer
 * constructor, so it is tied to the gallery being rebuilt.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery item that can travel in a Parcel. The Parcel carries the thirteen String fields in
 * declaration order followed by the image list, and readString gives back null wherever
 * writeString was given null.
 */
public class GalleryMainModel implements Parcelable {

    private String UniqueId;
    private String CategoryName;
    private String CreatedDate;
    private String ModifiedDate;
    private String Url;
    private String Title;
    private String Spot;
    private String Description;
    private String ListImage;
    private String ListImageVertical;
    private String SliderImage;
    private String SliderImageVertical;
    private String OriginalImage;


    /**
     * This is null when the gallery was written with no list; otherwise its entries may themselves
     * be null, because the Parcel keeps null slots.
     */
    private List<ImageList> ImageList;


    /**
     * This is the only constructor, and CREATOR calls it. Reads must follow writeToParcel one for
     * one, because a Parcel has no field names and any shift would put every later value in the
     * wrong field.
     */
    protected GalleryMainModel(Parcel in) {
        this.UniqueId = in.readString();
        this.CategoryName = in.readString();
        this.CreatedDate = in.readString();
        this.ModifiedDate = in.readString();
        this.Url = in.readString();
        this.Title = in.readString();
        this.Spot = in.readString();
        this.Description = in.readString();
        this.ListImage = in.readString();
        this.ListImageVertical = in.readString();
        this.SliderImage = in.readString();
        this.SliderImageVertical = in.readString();
        this.OriginalImage = in.readString();
        // writeTypedList writes the element count first, or -1 for a null list, so a negative
        // count leaves ImageList null rather than empty. For two images the data reads 2, then 1
        // and six strings, then 1 and six strings.
        int size = in.readInt();
        if (size >= 0) {
            this.ImageList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each slot carries a marker: 1 before a present element and 0 for a null one. A 0
                // therefore yields a null entry and consumes no strings.
                this.ImageList.add(in.readInt() != 0 ? new ImageList(in) : null);
            }
        }
    }

    /**
     * The platform finds this static field by name to rebuild instances; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<GalleryMainModel> CREATOR = new Parcelable.Creator<GalleryMainModel>() {
        public GalleryMainModel createFromParcel(Parcel in) {
            return new GalleryMainModel(in);
        }

        public GalleryMainModel[] newArray(int size) {
            return new GalleryMainModel[size];
        }
    };

    public List<GalleryMainModel.ImageList> getImageList() {
        return ImageList;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    /**
     * Only the outer strings have setters; the image list has just a getter, so it is assigned
     * only in the Parcel constructor.
     */
    public void setUniqueId(String UniqueId) {
        this.UniqueId = UniqueId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSpot() {
        return Spot;
    }

    public void setSpot(String Spot) {
        this.Spot = Spot;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getListImage() {
        return ListImage;
    }

    public void setListImage(String ListImage) {
        this.ListImage = ListImage;
    }

    public String getListImageVertical() {
        return ListImageVertical;
    }

    public void setListImageVertical(String ListImageVertical) {
        this.ListImageVertical = ListImageVertical;
    }

    public String getSliderImage() {
        return SliderImage;
    }

    public void setSliderImage(String SliderImage) {
        this.SliderImage = SliderImage;
    }

    public String getSliderImageVertical() {
        return SliderImageVertical;
    }

    public void setSliderImageVertical(String SliderImageVertical) {
        this.SliderImageVertical = SliderImageVertical;
    }

    public String getOriginalImage() {
        return OriginalImage;
    }

    public void setOriginalImage(String OriginalImage) {
        this.OriginalImage = OriginalImage;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UniqueId);
        dest.writeString(this.CategoryName);
        dest.writeString(this.CreatedDate);
        dest.writeString(this.ModifiedDate);
        dest.writeString(this.Url);
        dest.writeString(this.Title);
        dest.writeString(this.Spot);
        dest.writeString(this.Description);
        dest.writeString(this.ListImage);
        dest.writeString(this.ListImageVertical);
        dest.writeString(this.SliderImage);
        dest.writeString(this.SliderImageVertical);
        dest.writeString(this.OriginalImage);
        // This writes the size or -1, then for each image either a 1 followed by the image's own
        // writeToParcel output, or a 0 for a null entry; the constructor's loop mirrors this.
        dest.writeTypedList(this.ImageList);
    }

    /**
     * This is a non-static inner class: every instance holds a reference to its enclosing
     * GalleryMainModel, so it is created from inside one, as the outer Parcel constructor does.
     */
    public class ImageList implements Parcelable {

        private String UniqueId;
        private String Title;
        private String Description;
        private String Url;
        private String DetailImage;
        private String DetailImageVertical;

        /**
         * Reads the six strings in the order writeToParcel writes them; the outer constructor has
         * already consumed the presence marker before calling this.
         */
        protected ImageList(Parcel in) {
            this.UniqueId = in.readString();
            this.Title = in.readString();
            this.Description = in.readString();
            this.Url = in.readString();
            this.DetailImage = in.readString();
            this.DetailImageVertical = in.readString();
        }


        public final Parcelable.Creator<GalleryMainModel.ImageList> CREATOR = new Parcelable.Creator<GalleryMainModel.ImageList>() {
            public ImageList createFromParcel(Parcel in) {
                return new GalleryMainModel.ImageList(in);
            }

            public ImageList[] newArray(int size) {
                return new GalleryMainModel.ImageList[size];
            }
        };

        public String getUniqueId() {
            return UniqueId;
        }

        public String getTitle() {
            return Title;
        }

        public String getDescription() {
            return Description;
        }

        public String getUrl() {
            return Url;
        }

        public String getDetailImage() {
            return DetailImage;
        }

        public String getDetailImageVertical() {
            return DetailImageVertical;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the six strings; the presence marker in front of them comes from the
            // outer writeTypedList.
            dest.writeString(this.UniqueId);
            dest.writeString(this.Title);
            dest.writeString(this.Description);
            dest.writeString(this.Url);
            dest.writeString(this.DetailImage);
            dest.writeString(this.DetailImageVertical);
        }
    }
}
