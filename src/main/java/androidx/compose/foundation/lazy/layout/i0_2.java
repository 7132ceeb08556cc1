/*
 * Captures the arguments of one o0_2.a call so that recomposition can replay it. invoke casts the
 * supplied composer and passes the stored provider reference, modifier, item provider and pinned
 * items through unchanged. The flags argument to invoke is ignored.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.RecomposeScopeImplKt;

import base.UnitResult;
import functions.ComposableFunction;
import provider.ItemProviderRef;

public final class i0_2 implements ComposableFunction {
   public final ItemProviderRef b;
   public final androidx.compose.ui.Modifier c;
   public final z0_2 d;
   public final p0_2 e;

   /**
    * changed is not stored. invoke always passes RecomposeScopeImplKt.updateChangedFlags(1) instead.
    */
   public i0_2(ItemProviderRef state, androidx.compose.ui.Modifier modifier, z0_2 itemProvider, p0_2 pinnedItems, int changed) {
      this.b = state;
      this.c = modifier;
      this.d = itemProvider;
      this.e = pinnedItems;
   }

   @Override
   public final Object invoke(Object composer, Object flagsInt) {
      // The composer must be a Compose Composer, or this cast throws ClassCastException.
      androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
      z0_2 itemProvider = this.d;
      p0_2 pinnedItems = this.e;
      o0_2.a(this.b, this.c, itemProvider, pinnedItems, composer2, changedFlags);
      return UnitResult.INSTANCE;
   }
}
