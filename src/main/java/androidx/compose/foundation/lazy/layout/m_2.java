/*
 * Places one placeable within a placement scope at the origin, with the kind choosing the call.
 * Kinds 0 and 1 both use u and kind 2 uses w. Any other kind places it directly through A0 and
 * mirrors x when the layout is not left-to-right.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.layout.z_2;

import base.UnitResult;
import functions.Function1;
import metrics.LayoutDirection;
import metrics.Offsets;

public final class m_2 implements Function1 {
   public final int b;
   public final z_2 c;

   public m_2(z_2 placeable, int kind) {
      this.b = kind;
      this.c = placeable;
   }

   @Override
   public final Object invoke(Object scope) {
      int kind = this.b;
      z_2.a_2 placementScope = (z_2.a_2) scope;
      switch (kind) {
         case 0:
            z_2.a_2.u(placementScope, this.c, 0, 0);
            return UnitResult.INSTANCE;
         case 1:
            z_2.a_2.u(placementScope, this.c, 0, 0);
            return UnitResult.INSTANCE;
         case 2:
            z_2.a_2.w(placementScope, this.c, 0, 0);
            return UnitResult.INSTANCE;
         default: {
            LayoutDirection layoutDirection = placementScope.m();
            LayoutDirection ltr = LayoutDirection.Ltr;
            z_2 placeable = this.c;
            // Mirroring needs a non-zero width from p(); with a width of 0 the placeable stays at
            // x 0 even when the direction is not left-to-right.
            if (layoutDirection != ltr && placementScope.p() != 0) {
               // Right-to-left: mirror the x position inside the parent width.
               int x = placementScope.p() - placeable.b;
               // y is always 0, so the packed offset holds x in the high 32 bits and 0 in the low
               // 32; with p() of 300 and b of 100, x is 200.
               int y = (int) (0L & 4294967295L);
               z_2.a_2.d(placementScope, placeable);
               placeable.A0(Offsets.add(((long) (x - y) & 4294967295L) << 32 | (long) y & 4294967295L, placeable.f), 0.0F, null);
            } else {
               z_2.a_2.d(placementScope, placeable);
               placeable.A0(Offsets.add(0L, placeable.f), 0.0F, null);
            }

            return UnitResult.INSTANCE;
         }
      }
   }
}
