/*
 * Carries font and placement settings for a news category as decoded by Gson, exposed through
 * getters only.
 */
package brivotor.general.apps.ui.model.apimodel.ComGridNewsV2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsCategory {
    @SerializedName("fontColor")
    @Expose
    String fontColor;
    @SerializedName("fontColorDark")
    @Expose
    String fontColorDark;
    /**
     * Gson sets fields by reflection whatever their access modifier, so the private fontType fills
     * the same way as the package-private fields. Missing numeric and boolean keys leave 0 and
     * false.
     */
    @SerializedName("fontType")
    @Expose
    private int fontType;
    @SerializedName("fontSize")
    @Expose
    int fontSize;
    @SerializedName("position")
    @Expose
    String position;
    @SerializedName("isActive")
    @Expose
    boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getFontColorDark() {
        return fontColorDark;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontType() {
        return fontType;
    }

    public String getPosition() {
        return position;
    }
}
