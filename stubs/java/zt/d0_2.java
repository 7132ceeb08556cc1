// Bridge: zt.d0_2 stands for kotlin.collections.MapsKt (Kotlin stdlib); y is mapOf(vararg pairs), taking
// kotlin.Pair values or their yt.n_2 bridge, in order.
package zt;

import java.util.Map;

public final class d0_2 {
    private d0_2() {
    }

    @SuppressWarnings("unchecked")
    public static Map y(Object... pairs) {
        kotlin.Pair[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            real[i] = pairs[i] instanceof yt.n_2 ? ((yt.n_2) pairs[i]).toPair() : (kotlin.Pair) pairs[i];
        }
        return kotlin.collections.MapsKt.mapOf(real);
    }
}
