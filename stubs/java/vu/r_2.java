// Bridge: vu.r_2 stands for kotlin.text.StringsKt (Kotlin stdlib): R is contains, h0 is removePrefix and
// s0 is substringBefore with the whole string as the value when the delimiter is missing.
package vu;

import kotlin.text.StringsKt;

public final class r_2 {
    private r_2() {
    }

    public static boolean R(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String h0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String s0(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
