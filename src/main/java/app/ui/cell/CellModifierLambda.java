/*
 * Stores a cell's data, a Modifier and two masks, and on invoke renders the cell title through
 * CellContent.renderTitle with the given Composer, so the title can be redrawn from the stored
 * values.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellModifierLambda implements kotlin.jvm.functions.Function2 {
   public final CellData cellData;
   public final androidx.compose.ui.Modifier cellModifier;
   public final int changed;
   public final int property;

   /**
    * The changed and property masks are stored unmodified; invoke decides which of them is
    * adjusted.
    */
   public CellModifierLambda(CellData cellData, androidx.compose.ui.Modifier cellModifier, int changed, int property) {
      this.cellData = cellData;
      this.cellModifier = cellModifier;
      this.changed = changed;
      this.property = property;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // The cast requires a Composer, and the second argument is unboxed only, so a null value
      // throws NullPointerException.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // changed gets bit 0 forced on and is then adjusted by updateChangedFlags. property is
      // passed as stored.
      int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      CellContent.renderTitle(cellData, cellModifier, composer, flags, property);
      return Unit.INSTANCE;
   }
}
