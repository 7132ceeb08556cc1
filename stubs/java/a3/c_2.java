// Bridge: a3.c_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 29): j(builder) is
// setLongLived with ShortcutInfoCompat's flag, which its callers never set (false).
package a3;

import android.content.pm.ShortcutInfo;

public final class c_2 {
    private c_2() {
    }

    public static ShortcutInfo.Builder j(ShortcutInfo.Builder builder) {
        return builder.setLongLived(false);
    }
}
