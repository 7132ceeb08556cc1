/*
 * Packs a target object and an integer selector into one Runnable, so that many unrelated deferred
 * actions share a single class. When run, the target is cast to the type that the selector implies
 * and one static or instance operation is called on it. The constructor takes the target first and
 * the selector second. Any selector outside 0 to 24 falls to the default branch. No case checks
 * the target's type first, so a mismatched pair fails with ClassCastException when run, not when
 * built.
 */
package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.applovin.impl.e2_2;
import com.applovin.impl.sdk.f_2;
import com.applovin.impl.t1_2;
import com.applovin.impl.x7_2;
import com.applovin.impl.y3_2;
import com.huawei.agconnect.apms.hilog.task.TaskInfo;
import com.huawei.agconnect.apms.wvu;
import com.iab.omid.library.erstream.adsession.AdSession;
import com.inmobi.media.Ba;
import com.inmobi.media.C0;
import com.inmobi.media.M5;
import com.inmobi.media.P;
import com.inmobi.media.Y1;
import com.inmobi.media.d8_2;
import com.inmobi.media.v0_2;
import com.inmobi.media.y5_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import actions.ActionHost;
import functions.Function0;
import app.jwplayer.JwPlayerBridge;
import app.omid.AdSessionHolder;
import scheduler.DeferredAction;
import app.tasks.CallbackRunnable;
import ad.tracking.AdSessionTracker;
import video.PlayerViewManager;
import video.VideoViewManager;

/** Runs one of several deferred tasks on its target, chosen by the task type. */
public final class k_2 implements Runnable {
   /**
    * Selector fixed at construction that picks the switch branch in run.
    */
   public final int b;
   /**
    * Object the chosen branch acts on; its runtime type must match that branch's cast.
    */
   public final Object c;

   public k_2(Object target, int taskType) {
      this.b = taskType;
      this.c = target;
   }

   @Override
   public final void run() {
      switch (this.b) {
         case 0:
            l_2.a((l_2) this.c);
            return;
         case 1:
            CompositingVideoSinkProvider.a((CompositingVideoSinkProvider) this.c);
            return;
         case 2:
            InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.c);
            return;
         case 3: {
            DeferredAction owner = ((DeferredAction.Trigger) this.c).outer;
            // The owner executes only if it still has a target and at least one of the two low
            // flag bits is set; flags of 0 or 4, for example, skip it.
            if (owner.target != null && (owner.flags & 3) != 0) {
               owner.execute();
            }

            return;
         }
         case 4:
            e2_2.c((com.applovin.impl.sdk.j_2) this.c);
            return;
         // commit writes the preferences synchronously on whatever thread runs this task, and its
         // boolean success result is discarded.
         case 5:
            ((SharedPreferences.Editor) this.c).commit();
            return;
         case 6:
            f_2.a((f_2) this.c);
            return;
         case 7:
            t1_2.C((t1_2) this.c);
            return;
         case 8:
            x7_2.e((x7_2) this.c);
            return;
         case 9:
            y3_2.q((y3_2) this.c);
            return;
         case 10:
            com.ironsource.lifecycle.b_2.e((com.ironsource.lifecycle.b_2) this.c);
            return;
         case 11:
            com.jwplayer.c.a.c_2.f((com.jwplayer.c.a.c_2) this.c);
            return;
         case 12:
            com.vungle.ads.internal.executor.f_2.b((com.vungle.ads.internal.executor.f_2) this.c);
            return;
         case 13:
            wvu.def((TaskInfo) this.c);
            return;
         // Each run builds a new executor with zero core threads and at most one worker, so the
         // callback runs off the calling thread and the idle worker can end after its task.
         case 14:
            (new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())).execute(new CallbackRunnable((Context) this.c, 22));
            return;
         case 15:
            ((JwPlayerBridge) this.c).webView.onPause();
            return;
         case 16: {
            AdSessionTracker tracker = (AdSessionTracker) this.c;

            // The session is finished only when both the holder and its session exist, but the
            // tracker's reference is cleared in every case, so a later run finds null and only
            // clears it again.
            AdSessionHolder adSessionHolder = tracker.adSession;
            if (adSessionHolder != null) {
               AdSession session = adSessionHolder.session;
               if (session != null) {
                  session.finish();
               }
            }

            tracker.adSession = null;
            return;
         }
         case 17:
            ((ActionHost.DeferredAction) this.c).invoke();
            return;
         case 18: {
            // The target is cast to PlayerViewManager and used through its VideoViewManager type;
            // the layout is removed only when present, and the field itself stays set.
            VideoViewManager videoViewManager = (PlayerViewManager) this.c;
            AspectRatioFrameLayout aspectRatioLayout = videoViewManager.aspectRatioLayout;
            if (aspectRatioLayout != null) {
               videoViewManager.container.removeView(aspectRatioLayout);
            }
            return;
         }
         case 19:
            Ba.a((Ba) this.c);
            return;
         case 20:
            M5.c((M5) this.c);
            return;
         case 21:
            P.a((Function0) (com.inmobi.media.c_2) this.c);
            return;
         case 22:
            Y1.a((WebView) this.c);
            return;
         case 23:
            d8_2.z((d8_2) this.c);
            return;
         case 24:
            v0_2.a((C0) this.c);
            return;
         default:
            // Covers selector 25 and every other value not listed above.
            y5_2.A((y5_2) this.c);
      }
   }
}
