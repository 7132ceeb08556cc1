// Bridge: androidx.compose.runtime.h3_2 stands for androidx.compose.runtime.RecomposeScopeImplKt
// (Compose runtime 1.12.0); a is updateChangedFlags.
package androidx.compose.runtime;

public final class h3_2 {
    private h3_2() {
    }

    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
