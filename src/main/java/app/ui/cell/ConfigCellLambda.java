/*
 * Stores a Config, a Modifier, an enabled flag and two masks, and on invoke renders a separator
 * through CellContent.renderSeparator with the given Composer. The changed mask goes through
 * updateChangedFlags with bit 0 set, while property is forwarded as stored.
 */
package app.ui.cell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivotor.core.domain.model.Config;
import kotlin.Unit;

public final class ConfigCellLambda implements kotlin.jvm.functions.Function2 {
   public final Config $config;
   public final boolean $enabled;
   public final androidx.compose.ui.Modifier $cellModifier;
   public final int $$changed;
   public final int $$property;

   /**
    * The constructor takes the Modifier before the flag, but renderSeparator receives the flag
    * after the Modifier as well, so the stored values are forwarded in the same order.
    */
   public ConfigCellLambda(Config config, androidx.compose.ui.Modifier cellModifier, boolean enabled, int changed, int property) {
      $config = config;
      $cellModifier = cellModifier;
      $enabled = enabled;
      $$changed = changed;
      $$property = property;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // The second argument is only unboxed, so its value plays no part in the render.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      int flags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
      boolean enabled = $enabled;
      int property = $$property;
      CellContent.renderSeparator($config, $cellModifier, enabled, composer, flags, property);
      return Unit.INSTANCE;
   }
}
