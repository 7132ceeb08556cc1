/*
 * Holds a status flag and a list of writer entries; each entry is eleven nullable strings that can
 * move between Android components inside a Parcel. The outer class only reads its two fields back
 * through getters. Each WritersModel writes its strings to a Parcel in a fixed order, and its
 * Parcel constructor reads them back in that same order, which keeps a round trip lossless.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WritersMainModel {

    /**
     * Boxed, so it can be null; a caller that unboxes getStatus() into a boolean would then get a
     * NullPointerException.
     */
    private Boolean Status;
    /**
     * getList() returns this as is, so callers must handle a null list.
     */
    private List<WritersModel> List;

    /**
     * Static nested class, so instances do not depend on an enclosing WritersMainModel.
     */
    public static class WritersModel implements Parcelable {
        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them; adding,
         * removing or reordering a field means changing both methods together, or values land in
         * the wrong fields.
         */
        protected WritersModel(Parcel in) {
            Url = in.readString();
            Source = in.readString();
            Description = in.readString();
            Title = in.readString();
            TitleShort = in.readString();
            Spot = in.readString();
            SpotShort = in.readString();
            ListImage = in.readString();
            ListImageVertical = in.readString();
            CreatedDateReal = in.readString();
            CreatedDate = in.readString();
        }

        /**
         * The lookup object Android uses to rebuild single entries and arrays of entries from a
         * Parcel; it must be public, static and named CREATOR.
         */
        public static final Creator<WritersModel> CREATOR = new Creator<WritersModel>() {
            @Override
            public WritersModel createFromParcel(Parcel in) {
                return new WritersModel(in);
            }

            @Override
            public WritersModel[] newArray(int size) {
                // Returns an array of nulls of the requested length, which the caller then fills.
                return new WritersModel[size];
            }
        };

        /**
         * Returns the one shared CREATOR on every call.
         */
        public Creator<WritersModel> getCREATOR() {
            return CREATOR;
        }

        private String Url;
        private String Source;
        private String Description;
        private String Title;
        private String TitleShort;
        private String Spot;
        private String SpotShort;
        private String ListImage;
        private String ListImageVertical;
        private String CreatedDateReal;
        private String CreatedDate;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            this.Url = url;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            this.Source = source;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            this.Description = description;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
        }

        public String getTitleShort() {
            return TitleShort;
        }

        public void setTitleShort(String titleShort) {
            this.TitleShort = titleShort;
        }

        public String getSpot() {
            return Spot;
        }

        public void setSpot(String spot) {
            this.Spot = spot;
        }

        public String getSpotShort() {
            return SpotShort;
        }

        public void setSpotShort(String spotShort) {
            this.SpotShort = spotShort;
        }

        public String getListImage() {
            return ListImage;
        }

        public void setListImage(String listImage) {
            this.ListImage = listImage;
        }

        public String getListImageVertical() {
            return ListImageVertical;
        }

        public void setListImageVertical(String listImageVertical) {
            this.ListImageVertical = listImageVertical;
        }

        public String getCreatedDateReal() {
            return CreatedDateReal;
        }

        public void setCreatedDateReal(String createdDateReal) {
            this.CreatedDateReal = createdDateReal;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            this.CreatedDate = createdDate;
        }

        @Override
        public int describeContents() {
            // Zero flags no special objects, such as file descriptors, in the flattened data,
            // which holds for plain strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Url);
            dest.writeString(Source);
            dest.writeString(Description);
            dest.writeString(Title);
            dest.writeString(TitleShort);
            dest.writeString(Spot);
            dest.writeString(SpotShort);
            dest.writeString(ListImage);
            dest.writeString(ListImageVertical);
            dest.writeString(CreatedDateReal);
            dest.writeString(CreatedDate);
        }
    }

    /**
     * Returns the boxed flag as stored, which may be null.
     */
    public Boolean getStatus() {
        return Status;
    }


    public List<WritersModel> getList() {
        return List;
    }

}
