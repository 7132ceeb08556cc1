// Bridge: r4.h_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 25): a(builder)
// is setRank with ShortcutInfoCompat's rank, which its callers never set (0).
package r4;

import android.content.pm.ShortcutInfo;

public final class h_2 {
    private h_2() {
    }

    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder) {
        return builder.setRank(0);
    }
}
