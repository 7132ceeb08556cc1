/*
 * Wraps one nullable string so it can travel inside a Parcel; VideoProgramsModel nests it through
 * writeValue and readValue.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SectionConfigs implements Parcelable {

    public String getDoubleClick1() {
        return DoubleClick1;
    }

    public void setDoubleClick1(String doubleClick1) {
        DoubleClick1 = doubleClick1;
    }

    private String DoubleClick1;

    /**
     * The only declared constructor takes a Parcel; its single read mirrors the single write in
     * writeToParcel, and a null string comes back as null.
     */
    protected SectionConfigs(Parcel in) {
        DoubleClick1 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DoubleClick1);
    }

    @SuppressWarnings("unused")
    public static final Creator<SectionConfigs> CREATOR = new Creator<SectionConfigs>() {
        @Override
        public SectionConfigs createFromParcel(Parcel in) {
            return new SectionConfigs(in);
        }

        @Override
        public SectionConfigs[] newArray(int size) {
            return new SectionConfigs[size];
        }
    };
}
