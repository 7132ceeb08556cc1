/*
 * Holds a program's name variants, URL and list image, plus a nested SectionConfigs, and parcels
 * them for Android. The strings go through writeString and readString. The nested object goes
 * through writeValue and readValue, which record its kind so it can be rebuilt with its own
 * creator.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoProgramsModel implements Parcelable {
    private String Name;
    private String NameForUrl;
    private String NameForUrl2;
    private String URL;
    private String ListImage;
    /**
     * May be null; writeValue and readValue carry a null through the parcel as null.
     */
    private SectionConfigs SectionConfigs;

    protected VideoProgramsModel(Parcel in) {
        Name = in.readString();
        NameForUrl = in.readString();
        NameForUrl2 = in.readString();
        URL = in.readString();
        ListImage = in.readString();
        // readValue is given SectionConfigs' class loader so it can find that class and its
        // creator; the cast relies on writeToParcel having written this same field with
        // writeValue, so the two calls must stay paired.
        SectionConfigs = (SectionConfigs) in.readValue(SectionConfigs.class.getClassLoader());
    }

    public String getName() {
        return Name;
    }

    public String getNameForUrl() {
        return NameForUrl;
    }

    public String getNameForUrl2() {
        return NameForUrl2;
    }

    public String getURL() {
        return URL;
    }

    public String getListImage() {
        return ListImage;
    }

    public tr.Dorrara.api.models.SectionConfigs getSectionConfigs() {
        return SectionConfigs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(NameForUrl);
        dest.writeString(NameForUrl2);
        dest.writeString(URL);
        dest.writeString(ListImage);
        // writeValue tags the value with its kind before the data, unlike the untagged writeString
        // calls above, and that tag is what readValue uses to rebuild it.
        dest.writeValue(SectionConfigs);
    }

    @SuppressWarnings("unused")
    public static final Creator<VideoProgramsModel> CREATOR = new Creator<VideoProgramsModel>() {
        @Override
        public VideoProgramsModel createFromParcel(Parcel in) {
            return new VideoProgramsModel(in);
        }

        @Override
        public VideoProgramsModel[] newArray(int size) {
            return new VideoProgramsModel[size];
        }
    };
}
