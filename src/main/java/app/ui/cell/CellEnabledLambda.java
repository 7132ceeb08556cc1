/*
 * Stores a cell's data, its enabled and selected flags, a date-alignment Modifier and two masks,
 * and on invoke renders the cell's date through CellContent.renderDate with the given Composer.
 * Only the changed mask is adjusted, and property is forwarded as stored.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellEnabledLambda implements kotlin.jvm.functions.Function2 {
   public final CellData $cellData;
   public final androidx.compose.ui.Modifier $dateAlignment;
   public final boolean $enabled;
   public final boolean $selected;
   public final int $$changed;
   public final int $$property;

   /**
    * The changed and property masks are kept separately because only changed goes through
    * updateChangedFlags.
    */
   public CellEnabledLambda(CellData cellData, boolean enabled, boolean selected, androidx.compose.ui.Modifier dateAlignment, int changed, int property) {
      $cellData = cellData;
      $enabled = enabled;
      $selected = selected;
      $dateAlignment = dateAlignment;
      $$changed = changed;
      $$property = property;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // The Integer passed as the second argument is unboxed and ignored, so every call renders
      // from the stored fields alone.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Bit 0 is ORed in before the adjustment; for example, a stored mask of 0 goes in as 1.
      int flags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
      androidx.compose.ui.Modifier alignment = $dateAlignment;
      int property = $$property;
      CellContent.renderDate($cellData, $enabled, $selected, alignment, composer, flags, property);
      return Unit.INSTANCE;
   }
}
