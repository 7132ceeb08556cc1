// Bridge: r4.d_2 stands for an API-level outline of androidx.core's ShortcutInfoCompat.toShortcutInfo()
// (androidx.core 1.13) that is called before the platform builder is made; a() has no effect of its own.
package r4;

public final class d_2 {
    private d_2() {
    }

    public static void a() {
    }
}
