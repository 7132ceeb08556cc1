// Bridge: r4.n_2 stands for androidx.core.content.pm.ShortcutManagerCompat (androidx.core 1.13): b(context)
// gets the shortcut saver, which is androidx's no-op one unless androidx.sharetarget is present (it is not),
// and a(context) the shortcut listeners that the manifest names under
// androidx.core.content.pm.SHORTCUT_LISTENER; this app's manifest names none.
package r4;

import android.content.Context;
import java.util.Collections;
import java.util.List;

public final class n_2 {
    private n_2() {
    }

    public static void b(Context context) {
    }

    public static List<b_2> a(Context context) {
        return Collections.emptyList();
    }
}
