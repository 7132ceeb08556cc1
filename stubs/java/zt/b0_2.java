// Bridge: zt.b0_2 stands for kotlin.collections.ArraysKt (Kotlin stdlib); a is asList(array), a list view of the array.
package zt;

import java.util.List;

public final class b0_2 {
    private b0_2() {
    }

    public static <T> List<T> a(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }
}
