// Bridge: androidx.compose.runtime.y_2 stands for androidx.compose.runtime.ComposablesKt (Compose runtime
// 1.7.6); c is invalidApplier.
package androidx.compose.runtime;

public final class y_2 {
    private y_2() {
    }

    public static void c() {
        ComposablesKt.invalidApplier();
    }
}
