/*
 * Supplies one fixed value per type code, from 0 through 4, and Unit for any other code. Instances
 * differ only in the code given to the constructor.
 */
package app.platform;


import com.brivotor.core.ui.navigation.Screen;

import java.lang.annotation.Annotation;

import kotlin.Unit;

public final class ProvidedValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int type;

    public ProvidedValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                fv.c_2 staticValue = yu.t0_2.a;
                return fv.b_2.c;
            case 1:
                androidx.compose.runtime.CompositionLocal compositionLocal = androidx.compose.foundation.g_2.a;
                return d0.a0_2.a;
            case 2:
                return h3.f0_2.d;
            case 3:
                // Each call with code 3 creates a new mutable state that starts at false and is
                // compared by structural equality, so two calls never share a state.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // The string repeats the fully qualified name of Screen.Quran.
                return new nv.k1_2<>("com.brivotor.core.ui.navigation.Screens.Quran", Screen.Quran.INSTANCE, new Annotation[0]);
            default:
                return Unit.INSTANCE;
        }
    }
}
