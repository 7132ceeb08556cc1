/*
 * Replays a LogText call with eleven stored arguments: text, a FontSizeRange, a Modifier, a color,
 * an r_2 value, font size, line height, line limit, wrap flag, an overflow int and an n0_2 value.
 * Each invoke forwards them unchanged and in constructor order, with flags rebuilt from the stored
 * changed value with bit 0 set. The Integer passed to invoke is unboxed and discarded.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.menu.FontSizeRange;

import h3.n0_2;

import l3.r_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ItemComposable implements Function2 {
    public final String text;
    public final FontSizeRange fontSizeRange;
    public final Modifier modifier;
    /**
     * color, fontSize and lineHeight are the raw long values the caller supplied; they reach
     * LogText without conversion.
     */
    public final long color;
    public final r_2 fontWeight;
    public final long fontSize;
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final n0_2 style;
    public final int changed;

    public ItemComposable(String str, FontSizeRange fontSizeRange, Modifier modifier, long color, r_2 fontWeight, long fontSize, long lineHeight, int maxLines, boolean softWrap, int overflow, n0_2 textStyle, int changed) {
        this.text = str;
        this.fontSizeRange = fontSizeRange;
        this.modifier = modifier;
        this.color = color;
        this.fontWeight = fontWeight;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.style = textStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        Composer composer_1 = (Composer) composer;
        ((Integer) $changed).intValue();
        // For example, a stored changed of 8 is sent as updateChangedFlags(9).
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LogTextComposables.LogText(
                this.text,
                this.fontSizeRange,
                this.modifier,
                this.color,
                this.fontWeight,
                this.fontSize,
                this.lineHeight,
                this.maxLines,
                this.softWrap,
                this.overflow,
                this.style,
                composer_1,
                newChanged);
        return Unit.INSTANCE;
    }

}
