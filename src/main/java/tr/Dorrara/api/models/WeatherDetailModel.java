/*
 * Holds a condition image path, a station name and an Integer high value, with setters and a
 * Parcel round trip. Parceling keeps null for every field. Two getters substitute defaults, an
 * empty station name and a high of 0 when unset, while the image path is returned as stored.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WeatherDetailModel implements Parcelable {
    private String ConditionImagePath;
    private String WeatherStationName;
    private Integer High;

    protected WeatherDetailModel(Parcel in) {
        ConditionImagePath = in.readString();
        WeatherStationName = in.readString();
        // Presence byte: 0 means High was null and no int follows it.
        if (in.readByte() == 0) {
            High = null;
        } else {
            High = in.readInt();
        }
    }

    public String getConditionImagePath() {
        return ConditionImagePath;
    }

    public void setConditionImagePath(String conditionImagePath) {
        ConditionImagePath = conditionImagePath;
    }

    public String getWeatherStationName() {
        // A null name reads as an empty string, so callers can use it without a null check, but
        // cannot tell unset from empty.
        return WeatherStationName != null ? WeatherStationName : "";
    }

    public void setWeatherStationName(String weatherStationName) {
        WeatherStationName = weatherStationName;
    }

    public Integer getHigh() {
        // A null High reads as 0. For example, an instance rebuilt from a parcel whose presence
        // byte was 0 returns 0 here, the same as a real value of 0.
        return High!=null ? High : 0;
    }

    public void setHigh(Integer high) {
        High = high;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ConditionImagePath);
        dest.writeString(WeatherStationName);
        // A marker byte goes first so that a null High is never unboxed by writeInt.
        if (High == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(High);
        }
    }

    public static final Creator<WeatherDetailModel> CREATOR = new Creator<WeatherDetailModel>() {
        @Override
        public WeatherDetailModel createFromParcel(Parcel in) {
            return new WeatherDetailModel(in);
        }

        @Override
        public WeatherDetailModel[] newArray(int size) {
            return new WeatherDetailModel[size];
        }
    };
}
