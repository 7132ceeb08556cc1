/*
 * Stores a cell's data, a content Modifier, an alignment function and two masks, and on invoke
 * renders the cell description through CellContent.renderDescription. The changed mask goes
 * through updateChangedFlags with bit 0 set, while property is forwarded unchanged.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.cellmodel.CellData;
import kotlin.Unit;

public final class CellMenuLambda implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function1 $alignment;
   public final CellData $cellData;
   public final androidx.compose.ui.Modifier $content;
   public final int $$changed;
   public final int $$property;

   /**
    * The constructor takes the Modifier before the function, matching the order in which
    * renderDescription receives them.
    */
   public CellMenuLambda(CellData cellData, androidx.compose.ui.Modifier content, kotlin.jvm.functions.Function1 alignment, int changed, int property) {
      $cellData = cellData;
      $content = content;
      $alignment = alignment;
      $$changed = changed;
      $$property = property;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // The boxed Integer argument is unboxed and discarded, so a null value throws
      // NullPointerException.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
      kotlin.jvm.functions.Function1 alignment = $alignment;
      int property = $$property;
      CellContent.renderDescription($cellData, $content, alignment, composer, flags, property);
      return Unit.INSTANCE;
   }
}
