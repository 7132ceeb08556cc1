// Bridge: r4.i_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 25): a(context, id)
// makes a builder.
package r4;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class i_2 {
    private i_2() {
    }

    public static ShortcutInfo.Builder a(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
