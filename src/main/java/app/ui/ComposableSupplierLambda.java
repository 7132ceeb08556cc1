package app.ui;

import app.ui.theme.ThemeColors;
import com.brivotor.core.ui.navigation.Screen;
import kotlin.Unit;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

/** Supplier lambda whose result is chosen by {@code kind}. */
public final class ComposableSupplierLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ComposableSupplierLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Results are produced at call time, so case 4 gives the time of that call rather than of
        // construction. Case 7 always returns null. Selectors 3 and outside 0 to 8, negatives included,
        // take the default.
        switch (this.kind) {
            case 0:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return ThemeColors.light();
            case 4:
                return Long.valueOf(System.currentTimeMillis());
            case 5:
                return new androidx.compose.foundation.ScrollState(0);
            case 6:
                return Unit.INSTANCE;
            case 7:
                return null;
            case 8:
                return Unit.INSTANCE;
            default:
                return new ObjectSerializer<>("com.brivotor.core.ui.navigation.Screens.Home", Screen.Home.INSTANCE, new Annotation[0]);
        }
    }
}
