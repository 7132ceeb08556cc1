package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** ThemedSurface for lowered callers, which hand in the composer themselves. */
public final class SurfaceComposables {
    private SurfaceComposables() {
    }

    /** A ThemedSurface around content; a null modifier or a zero colour leaves ThemedSurface's default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void Container(Modifier modifier, long color, Function2 content, Composer composer, int changed,
            int defaults) {
        ThemedSurfaceCalls.themedSurface(modifier, color, content, composer, 0);
    }
}
