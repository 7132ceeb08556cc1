/*
 * Gson-mapped holder for the data section of a left-menu sub-category response, with four
 * LeftMenuSubCat entries read from the JSON keys KlasikDiziler, Diziler, Programlar and AtvHaber.
 */
package brivotor.general.apps.ui.model.apimodel.LeftMenuSubCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * SerializedName fixes the JSON key, so renaming these capitalised fields does not change
     * parsing; a key absent from the response leaves its field null.
     */
    @SerializedName("KlasikDiziler")
    @Expose
    private LeftMenuSubCat KlasikDiziler;
    @SerializedName("Diziler")
    @Expose
    private LeftMenuSubCat Diziler;
    @SerializedName("Programlar")
    @Expose
    private LeftMenuSubCat Programlar;
    @SerializedName("AtvHaber")
    @Expose
    private LeftMenuSubCat AtvHaber;

    public Data() {
    }

    public LeftMenuSubCat getKlasikDiziler() {
        return KlasikDiziler;
    }

    public void setKlasikDiziler(LeftMenuSubCat klasikDiziler) {
        this.KlasikDiziler = klasikDiziler;
    }

    public LeftMenuSubCat getDiziler() {
        return Diziler;
    }

    public void setDiziler(LeftMenuSubCat diziler) {
        this.Diziler = diziler;
    }

    public LeftMenuSubCat getProgramlar() {
        return Programlar;
    }

    public void setProgramlar(LeftMenuSubCat programlar) {
        this.Programlar = programlar;
    }

    public LeftMenuSubCat getAtvHaber() {
        return AtvHaber;
    }

    public void setAtvHaber(LeftMenuSubCat atvHaber) {
        this.AtvHaber = atvHaber;
    }

}
