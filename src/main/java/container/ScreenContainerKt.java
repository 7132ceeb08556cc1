package container;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The screen container as the navigation graph calls it, with its composer: content is a
 * composable lambda.
 */
public final class ScreenContainerKt {
    private ScreenContainerKt() {
    }

    @SuppressWarnings("unchecked")
    public static void ScreenContainer(Modifier modifier, long color, Object content, Composer composer, int changed, int defaults) {
        ScreenContainers.ScreenContainer(modifier, color, (Function2<Composer, Integer, Unit>) content, composer, changed, defaults);
    }
}
