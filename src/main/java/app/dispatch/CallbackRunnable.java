/*
 * Stores a selector, a receiver and one argument at construction, like the other dispatch
 * runnables. run casts them for the branch the selector picks and returns after it. Most of the 29
 * branches forward to one static helper of an ad, analytics or player library. Three branches are
 * written out. One reports an audio codec error to the player's analytics collector. One hands a
 * task token to a task runner. One takes a batch of timed playlist metadata events, drops those
 * already seen and schedules each new one as a player message at its position, dispatching cues
 * that start before one second at once.
 */
package app.dispatch;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import app.glue.PlayerImpl;

import async.TaskRunner;
import async.TaskToken;

import audio.AudioEventDispatcher;

import com.applovin.impl.l2_2;
import com.applovin.impl.p1_2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.t1_2;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.impl.t7_2;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W9;
import com.inmobi.media.ca_2;
import com.inmobi.media.o1_2;
import com.ironsource.e7_2;
import com.ironsource.wl_2;
import com.ironsource.zl_2;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.DateRangeEvent;
import com.jwplayer.pub.api.events.InPlaylistTimedMetadataEvent;
import com.jwplayer.pub.api.events.ProgramDateTimeEvent;
import com.jwplayer.pub.api.media.meta.DateRangeMetadataCue;
import com.jwplayer.pub.api.media.meta.ProgramDateTimeMetadataCue;
import com.jwplayer.pub.view.JWPlayerView;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.yandex.mobile.ads.impl.ag1;
import com.yandex.mobile.ads.impl.bl;
import com.yandex.mobile.ads.impl.c11;
import com.yandex.mobile.ads.impl.i6_2;
import com.yandex.mobile.ads.impl.il1;
import com.yandex.mobile.ads.impl.p02;
import com.yandex.mobile.ads.impl.p3_2;
import com.yandex.mobile.ads.impl.q6_2;
import com.yandex.mobile.ads.impl.wh_2;
import com.yandex.mobile.ads.impl.zf1;

import kotlin.jvm.functions.Function1;

import io.appmetrica.analytics.impl.T;
import io.appmetrica.analytics.impl.xb_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;

import metadata.CueDispatcher;
import metadata.MetadataScheduler;

import params.ParamsHandler;

import threading.ThreadHelper;

import util.MediaConstants;

/** Runs one of several deferred calls, selected by {@code kind}, on a target with one argument. */
public final class CallbackRunnable implements Runnable {
    /**
     * Chooses the branch in run. Values 0 to 27 each map to one case, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: a String for kind 11, a Supplier for kind 6, and a holder whose
     * field c is the metadata scheduler for kind 26.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores references only. The casts in run are what check that target and argument fit the
     * chosen kind, and they throw ClassCastException at run time if they do not.
     */
    public CallbackRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AdEventListener) this.target).onAdPlay((AdPlayEvent) this.argument);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.target,
                        (String) this.argument);
                return;
            case 2:
                ParamsHandler.handle((ParamsHandler) this.target, (HashMap) this.argument);
                return;
            case 3:
                l2_2.u((AppLovinNativeAdLoadListener) this.target, (AppLovinError) this.argument);
                return;
            case 4:
                p1_2.a((p1_2) this.target, (String) this.argument);
                return;
            case 5:
                t1_2.D((t1_2) this.target, (String) this.argument);
                return;
            case 6:
                Callables.a((Supplier) this.target, (Runnable) this.argument);
                return;
            case 7:
                e7_2.c((BannerAdView) this.target, (e7_2) this.argument);
                return;
            case 8:
                wl_2.c((wl_2) this.target, (Runnable) this.argument);
                return;
            case 9:
                zl_2.a((zl_2) this.target, (String) this.argument);
                return;
            case 10:
                com.jwplayer.c.j_2.j((com.jwplayer.c.j_2) this.target, (WebView) this.argument);
                return;
            case 11:
                com.jwplayer.ui.a.d_2.c((String) this.target, (ImageView) this.argument);
                return;
            case 12:
                com.monetization.ads.exo.drm.f_2.a_2.f((com.monetization.ads.exo.drm.f_2.a_2) this.target,
                        (com.monetization.ads.exo.drm.f_2) this.argument);
                return;
            case 13:
                CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) this.target,
                        (String) this.argument);
                return;
            case 14:
                BiddingBaseManager.a((BiddingBaseManager) this.target, (BiddingSignals) this.argument);
                return;
            case 15:
                ag1.b((ag1) this.target, (il1) this.argument);
                return;
            case 16:
                bl.e((bl) this.target, (q6_2) this.argument);
                return;
            case 17:
                c11.d((c11) this.target, (p3_2) this.argument);
                return;
            case 18:
                wh_2.f((wh_2) this.target, (p02) this.argument);
                return;
            case 19:
                zf1.b((i6_2) this.target, (zf1) this.argument);
                return;
            case 20:
                {
                    AudioEventDispatcher audioEventDispatcher = (AudioEventDispatcher) this.target;
                    int sdkInt = MediaConstants.sdkVersion;
                    PlayerImpl.ComponentListener listener = audioEventDispatcher.listener;
                    Exception error = (Exception) this.argument;
                    // The codec error goes to the analytics collector of the player that owns the
                    // dispatcher's listener, reached through listener.outer.
                    listener.outer.analyticsCollector.onAudioCodecError(error);
                    return;
                }
            case 21:
                ((TaskRunner) this.target).deliver((TaskToken) this.argument, Unit.INSTANCE);
                return;
            case 22:
                JWPlayerView.e((JWPlayer.PlayerInitializationListener) this.target, (JWPlayer) this.argument);
                return;
            case 23:
                xb_2.a((xb_2) this.target, (T) this.argument);
                return;
            case 24:
                com.chartboost.sdk.impl.p1_2.e((BannerCallback) this.target, (Banner) this.argument);
                return;
            case 25:
                t7_2.a((InterstitialCallback) this.target, (Interstitial) this.argument);
                return;
            case 26:
                {
                    androidx.media3.exoplayer.audio.i_2 holder = (androidx.media3.exoplayer.audio.i_2) this.target;
                    ArrayList events = (ArrayList) this.argument;
                    MetadataScheduler scheduler = (MetadataScheduler) holder.c;
                    ArrayList seenEvents = scheduler.seenEvents;
                    // removeAll changes the passed list in place, keeping only events that were
                    // not seen before. The copy of what remains is then recorded in seenEvents, so
                    // a repeated batch yields no new messages. For example, incoming [a, b] with
                    // seen [a] leaves newEvents [b] and seen [a, b].
                    events.removeAll(seenEvents);
                    ArrayList newEvents = new ArrayList(events);
                    seenEvents.addAll(newEvents);
                    // With no player holder, the new events are still recorded as seen but nothing
                    // is scheduled. A later batch carrying the same events will therefore not
                    // schedule them either.
                    if (scheduler.playerHolder != null) {
                        // Schedule each newly seen metadata event as a player message at its position.
                        Iterator it = newEvents.iterator();
                        while (it.hasNext()) {
                            InPlaylistTimedMetadataEvent inPlaylistTimedMetadataEvent = (InPlaylistTimedMetadataEvent) it.next();
                            boolean isDateRange = true;
                            // Each event is classified by its metadata type as program date-time,
                            // date range or other. Only the first two build a cue for the cue
                            // dispatcher.
                            boolean isProgramDateTime = inPlaylistTimedMetadataEvent.getMetadataType() == InPlaylistTimedMetadataEvent.MetadataType.PROGRAM_DATE_TIME;
                            if (inPlaylistTimedMetadataEvent.getMetadataType() != InPlaylistTimedMetadataEvent.MetadataType.DATE_RANGE) {
                                isDateRange = false;
                            }
                            CueDispatcher cueDispatcher = scheduler.cueDispatcher;
                            long start;
                            if (isProgramDateTime) {
                                ProgramDateTimeEvent programDateTimeEvent = (ProgramDateTimeEvent) inPlaylistTimedMetadataEvent;
                                // A program date-time position is the event's wall-clock time
                                // minus the stream start, in milliseconds. For example, a program
                                // time 90,000 ms after streamStartTimeMs gives position 90,000.
                                start = programDateTimeEvent.getProgramDateTime().getTime() - scheduler.streamStartTimeMs;
                                ProgramDateTimeMetadataCue programDateTimeMetadataCue = new ProgramDateTimeMetadataCue(programDateTimeEvent.getRawTag(), programDateTimeEvent.getStart(), programDateTimeEvent.getEnd(), programDateTimeEvent.getProgramDateTime());
                                // A cue whose start is under one second is dispatched at once. A
                                // later cue is queued in pendingCues instead.
                                if (programDateTimeMetadataCue.getStart() < 1.0d) {
                                    cueDispatcher.dispatch(programDateTimeMetadataCue);
                                } else {
                                    cueDispatcher.pendingCues.add(programDateTimeMetadataCue);
                                }
                            } else if (isDateRange) {
                                DateRangeEvent dateRangeEvent = (DateRangeEvent) inPlaylistTimedMetadataEvent;
                                Date startDate = dateRangeEvent.getStartDate();
                                // A date range uses its start date when one is present, otherwise
                                // its start in seconds. The start is scaled before the cast, so 12.7
                                // becomes 12,700 ms.
                                if (startDate != null) {
                                    start = startDate.getTime() - scheduler.streamStartTimeMs;
                                } else {
                                    start = (long) (dateRangeEvent.getStart() * 1000);
                                }
                                DateRangeMetadataCue dateRangeMetadataCue = new DateRangeMetadataCue(dateRangeEvent.getRawTag(), dateRangeEvent.getStart(), dateRangeEvent.getEnd(), dateRangeEvent.getAttributes(), dateRangeEvent.getId(), dateRangeEvent.getStartDate(), dateRangeEvent.getDuration());
                                if (dateRangeMetadataCue.getStart() < 1.0d) {
                                    cueDispatcher.dispatch(dateRangeMetadataCue);
                                } else {
                                    cueDispatcher.pendingCues.add(dateRangeMetadataCue);
                                }
                            } else {
                                // Any other metadata type uses its start in seconds scaled to
                                // milliseconds, so 4.25 becomes 4,250.
                                start = (long) (inPlaylistTimedMetadataEvent.getStart() * 1000);
                            }
                            ArrayList messages = scheduler.messages;
                            // The message targets the scheduler itself at the computed position in
                            // milliseconds. Because it is kept after delivery, it is delivered
                            // again if playback reaches that position again.
                            PlayerMessage message = scheduler.playerHolder.player.createMessage(scheduler).setPosition(start).setDeleteAfterDelivery(false);
                            ThreadHelper.Companion companion = ThreadHelper.Companion;
                            // The message is delivered on the main looper with the event as
                            // payload, and each sent message is collected in scheduler.messages.
                            messages.add(message.setLooper(Looper.getMainLooper()).setPayload(inPlaylistTimedMetadataEvent).send());
                        }
                        return;
                    }
                    return;
                }
            case 27:
                W9.a((Function1) this.target, (ca_2) this.argument);
                return;
            default:
                // Every kind other than 0 to 27 reaches this call.
                o1_2.a((o1_2) this.target, (AdMetaInfo) this.argument);
                return;
        }
    }
}
