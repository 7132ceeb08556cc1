/*
 * Holds one quote's buying, selling and closing numbers together with its currency and symbol, and
 * parcels them for Android. The fields stay nullable inside the object, and the parcel keeps those
 * nulls through presence bytes. Every getter replaces null with 0 or an empty string, so callers
 * never receive null.
 */
package tr.Dorrara.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class StockExchangeModel implements Parcelable {
    private Double Buying;
    private Double ClosingP;
    private String Currency;
    private Double Selling;
    private String Symbol;

    /**
     * Reads in the same order writeToParcel writes; each Double comes after a byte, and 0 there
     * means null with no double following.
     */
    protected StockExchangeModel(Parcel in) {
        if (in.readByte() == 0) {
            Buying = null;
        } else {
            Buying = in.readDouble();
        }
        if (in.readByte() == 0) {
            ClosingP = null;
        } else {
            ClosingP = in.readDouble();
        }
        Currency = in.readString();
        if (in.readByte() == 0) {
            Selling = null;
        } else {
            Selling = in.readDouble();
        }
        Symbol = in.readString();
    }

    public Double getBuying() {
        // The int 0 is widened to 0.0 and boxed as a Double, so a missing price reads as 0.0 and
        // cannot be told apart from a real zero.
        return Buying!=null ? Buying : 0;
    }

    public Double getClosingP() {
        return ClosingP!=null ? ClosingP : 0;
    }

    public String getCurrency() {
        return Currency !=null ? Currency : "";
    }

    public Double getSelling() {
        return Selling!=null ? Selling : 0;
    }

    public String getSymbol() {
        return Symbol !=null ? Symbol : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each Double gets a presence byte first, because writeDouble takes a primitive and a null
     * field would throw when unboxed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (Buying == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Buying);
        }
        if (ClosingP == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ClosingP);
        }
        dest.writeString(Currency);
        if (Selling == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(Selling);
        }
        dest.writeString(Symbol);
    }

    public static final Creator<StockExchangeModel> CREATOR = new Creator<StockExchangeModel>() {
        @Override
        public StockExchangeModel createFromParcel(Parcel in) {
            return new StockExchangeModel(in);
        }

        @Override
        public StockExchangeModel[] newArray(int size) {
            return new StockExchangeModel[size];
        }
    };
}
