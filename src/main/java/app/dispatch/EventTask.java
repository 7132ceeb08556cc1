/*
 * Runs one of many small callbacks through a single Runnable type, in the same shape as
 * DispatchTask: a kind code picks a case in run, which casts the stored target and arg to that
 * case's types and makes one call. A task whose objects don't match its kind fails with a
 * ClassCastException only when run. The inline cases cover guarded execution, delivery of player
 * messages with error logging, lazily filled value sets, and subtitle cues. They also cover a
 * forced telemetry upload that releases a waiting latch whether or not the upload succeeds.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;
import android.view.WindowInsets;
import android.webkit.WebView;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.ui.SubtitleView;

import callbacks.Action0;
import callbacks.Action1;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.huawei.agconnect.apms.hilog.HiLogAbility;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.ca_2;
import com.inmobi.media.t3_2;
import com.ironsource.el;
import com.ironsource.hl;
import com.ironsource.iu_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.nr_2;
import com.ironsource.pl_2;
import com.ironsource.rr_2;
import com.ironsource.yr_2;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import components.LazyValueSet;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import logging.LogTags;

import model.TelemetryEvent;

import playback.PendingMessage;
import playback.PlayerException;

import app.jwplayer.PlaylistItemBridge;

import providers.ValueProvider;

import resultdata.ResultEvent;

import results.ResultDispatcher;

import tasks.EventSink;
import tasks.QueuedEvent;

import telemetry.TelemetrySender;

import transport.EventTransport;
import transport.SendPriority;

import transportruntime.DefaultEventTransport;
import transportruntime.TransportRuntimeHolder;
import transportruntime.TransportTarget;

import app.bridge.PlayerController;

import util.LogUtil;
import util.PlatformInfo;

import values.ValueSource;

import video.VideoEventDispatcher;

public final class EventTask implements Runnable {
    /**
     * Chooses the branch in run; values 0 to 27 have cases and every other value goes to the
     * default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * The call's receiver, cast per kind in run.
     */
    public final Object arg;

    public EventTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((AdEventForwarder) target).onAdSkipped((AdSkippedEvent) arg);
                return;
            case 1:
                {
                    Runnable task = (Runnable) arg;
                    androidx.appcompat.app.f_2.c_2 executor = (androidx.appcompat.app.f_2.c_2) target;
                    // executor.a() sits in finally, so it runs after the task whether the task
                    // returns or throws.
                    try {
                        task.run();
                    } finally {
                        executor.a();
                    }
                    return;
                }
            case 2:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) target,
                        (AudioSink.AudioTrackConfig) arg);
                return;
            case 3:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) target,
                        (DecoderCounters) arg);
                return;
            case 4:
                {
                    PendingMessage message = (PendingMessage) arg;
                    try {
                        // Entering and leaving the message's monitor makes this thread wait for
                        // any other thread that holds it before delivery.
                        synchronized (message) {}
                        try {
                            // The handler gets the message's type and payload, and the finally
                            // below marks the message processed even when handling throws.
                            message.target.handleMessage(message.type, message.payload);
                        } finally {
                            message.markProcessed(true);
                        }
                        return;
                    } catch (PlayerException e) {
                        // A PlayerException from the handler is logged and rethrown as an
                        // unchecked RuntimeException, so it leaves run instead of being swallowed.
                        LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        throw new RuntimeException(e);
                    }
                }
            case 5:
                MediationServiceImpl.b_2.a((MediationServiceImpl.b_2) target, (MaxAd) arg);
                return;
            case 6:
                MaxFullscreenAdImpl.e((MaxFullscreenAdImpl) target, (String) arg);
                return;
            case 7:
                com.applovin.impl.mediation.g_2.p((com.applovin.impl.mediation.g_2) target, (Runnable) arg);
                return;
            case 8:
                com.applovin.impl.sdk.j_2.h((com.applovin.impl.sdk.j_2) target, (String) arg);
                return;
            case 9:
                com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) target, (AppLovinBidTokenCollectionListener) arg);
                return;
            case 10:
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2) target,
                        (AppLovinNativeAdImpl) arg);
                return;
            case 11:
                el.n((el) target, (LevelPlayAdSize) arg);
                return;
            case 12:
                hl.v((hl) target, (LevelPlayAdError) arg);
                return;
            case 13:
                iu_2.d((TestSuiteActivity) target, (LevelPlayBannerAdView) arg);
                return;
            case 14:
                pl_2.e((pl_2) target, (LevelPlayAdError) arg);
                return;
            case 15:
                yr_2.h((rr_2) target, (nr_2) arg);
                return;
            case 16:
                LevelPlayNativeAd.d((LevelPlayNativeAd) target, (AdInfo) arg);
                return;
            case 17:
                HiLogAbility.b((HiLogAbility) target, (String) arg);
                return;
            case 18:
                {
                    LazyValueSet valueSet = (LazyValueSet) target;
                    ValueProvider provider = (ValueProvider) arg;
                    // A null values list means the set is not filled yet, so the provider is
                    // queued unresolved; otherwise it is resolved at once with get and its value
                    // added. The check and the add both run under the set's monitor, so other code
                    // locking the set sees either the queued provider or the added value.
                    synchronized (valueSet) {
                        if (valueSet.values == null) {
                            valueSet.pendingProviders.add(provider);
                        } else {
                            valueSet.values.add(provider.get());
                        }
                    }
                    return;
                }
            case 19:
                {
                    // The value is read from the source first and then handed to the listener,
                    // both on the thread running this task.
                    int value = ((ValueSource) target).currentValue();
                    ((ValueSource.Listener) arg).onValue(value);
                    return;
                }
            case 20:
                ((ResultDispatcher) target).dispatch((ResultEvent) arg);
                return;
            case 21:
                ((EventSink) target).accept((QueuedEvent) arg);
                return;
            case 22:
                {
                    // The bridge is exposed to page JavaScript as
                    // SDKPlaylistItemCallbackController.
                    PlaylistItemBridge bridge = (PlaylistItemBridge) target;
                    ((WebView) arg).addJavascriptInterface(bridge, "SDKPlaylistItemCallbackController");
                    return;
                }
            case 23:
                {
                    VideoEventDispatcher dispatcher = (VideoEventDispatcher) target;
                    int apiLevel = PlatformInfo.apiLevel;
                    // The decoder name in arg reaches the analytics of the player that owns the
                    // dispatcher's listener.
                    dispatcher.listener.this$0.analytics.onVideoDecoderReleased((String) arg);
                    return;
                }
            case 24:
                {
                    SubtitleView subtitleView = ((PlayerController) target).subtitleView;
                    // With no subtitle view attached, the cues are dropped, not queued.
                    if (subtitleView != null) {
                        subtitleView.setCues((List) arg);
                    }
                    return;
                }
            case 25:
                {
                    TelemetrySender sender = (TelemetrySender) target;
                    // Any Exception from the forced upload is swallowed so the latch is still
                    // counted down. A thread waiting on a latch of count 1 therefore continues
                    // whether the upload succeeded, failed or was skipped.
                    try {
                        EventTransport<TelemetryEvent> transport = sender.transport;
                        SendPriority priority = SendPriority.HIGHEST;
                        // Only the default transport can be forced: its descriptor gets HIGHEST
                        // priority through withPriority and goes to the shared runtime's uploader.
                        // Any other transport is skipped with a warning.
                        if (transport instanceof DefaultEventTransport) {
                            TransportTarget transportTarget = ((DefaultEventTransport) transport).descriptor.withPriority(priority);
                            TransportRuntimeHolder.getInstance().uploader.upload(transportTarget, 1);
                        } else {
                            String tag = LogTags.tag("ForcedSender");
                            // Level 5 is Log.WARN, so the warning is formatted only when that tag
                            // logs warnings.
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                            }
                        }
                    } catch (Exception e) {
                        // Failures to force the upload are ignored.
                    }
                    ((CountDownLatch) arg).countDown();
                    return;
                }
            case 26:
                InMobiBanner.a((InMobiBanner) target, (Action0) arg);
                return;
            case 27:
                ca_2.a((Action1) target, (ca_2) arg);
                return;
            default:
                // Any unlisted kind lands here with a WindowInsets target and a Context arg.
                t3_2.b((WindowInsets) target, (Context) arg);
                return;
        }
    }
}
