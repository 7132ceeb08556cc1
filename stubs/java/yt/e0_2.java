// Bridge: yt.e0_2 stands for kotlin.Unit (Kotlin stdlib); a is Unit.INSTANCE.
package yt;

import kotlin.Unit;

public final class e0_2 {
    public static final Unit a = Unit.INSTANCE;

    private e0_2() {
    }
}
