/*
 * Stores the full set of text-rendering arguments and a defaults mask, and on invoke forwards them
 * in the same order to CellContent.renderText with the given Composer.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class TextCellLambda implements kotlin.jvm.functions.Function2 {
   public final long $backgroundColor;
   public final long $color;
   public final long $contentColor;
   public final boolean $enabled;
   public final s3.h_2 $fontFamily;
   public final long $lineHeight;
   public final int $maxLines;
   public final androidx.compose.ui.Modifier $modifier;
   public final int $minLines;
   public final kotlin.jvm.functions.Function1 $onClick;
   public final int $overflow;
   public final h3.n0_2 $shape;
   public final boolean $singleLine;
   public final l3.r_2 $textAlignment;
   public final String $text;
   public final int $$default;

   /**
    * The changed argument is taken but not stored; the defaults argument is kept in $$default, and
    * every other argument goes into a field of the same meaning.
    */
   public TextCellLambda(boolean enabled, String text, androidx.compose.ui.Modifier modifier, long color, long backgroundColor, l3.r_2 textAlignment, long contentColor, s3.h_2 fontFamily, long lineHeight, int maxLines, boolean singleLine, int minLines, int overflow, kotlin.jvm.functions.Function1 onClick, h3.n0_2 shape, int changed, int defaults) {
      $enabled = enabled;
      $text = text;
      $modifier = modifier;
      $color = color;
      $backgroundColor = backgroundColor;
      $textAlignment = textAlignment;
      $contentColor = contentColor;
      $fontFamily = fontFamily;
      $lineHeight = lineHeight;
      $maxLines = maxLines;
      $singleLine = singleLine;
      $minLines = minLines;
      $overflow = overflow;
      $onClick = onClick;
      $shape = shape;
      $$default = defaults;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Unlike the other cell lambdas, this one always adjusts the fixed mask 1, so no
      // caller-supplied changed bits reach renderText.
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      h3.n0_2 shape = $shape;
      // The defaults mask is forwarded unchanged as the last argument, after the Composer and the
      // flags.
      int defaults = $$default;
      // The argument order must match renderText's parameter list exactly; the three long colors
      // sit next to each other, so swapping two of them would still compile but render the wrong
      // colors.
      CellContent.renderText($enabled, $text, $modifier, $color, $backgroundColor, $textAlignment, $contentColor, $fontFamily, $lineHeight, $maxLines, $singleLine, $minLines, $overflow, $onClick, shape, composer, flags, defaults);
      return Unit.INSTANCE;
   }
}
