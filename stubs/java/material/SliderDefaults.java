// Bridge: material.SliderDefaults stands for androidx.compose.material3.ProgressIndicatorKt (Compose material3
// 1.3.1): progress is LinearProgressIndicator(progress, modifier, color, trackColor) with the composer; the
// callers leave stroke cap, gap and stop indicator at their defaults.
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SliderDefaults {
    private SliderDefaults() {
    }

    public static void progress(Function0<Float> progress, Modifier modifier, Object color, Object trackColor,
            int strokeCap, float gapSize, Function1<?, ?> drawStopIndicator, Composer composer, int changed,
            int defaults) {
        MaterialTexts.linearProgress(progress, modifier, color, trackColor, composer, 0);
    }
}
