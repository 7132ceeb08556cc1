/*
 * Holds one listing of ten string fields as a mutable bean that Android can parcel. Every field is
 * a plain string, the start and finish times included, so this class does no parsing and no null
 * defaulting. Getters return exactly what was set or read from the parcel.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TVGuideModel implements Parcelable {
    private String BaseID;
    private String ExternalURL;
    /**
     * Kept as a raw string; this class never parses it, so any check of its format is left to
     * callers.
     */
    private String FinishDateTime;
    private String Spot;
    private String StartDateTime;
    private String ThumbImageURL;
    private String ThumbImageURL2;
    private String Title;
    private String Type;
    private String URL;

    /**
     * The only declared constructor takes a Parcel; it reads the ten strings in the exact order
     * writeToParcel writes them, so a reorder in one method must be matched in the other.
     */
    protected TVGuideModel(Parcel in) {
        BaseID = in.readString();
        ExternalURL = in.readString();
        FinishDateTime = in.readString();
        Spot = in.readString();
        StartDateTime = in.readString();
        ThumbImageURL = in.readString();
        ThumbImageURL2 = in.readString();
        Title = in.readString();
        Type = in.readString();
        URL = in.readString();
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String baseID) {
        BaseID = baseID;
    }

    public String getExternalURL() {
        return ExternalURL;
    }

    public void setExternalURL(String externalURL) {
        ExternalURL = externalURL;
    }

    public String getFinishDateTime() {
        return FinishDateTime;
    }

    public void setFinishDateTime(String finishDateTime) {
        FinishDateTime = finishDateTime;
    }

    public String getSpot() {
        return Spot;
    }

    public void setSpot(String spot) {
        Spot = spot;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getThumbImageURL() {
        return ThumbImageURL;
    }

    public void setThumbImageURL(String thumbImageURL) {
        ThumbImageURL = thumbImageURL;
    }

    public String getThumbImageURL2() {
        return ThumbImageURL2;
    }

    public void setThumbImageURL2(String thumbImageURL2) {
        ThumbImageURL2 = thumbImageURL2;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The parameter has the same name as the field, so this is needed; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so null fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BaseID);
        dest.writeString(ExternalURL);
        dest.writeString(FinishDateTime);
        dest.writeString(Spot);
        dest.writeString(StartDateTime);
        dest.writeString(ThumbImageURL);
        dest.writeString(ThumbImageURL2);
        dest.writeString(Title);
        dest.writeString(Type);
        dest.writeString(URL);
    }

    /**
     * Parcelable requires this creator; createFromParcel runs the Parcel constructor, and newArray
     * returns an array of nulls.
     */
    public static final Creator<TVGuideModel> CREATOR = new Creator<TVGuideModel>() {
        @Override
        public TVGuideModel createFromParcel(Parcel in) {
            return new TVGuideModel(in);
        }

        @Override
        public TVGuideModel[] newArray(int size) {
            return new TVGuideModel[size];
        }
    };
}
