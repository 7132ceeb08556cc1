// Bridge: i1.qb_2 stands for androidx.compose.material3.TextKt (material3 1.3.1); b is Text(String, ...)
// without fontWeight and textDecoration, whose defaults mask keeps Text's parameter positions. Colours and
// text units come as raw longs or as the values; i1.qb_2Text does the call.
package i1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import kotlin.jvm.functions.Function1;

public final class qb_2 {
    private qb_2() {
    }

    public static void b(String text, Modifier modifier, Object color, Object fontSize, FontStyle fontStyle,
            FontFamily fontFamily, Object letterSpacing, Object textAlign, Object lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        qb_2Text.text(text, modifier, color, fontSize, fontStyle, fontFamily, letterSpacing, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, onTextLayout, style, defaults, composer, 0, 0);
    }
}
