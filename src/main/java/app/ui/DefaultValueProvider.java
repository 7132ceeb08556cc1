/*
 * Factory lambda whose invoke returns a value chosen by kind; kinds 0 and 3 build a new object on
 * every call.
 */
package app.ui;

import com.brivotor.core.ui.navigation.Screen;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;

public final class DefaultValueProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each call makes a fresh state that starts at false and is compared by structural
                // equality, so callers never share it.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return bv.n_2.b(0, 0, null, 7);
            case 2:
                return ov.u_2.b;
            // Every kind above 2 takes this branch.
            default:
                // The qualified name string must match the Screen.LiveStream object passed beside
                // it.
                return new ObjectSerializer<>("com.brivotor.core.ui.navigation.Screens.LiveStream", Screen.LiveStream.INSTANCE, new Annotation[0]);
        }
    }
}
