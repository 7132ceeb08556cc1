/*
 * Maps a package name to a drawable resource id used as a placeholder when an image is missing,
 * and returns 0 for any unlisted name. Only "tr.sabah" depends on stored state: a boolean
 * preference picks its dark or light variant. A null name throws, because a switch on a String
 * dereferences it.
 */
package brivotor.general.apps.ui.constants;

import android.content.Context;

import brivotor.general.apps.R;
import brivotor.general.apps.util.Preferences;

public class ErrorImageType {


  public static int getIcon(String packageName, Context context) {
    switch (packageName) {
      case "tr.sabah":
        // When "isDarkMode" has never been stored, the default of true selects the dark Sabah
        // image.
        if (Preferences.getBoolean(context, "isDarkMode", true)) {
          return R.drawable.no_image_sabah_dark;
        }
        return R.drawable.no_image_sabah_light;
      case "com.brivotor.yeniasir":
        return R.drawable.no_image_yeniasir;
      case "com.brivotor.anews":
        return R.drawable.no_image_anews;
      case "com.brivotor.aspor":
        return R.drawable.no_image_aspor;
      case "tr.atv":
        return R.drawable.dummy_image_atv;
      case "com.brivotor.minikatv":
      case "com.brivotor.minikatv.go":
      case "com.brivotor.minikatv.cocuk":
      case "com.brivotor.takvim":
        return R.drawable.no_image_takvim;
      case "com.brivotor.dinle":
        return R.drawable.no_image_dinle;
      case "com.brivotor.vavtv":
        return R.drawable.no_image_vavtv;
      case "com.brivotor.fikriyat":
        return R.drawable.no_image_fikriyat;
      case "com.brivotor.kucukilanlar":
        return R.drawable.no_image_kucuk_ilanlar;
      case "com.brivotor.fikriyatcocuk":
        return R.drawable.no_image_fikriyat_cocuk;
      case "com.brivotor.fotomac":
        return R.drawable.no_image_fotomac;
      case "tr.Dorrara":
        return R.drawable.no_image_dorrara;

    }
    // Callers get 0 for unknown packages, not a drawable id, so they must check before using it.
    return 0;
  }
}
