// Bridge: r4.g_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 25): a is
// setLongLabel.
package r4;

import android.content.pm.ShortcutInfo;

public final class g_2 {
    private g_2() {
    }

    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder, CharSequence longLabel) {
        return builder.setLongLabel(longLabel);
    }
}
