/*
 * Composable body that draws a time text from the stored string and font size through
 * showTimeText, passing the stored changed flags ORed with 1.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class TextBlockContent implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    /**
     * A raw float passed on unchanged, with no unit conversion here.
     */
    public final float $fontSize;
    public final String $text;

    public TextBlockContent(String text, float fontSize, int changed) {
        this.$text = text;
        this.$fontSize = fontSize;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        TemplateInfoBarKt.showTimeText(this.$text, this.$fontSize, composer, flags);
        return Unit.INSTANCE;
    }
}
