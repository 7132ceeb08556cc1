/*
 * Passes external, externalList and isComeFromNotify, with the composer and changed flags,
 * unchanged to VelroNix; the private constructor leaves only this static entry.
 */
package slider;

import androidx.compose.runtime.Composer;
import app.velronix.VelroNixScreenKtKt;
import java.util.List;

/** The detail slider page of the navigation graph: app.velronix.VelroNix. */
public final class DetailSliderPageKt {
    private DetailSliderPageKt() {
    }

    public static void VelroNixPage(String external, List<String> externalList, Boolean isComeFromNotify, Composer composer, int changed) {
        VelroNixScreenKtKt.VelroNix(external, externalList, isComeFromNotify, composer, changed);
    }
}
