// The static widget's text (description html in the description's colour, size and font), drawn with the composer in hand
// for the lowered StaticContentLambda. The last five values are defaults that the text does not use.
package content;

import androidx.compose.runtime.Composer;

public final class StaticContent {
    public StaticContent(boolean showWebView, String description, long color, int fontSize, String fontType,
            String title, boolean richTextActive, Object defaults1, Object defaults2, Object defaults3,
            Object defaults4, Object defaults5, Composer composer, int changed, int defaults) {
        StaticContentText.staticContentText(showWebView, description, color, fontSize, fontType, title,
                richTextActive, composer, 0);
    }
}
