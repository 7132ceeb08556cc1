/*
 * Zero-argument lambda whose $variant picks one of nine unrelated actions or factories. Variant 0
 * returns a new false MutableState and variant 1 triggers back handling on the current activity.
 * Variants 2, 4 and 6 return objects from other classes, and variant 3 returns TRUE. Variant 5
 * always throws, variant 7 returns a serializer for the menu screen object, and any other value
 * clears the shared playback track list.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.brivotor.core.App;
import com.brivotor.core.ui.navigation.Screen;
import com.brivotor.core.util.PlaybackUiState;
import kotlin.Unit;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

public final class ComposeActionLambda implements kotlin.jvm.functions.Function0 {
    public final int $variant;

    public ComposeActionLambda(int i) {
        this.$variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // Structural equality means that writing an equal Boolean later does not count as
                // a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

            case 1:
                MutableState<String> composeState = App.themeMode;
                // If App.getActivity() returns null, this call throws NullPointerException.
                App.getActivity().onBackPressed();
                return Unit.INSTANCE;

            case 2:
                u1.o_2 holder = new u1.o_2(new b0.a2_2(0));
                u1.f_2.e.getClass();
                holder.h = u1.f_2.a_2.d(holder.d);
                return holder;

            case 3:
                float f = f0.w_2.a;
                return Boolean.TRUE;

            case 4:
                return new j0.x_2(0);

            case 5:
                // This variant never returns; every call fails with this message.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");

            case 6:
                return ov.r_2.b;

            case 7:
                // The serial name string must match the one the serialized form uses, so that
                // decoding yields the Menu singleton. The empty array adds no annotations.
                return new ObjectSerializer<>("com.brivotor.core.ui.navigation.Screens.Menu", Screen.Menu.INSTANCE, new Annotation[0]);

            default:
                // The track list lives on the companion, so clearing it affects every reader of
                // it.
                PlaybackUiState.Companion.getTracks().clear();
                return Unit.INSTANCE;
        }
    }
}
