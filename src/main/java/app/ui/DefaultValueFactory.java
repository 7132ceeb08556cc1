package app.ui;

import app.ui.theme.CustomShapes;
import com.brivotor.core.ui.navigation.Screen;
import java.lang.annotation.Annotation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Supplies a default value chosen by type. Type 0 returns a shared object, and the other
 * types build a new one on every call.
 */
public final class DefaultValueFactory implements Function0 {
    // Selects which value invoke() creates.
    public final int type;

    public DefaultValueFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Types 1 and 2 each give a fresh state that starts false, so no two callers share
                // one.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return new CustomShapes();
            case 4:
                return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
            default:
                // Any other type gives a serializer for the Intro screen object, keyed by its
                // fully qualified name.
                return new ObjectSerializer<>("com.brivotor.core.ui.navigation.Screens.Intro", Screen.Intro.INSTANCE, new Annotation[0]);
        }
    }
}
