// Bridge: m3.u_2 stands for an API outline of android.content.pm.ShortcutInfo.Builder (API 25): a(builder) is
// setDisabledMessage for a message that its caller never has, so it leaves the builder as it is.
package m3;

import android.content.pm.ShortcutInfo;

public final class u_2 {
    private u_2() {
    }

    public static ShortcutInfo.Builder a(ShortcutInfo.Builder builder) {
        return builder;
    }
}
