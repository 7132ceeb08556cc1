// Bridge: r4.f_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 25): a is setIcon.
package r4;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

public final class f_2 {
    private f_2() {
    }

    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder, Icon icon) {
        return builder.setIcon(icon);
    }
}
