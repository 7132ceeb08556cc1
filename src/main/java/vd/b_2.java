/*
 * Builds a new vd.a_2 on every get call, taking a fresh value from each of the five sources in
 * constructor order and casting the third source's result to n_2.
 */
package vd;

import java.util.concurrent.Executor;

import wd.n_2;

public final class b_2 implements sd.b_2 {
   public final xt.a_2<Executor> a;
   public final xt.a_2<rd.e_2> b;
   public final e_2 c;
   public final xt.a_2<xd.d_2> d;
   public final xt.a_2<yd.b_2> e;

   @Override
   public final Object get() {
      return new a_2(this.a.get(), this.b.get(), (n_2)this.c
         .get(), this.d.get(), this.e.get());
   }

   public b_2(xt.a_2 executorProvider, xt.a_2 eventStoreProvider, e_2 schedulerConfigFactory, xt.a_2 clockProvider, xt.a_2 uploaderProvider) {
      this.a = executorProvider;
      this.b = eventStoreProvider;
      this.c = schedulerConfigFactory;
      this.d = clockProvider;
      this.e = uploaderProvider;
   }
}
