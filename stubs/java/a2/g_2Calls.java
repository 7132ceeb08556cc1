// Bridge helper for a2.g_2: the composable calls that take the composer as an argument (Compose 1.7.6),
// which only Java can make: Spacer(modifier) and stringResource(id).
package a2;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

public final class g_2Calls {
    private g_2Calls() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
