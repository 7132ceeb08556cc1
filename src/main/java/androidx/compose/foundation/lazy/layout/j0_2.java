/*
 * Reads or writes one MutableState according to the kind fixed at construction. Kinds 0 to 2 read
 * the state and derive a value, kind 3 sets it to true, and any other kind sets it to false and
 * then refreshes the app controller.
 */
package androidx.compose.foundation.lazy.layout;

import com.brivotor.core.App;

import base.UnitResult;
import functions.Function0;
import app.pager.PagerState;

public final class j0_2 implements Function0 {
   public final int b;
   public final androidx.compose.runtime.MutableState c;

   public j0_2(androidx.compose.runtime.MutableState holder, int kind) {
      this.b = kind;
      this.c = holder;
   }

   @Override
   public final Object invoke() {
      androidx.compose.runtime.MutableState holder = this.c;
      switch (this.b) {
         case 0:
            // Kind 0 expects the state to hold a Function0 and returns that function's result cast
            // to f0_2.
            return (f0_2) ((Function0) holder.getValue()).invoke();
         case 1: {
            Boolean value = (Boolean) holder.getValue();
            return value;
         }
         case 2: {
            PagerState pagerState = (PagerState) holder.getValue();
            // Yields null, not 0, when no pager is stored.
            return pagerState != null ? Integer.valueOf(pagerState.getCurrentPage()) : null;
         }
         case 3:
            holder.setValue(Boolean.TRUE);
            return UnitResult.INSTANCE;
         default: {
            holder.setValue(Boolean.FALSE);
            androidx.compose.runtime.MutableState<String> themeMode = App.themeMode;
            // The refresh runs only after the state has already been set to false.
            App.getInstance().controller.refresh();
            return UnitResult.INSTANCE;
         }
      }
   }
}
