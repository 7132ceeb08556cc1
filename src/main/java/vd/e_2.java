/*
 * Each get call builds a new wd.c_2 from the a field of the sd.c_2 module, a fresh value from b
 * and the result of the vd.d_2 factory.
 */
package vd;

import android.content.Context;

public final class e_2 implements sd.b_2 {
   public final sd.c_2 a;
   public final xt.a_2<xd.d_2> b;
   public final d_2 c;

   @Override
   public final Object get() {
      return new wd.c_2(
         (Context)this.a.a, this.b.get(), (wd.d_2)this.c.get());
   }

   public e_2(sd.c_2 contextModule, xt.a_2 clockProvider, d_2 configProvider) {
      this.a = contextModule;
      this.b = clockProvider;
      this.c = configProvider;
   }
}
