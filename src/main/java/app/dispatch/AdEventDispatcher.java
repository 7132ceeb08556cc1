/*
 * Runs one of many small deferred actions, picked by an integer selector and applied to two
 * arguments fixed at construction. Each call to run switches once on the selector, casts the
 * stored objects to the types that case needs, and forwards them to a static helper, listener or
 * service method. A few cases do more: they record performance events, fan parsed cues out to
 * listeners, notify the player that video was disabled, or finish a scheduled job. Arguments are
 * not checked when the object is built, so a selector paired with the wrong types fails only when
 * run executes.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.view.View;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import app.glue.PlayerImpl;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.huawei.agconnect.apms.hilog.HiLogAbility;
import com.inmobi.media.C0;
import com.inmobi.media.D5;
import com.ironsource.el;
import com.ironsource.iu_2;
import com.ironsource.lr_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.pq_2;
import com.ironsource.rr_2;
import com.ironsource.sv_2;
import com.ironsource.x5_2;
import com.ironsource.yr_2;
import com.ironsource.zr_2;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.monetization.ads.common.AdImpressionData;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;
import com.yandex.mobile.ads.impl.bg1;
import com.yandex.mobile.ads.impl.jv0;
import com.yandex.mobile.ads.impl.lc;
import com.yandex.mobile.ads.impl.m01;
import com.yandex.mobile.ads.impl.mv0;
import com.yandex.mobile.ads.impl.nj0;
import com.yandex.mobile.ads.impl.q6_2;
import com.yandex.mobile.ads.impl.tk0;
import com.yandex.mobile.ads.impl.uh0;

import java.util.HashSet;

import jh.RunnableExceptionHandler;

import tf.MediaConstants;

public final class AdEventDispatcher implements Runnable {

    /**
     * Values 0 to 28 each have a case, and any other value goes to the default branch.
     */
    public final int EVENT;
    public final Object A;
    public final Object B;

    public AdEventDispatcher(int event, Object a, Object b) {
        EVENT = event;
        A = a;
        B = b;
    }

    @Override
    public final void run() {
        switch (EVENT) {
            case 0: ((AdEventListener) A).onAdClick((com.jwplayer.pub.api.events.AdClickEvent) B); break;
            case 1: AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) A, (Exception) B); break;
            case 2: androidx.media3.exoplayer.audio.DefaultAudioSink.b((androidx.media3.exoplayer.audio.AudioSink.Listener) A, (androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig) B); break;
            case 3: DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) A, (DrmSessionEventListener) B); break;
            case 4: com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) A, (android.view.MotionEvent) B); return;
            case 5: ImageViewUtils.f((android.net.Uri) A, (android.widget.ImageView) B); return;
            case 6: el.o((LevelPlayAdInfo) A, (el) B); return;
            case 7: el.h((el) A, (LevelPlayBannerAdViewListener) B); return;
            case 8: iu_2.c((TestSuiteActivity) A, (LevelPlayBannerAdView) B); return;
            case 9: pq_2.c((pq_2) A, (IronSourceError) B); return;
            case 10: x5_2.L((x5_2) A, (sv_2) B); return;
            case 11:
                final rr_2 container = (rr_2) A;
                // The arguments are passed in the reverse of their stored order: B comes first,
                // then the container taken from A.
                yr_2.a((lr_2) B, container);
                break;
            case 12:
                final IronSourceError error = (IronSourceError) B;
                zr_2.k((rr_2) A, error);
                break;
            case 13: com.jwplayer.ui.c.h_2.h((com.jwplayer.ui.c.h_2) A, (com.jwplayer.ui.c.l_2) B); break;
            case 14: com.jwplayer.ui.j_2.a((com.jwplayer.ui.j_2) A, (PlayerConfig) B); break;
            case 15: bg1.b((bg1) A, (AdImpressionData) B); break;
            case 16: jv0.b((jv0) A, (lc) B); break;
            case 17: m01.b((m01) A, (View) B); break;
            case 18: mv0.d((mv0) A, (Throwable) B); break;
            case 19: tk0.b((tk0) A, (q6_2) B); break;
            case 20: uh0.i((HashSet) A, (nj0) B); break;
            case 21: HiLogAbility.c((HiLogAbility) A, (String) B); break;
            case 22:
                Timer startTimer = AppStartTrace.w;
                AppStartTrace trace = (AppStartTrace) A;
                // The event is built from the builder in B and recorded through the trace's field
                // with the FOREGROUND_BACKGROUND application state.
                nj.PerfEvent event = ((nj.PerfEvent.PerfEventBuilder) B).build();
                trace.c.c(event, nj.ApplicationState.FOREGROUND_BACKGROUND);
                break;
            case 23:
                // Unlike the matching case in AdCallbackDispatcher, the exception is reported to
                // the handler's owner and then rethrown. It therefore still leaves run and reaches
                // whatever invoked this task.
                try { ((Runnable) A).run(); }
                catch (Exception ex) { final RunnableExceptionHandler handler = (RunnableExceptionHandler) B; handler.owner.reportError(ex); throw ex; } break;
            case 24:
                final lj.TraceRegistry registry = (lj.TraceRegistry) A;
                final nj.TraceSpan span = registry.findSpan((Timer) B);
                if (span != null) {
                    registry.spans.add(span);
                }
                break;
            case 25:
                app.webbridge.CueBridge cueBridge = (app.webbridge.CueBridge) A;
                // One parser serves the whole loop, but B is parsed again for each listener, so
                // every listener receives its own list. With no listeners registered, B is never
                // parsed.
                com.jwplayer.api.b.a.i_2 parser = new com.jwplayer.api.b.a.i_2();
                for (app.webbridge.CueListener listener : cueBridge.cues) {
                    listener.onCues(parser.listFromJson((String) B));
                }
                break;
            case 26:
                uf.VideoCodecHandler videoCodecHandler = (uf.VideoCodecHandler) A;
                fe.ExternalLock lock = (fe.ExternalLock) B;
                // getClass throws NullPointerException for a null handler before the lock is used.
                videoCodecHandler.getClass();
                // entering and leaving the monitor makes earlier writes to the lock object visible
                synchronized (lock) {
                }

                PlayerImpl.PlayerImplCallback callback = videoCodecHandler.callback;
                int i = MediaConstants.API_LEVEL;

                PlayerImpl player = callback.owner;
                // pendingSession is cleared only after the listener call returns; if the listener
                // throws, the field keeps its old value.
                player.listener.onVideoDisabled(lock);
                player.pendingSession = null;
                break;
            case 27: {
                int j = JobInfoSchedulerService.b;
                ((JobInfoSchedulerService)A).jobFinished((JobParameters)B, false);
                break;
            }
            case 28:
                // The Context comes from A and the instance from B, the reverse of the usual
                // instance-first pairing.
                C0.a((Context)A, (C0)B);
                break;
            default:
                // This branch handles every selector outside 0 to 28.
                D5.a((D5)A, (String)B);
        }
    }

}
