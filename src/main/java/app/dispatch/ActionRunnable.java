/*
 * Packs a deferred call into a Runnable so that it can be posted to a thread or executor. The
 * constructor stores an integer selector, a receiver and one argument. Later, run casts both
 * objects to the types that the chosen branch expects and makes a single call. Most branches
 * forward to a static helper of an ad, media or cache library. Two branches do their work inline:
 * one publishes a media period's seek information to its listener, and one passes a tracker's
 * current type to a listener. Kinds outside 0 to 28 reach the default branch, which emits a
 * completion on a value emitter.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.applovin.impl.a8_2;
import com.applovin.impl.c3_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.t2_2;
import com.applovin.impl.x7_2;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.ha_2;
import com.chartboost.sdk.impl.p1_2;
import com.chartboost.sdk.impl.t7_2;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Ba;
import com.inmobi.media.C0;
import com.inmobi.media.M5;
import com.inmobi.media.P1;
import com.inmobi.media.d8_2;
import com.inmobi.media.y5_2;
import com.ironsource.e7_2;
import com.ironsource.el;
import com.ironsource.hl;
import com.ironsource.hp;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.nq_2;
import com.ironsource.pl_2;
import com.ironsource.rq_2;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.wu_2;
import com.ironsource.xu_2;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.unity3d.mediation.LevelPlayAdInfo;

import de.spring.mobile.SpringStreamsBase;

import extractor.SeekMap;

import flows.ValueEmitter;

import kotlin.Unit;

import observers.TypeListener;

import source.ProgressivePeriod;

import tasks.TaskHandle;

import util.TypeTracker;

/** Runs one of several deferred calls, selected by {@code kind}, on a target with one argument. */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. The caller must pick the value whose branch matches the runtime
     * types of target and argument, because a mismatch makes the casts throw ClassCastException
     * when run executes, not when the object is built.
     */
    public final int kind;
    /**
     * Receiver of the deferred call, or the first parameter of a static helper. Its type depends
     * wholly on kind: for kind 18 it is a String and for kind 9 an error object.
     */
    public final Object target;
    public final Object argument;

    /**
     * Only stores the three values. No cast or check happens until run, so an invalid combination
     * is accepted here.
     */
    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        // Each branch returns straight after its work, so no case falls through to the next, and
        // running the object again repeats the same call.
        switch (this.kind) {
            case 0:
                ((AdEventListener) this.target).onFullscreen((FullscreenEvent) this.argument);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target, (DecoderCounters) this.argument);
                return;
            case 2:
                a8_2.d((WebView) this.target, (String) this.argument);
                return;
            case 3:
                c3_2.b((c3_2) this.target, (Context) this.argument);
                return;
            case 4:
                MaxFullscreenAdImpl.b((MaxFullscreenAdImpl) this.target, (String) this.argument);
                return;
            case 5:
                MaxFullscreenAdImpl.b_2.f((MaxFullscreenAdImpl.b_2) this.target, (t2_2) this.argument);
                return;
            case 6:
                AppLovinAdServiceImpl.f((AppLovinAdLoadListener) this.target, (com.applovin.impl.sdk.ad.b_2) this.argument);
                return;
            case 7:
                x7_2.c((x7_2) this.target, (String) this.argument);
                return;
            case 8:
                RemovalListeners.a((RemovalListener) this.target, (RemovalNotification) this.argument);
                return;
            case 9:
                e7_2.b((IronSourceError) this.target, (e7_2) this.argument);
                return;
            case 10:
                el.u((LevelPlayAdInfo) this.target, (el) this.argument);
                return;
            case 11:
                hl.p((hl) this.target, (LevelPlayAdInfo) this.argument);
                return;
            case 12:
                nq_2.g((nq_2) this.target, (IronSourceError) this.argument);
                return;
            case 13:
                pl_2.j((pl_2) this.target, (LevelPlayAdInfo) this.argument);
                return;
            case 14:
                rq_2.c((rq_2) this.target, (IronSourceError) this.argument);
                return;
            case 15:
                v_2.r_2.a((v_2.r_2) this.target, (String) this.argument);
                return;
            case 16:
                wu_2.k((wu_2) this.target, (hp[]) this.argument);
                return;
            case 17:
                xu_2.j((xu_2) this.target, (hp[]) this.argument);
                return;
            case 18:
                com.jwplayer.ui.a.d_2.d((String) this.target, (ImageView) this.argument);
                return;
            case 19:
                SpringStreamsBase.a((SpringStreamsBase) this.target, (Context) this.argument);
                return;
            case 20:
                {
                    ProgressivePeriod mediaPeriod = (ProgressivePeriod) this.target;
                    IcyHeaders icyHeaders = mediaPeriod.icyHeaders;
                    SeekMap seekMap = (SeekMap) this.argument;
                    // When ICY headers were parsed, the period is given an unseekable map whose
                    // duration is the same constant the live check below tests for. Otherwise the
                    // supplied seek map is kept. The duration and seekability read below still
                    // come from the supplied map in both cases.
                    mediaPeriod.seekMap = icyHeaders == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L);
                    mediaPeriod.durationUs = seekMap.getDurationUs();
                    boolean lengthKnown = mediaPeriod.hasKnownLength;
                    int i = 1;
                    boolean isLive;
                    // A period counts as live only when its length is not known and the supplied
                    // map reports that constant as its duration. For example, hasKnownLength false
                    // with that constant gives live, while hasKnownLength false with a duration of
                    // 30,000,000 gives not live.
                    if (!lengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                        isLive = true;
                    } else {
                        isLive = false;
                    }
                    mediaPeriod.isLive = isLive;
                    mediaPeriod.dataType = isLive ? 7 : i;
                    long durationUs = mediaPeriod.durationUs;
                    boolean seekable = seekMap.isSeekable();
                    boolean live = mediaPeriod.isLive;
                    // The listener receives the new duration, seekability and live flag whether or
                    // not the period is prepared, so a refresh after preparation still reaches it.
                    mediaPeriod.listener.onSourceInfoRefreshed(durationUs, seekable, live);
                    // maybeFinishPrepare is attempted only while the period is not yet prepared.
                    // An already prepared period gets only the refresh above.
                    if (!mediaPeriod.prepared) {
                        mediaPeriod.maybeFinishPrepare();
                        return;
                    }
                    return;
                }
            case 21:
                ha_2.a((RewardedCallback) this.target, (Rewarded) this.argument);
                return;
            case 22:
                p1_2.a((BannerCallback) this.target, (Banner) this.argument);
                return;
            case 23:
                t7_2.b((InterstitialCallback) this.target, (Interstitial) this.argument);
                return;
            case 24:
                {
                    // Reads the tracker's type when the runnable executes, not when it was built,
                    // so the listener receives the value current at run time.
                    int type = ((TypeTracker) this.target).getType();
                    ((TypeListener) this.argument).onTypeChanged(type);
                    return;
                }
            case 25:
                C0.b((C0) this.target, (Ba) this.argument);
                return;
            case 26:
                M5.a((M5) this.target, (P1) this.argument);
                return;
            case 27:
                d8_2.x((d8_2) this.target, (AdMetaInfo) this.argument);
                return;
            case 28:
                y5_2.B((y5_2) this.target, (AdMetaInfo) this.argument);
                return;
            default:
                ((ValueEmitter) this.target).emit((TaskHandle) this.argument, Unit.INSTANCE);
                return;
        }
    }
}
