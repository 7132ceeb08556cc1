// Bridge: vu.o_2 stands for kotlin.text.StringsKt (Kotlin stdlib, the JVM string part): Q is startsWith.
package vu;

import kotlin.text.StringsKt;

public final class o_2 {
    private o_2() {
    }

    public static boolean Q(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
