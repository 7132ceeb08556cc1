// Bridge: fontmap.FontMapper stands for a library's font-style mapping whose real API is unidentified:
// typefaceStyle gives the android.graphics.Typeface style for a Compose FontWeight (bold from W600 up) and
// a font style (1 is italic, as Compose's FontStyle.Italic).
package fontmap;

import android.graphics.Typeface;
import androidx.compose.ui.text.font.FontWeight;

public final class FontMapper {
    private FontMapper() {
    }

    public static int typefaceStyle(FontWeight weight, Long fontStyle) {
        boolean bold = weight.getWeight() >= 600;
        boolean italic = fontStyle != null && fontStyle == 1L;
        if (bold && italic) return Typeface.BOLD_ITALIC;
        if (bold) return Typeface.BOLD;
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }
}
