// Bridge: androidx.compose.foundation.b_2 stands for androidx.compose.foundation.BasicMarqueeKt (Compose
// foundation 1.7.6); a(modifier, defaults) is basicMarquee with the parameters that the defaults mask leaves
// out at their defaults (the callers leave all out).
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

public final class b_2 {
    private b_2() {
    }

    public static Modifier a(Modifier modifier, int defaults) {
        return Marquees.marquee(modifier);
    }
}
