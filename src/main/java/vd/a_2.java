/*
 * Keeps five collaborators given at construction, and on each call to a hands the work to executor
 * b as a task built from this object and the call's three arguments.
 */
package vd;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import qd.h_2;
import qd.j_2;
import qd.u_2;

import wd.n_2;

public final class a_2 implements c_2 {
   public static final Logger f = Logger.getLogger(u_2.class.getName());
   public final Executor b;
   public final rd.e_2 c;
   public final n_2 a;
   public final xd.d_2 d;
   public final yd.b_2 e;

   @Override
   public final void a(j_2 playerController, h_2 transportContext, nd.h_2 transportEvent) {
      // The task takes transportEvent before transportContext, the reverse of the method's order,
      // with the constant 4 last.
      this.b.execute(new com.applovin.impl.mediation.ads.d_2(this, playerController, transportEvent, transportContext, 4));
   }

   public a_2(Executor executor, rd.e_2 eventStore, n_2 workScheduler, xd.d_2 clock, yd.b_2 uploader) {
      this.b = executor;
      this.c = eventStore;
      this.a = workScheduler;
      this.d = clock;
      this.e = uploader;
   }
}
