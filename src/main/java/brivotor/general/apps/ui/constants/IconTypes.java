/*
 * Keeps one logo drawable id per package in public static fields, which getIcon reads by package
 * name. setIcon can replace the Sabah entry and resetIcons writes every field back to its starting
 * drawable. Because the fields are static and mutable, an override lasts for the life of the
 * process and changes every later getIcon call until resetIcons runs. The starting values appear
 * twice, in the declarations and in resetIcons, and the two lists have to match.
 */
package brivotor.general.apps.ui.constants;

import android.content.Context;

import brivotor.general.apps.R;

public class IconTypes {
    /**
     * These fields are not final, so any class can reassign them; getIcon returns whatever value
     * they hold at the time of the call.
     */
    public static int DORRARA = R.drawable.dorrara_logo_mini,
            ATV = R.drawable.atv_logo_mini,
            SABAH = R.drawable.no_image_sabah,
            TAKVIM = R.drawable.takvim_logo_text_transparent,
            FOTOMAC = R.drawable.fotomac_logo_text_transparent,
            ASPOR = R.drawable.aspor_logo_mini,
            ANEWS = R.drawable.anews_logo_mini,
            YENI_ASIR = R.drawable.yeniasir_logo_text_transparent,
            MINIKA_TV = R.drawable.no_image_minika_tv,
            MINIKA_GO = R.drawable.no_image_minika_go,
            MINIKA_COCUK = R.drawable.no_image_minika_cocuk,
            FIKRIYAT = R.drawable.fikriyat_logo_text_transparent,
            KUCUK_ILANLAR = R.drawable.kucukilanlar_logo_mini,
            DINLE = R.drawable.dinle_logo_mini,
            VAV_TV = R.drawable.vavtv_logo_mini,
            FIKRIYAT_COCUK = R.drawable.fikriyat_cocuk_logo_mini;

    /**
     * Unlike ErrorImageType, each of the three minikatv packages has its own icon here. An
     * unlisted name returns 0, and a null name throws a NullPointerException from the string
     * switch.
     */
    public static int getIcon(String packageName) {
        switch (packageName) {
            case "tr.Dorrara":
                return DORRARA;
            case "tr.sabah":
                return SABAH;
            case "com.brivotor.yeniasir":
                return YENI_ASIR;
            case "com.brivotor.anews":
                return ANEWS;
            case "com.brivotor.aspor":
                return ASPOR;
            case "tr.atv":
                return ATV;
            case "com.brivotor.minikatv":
                return MINIKA_TV;
            case "com.brivotor.minikatv.go":
                return MINIKA_GO;
            case "com.brivotor.minikatv.cocuk":
                return MINIKA_COCUK;
            case "com.brivotor.takvim":
                return TAKVIM;
            case "com.brivotor.dinle":
                return DINLE;
            case "com.brivotor.vavtv":
                return VAV_TV;
            case "com.brivotor.fikriyat":
                return FIKRIYAT;
            case "com.brivotor.kucukilanlar":
                return KUCUK_ILANLAR;
            case "com.brivotor.fikriyatcocuk":
                return FIKRIYAT_COCUK;
            case "com.brivotor.fotomac":
                return FOTOMAC;

        }
        return 0;
    }


    /**
     * Only the pair "tr.sabah" and a category equal to "spor" in any letter case, such as "Spor",
     * changes anything: SABAH becomes value. Every other package or category is ignored. A null
     * category throws, but only when the package is "tr.sabah".
     */
    public static void setIcon(Context context, String packageName, String category, int value) {
        switch (packageName) {
            case "tr.sabah":
                if(category.toLowerCase().equals("spor"))
                    SABAH = value;
                break;
        }
    }

    /**
     * Undoes any setIcon override by writing back the same drawables used in the field
     * declarations.
     */
    public static void resetIcons() {
        DORRARA = R.drawable.dorrara_logo_mini;
        ATV = R.drawable.atv_logo_mini;
        SABAH = R.drawable.no_image_sabah;
        TAKVIM = R.drawable.takvim_logo_text_transparent;
        FOTOMAC = R.drawable.fotomac_logo_text_transparent;
        ASPOR = R.drawable.aspor_logo_mini;
        ANEWS = R.drawable.anews_logo_mini;
        YENI_ASIR = R.drawable.yeniasir_logo_text_transparent;
        MINIKA_TV = R.drawable.no_image_minika_tv;
        MINIKA_GO = R.drawable.no_image_minika_go;
        MINIKA_COCUK = R.drawable.no_image_minika_cocuk;
        FIKRIYAT = R.drawable.fikriyat_logo_text_transparent;
        KUCUK_ILANLAR = R.drawable.kucukilanlar_logo_mini;
        DINLE = R.drawable.dinle_logo_mini;
        VAV_TV = R.drawable.vavtv_logo_mini;
        FIKRIYAT_COCUK = R.drawable.fikriyat_cocuk_logo_mini;
    }
}
