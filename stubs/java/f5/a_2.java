// Bridge: f5.a_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 25): a is setExtras.
package f5;

import android.content.pm.ShortcutInfo;
import android.os.PersistableBundle;

public final class a_2 {
    private a_2() {
    }

    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder, PersistableBundle extras) {
        return builder.setExtras(extras);
    }
}
