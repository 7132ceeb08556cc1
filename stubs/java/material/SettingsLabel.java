// Bridge: material.SettingsLabel stands for androidx.compose.material3.TextKt (Compose material3 1.3.1): show is
// Text with the composer. The callers set the text, modifier, colour, font size, font family and line height
// and leave the rest at their defaults; colours and sizes come as Color/TextUnit or their raw longs.
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SettingsLabel {
    private SettingsLabel() {
    }

    public static void show(String text, Modifier modifier, Object color, Object fontSize, Object fontStyle,
            Object fontFamily, Object letterSpacing, Object textAlign, Object lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object onTextLayout, Object style, Composer composer,
            int changed, int changed1, int defaults) {
        MaterialTexts.label(text, modifier, color, fontSize, fontFamily, lineHeight, composer, 0);
    }
}
