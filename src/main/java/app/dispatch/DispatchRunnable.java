/*
 * Runs one deferred call chosen by kind, casting target and argument for that branch. Most
 * branches forward to a library static helper or a listener method. The longest inline branch
 * applies a playback-info update from the internal player to the public player: it counts down
 * pending operations, collects discontinuity and play-when-ready reasons, and publishes the new
 * playback info only once the pending count reaches zero. Other inline branches report decoder
 * release and external-lock events to the analytics collector, pass an event to the handler stored
 * as a map entry's key, and report a string error to a callback.
 */
package app.dispatch;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.graphics.SurfaceTexture;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.glue.PlaybackInfo;
import app.glue.PlayerImpl;
import app.glue.PlayerInternal;
import app.glue.RemoteActionButtonFactory;
import app.glue.Timeline;

import audio.AudioEventDispatcher;

import callbacks.StringCallback;

import com.applovin.impl.g4_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.p1_2;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.C0;
import com.inmobi.media.D5;
import com.inmobi.media.M0;
import com.inmobi.media.T0;
import com.inmobi.media.Tc;
import com.inmobi.media.Yb;
import com.inmobi.media.k7_2;
import com.inmobi.media.tc;
import com.inmobi.media.u0_2;
import com.inmobi.media.x7_2;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;

import decoder.ExternalLock;

import events.Event;
import events.EventHandler;

import kotlin.jvm.functions.Function1;

import source.MediaPeriodId;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import util.Assertions;
import util.MediaConstants;

import video.VideoCodecHandler;

/** Runs one of several deferred calls, selected by {@code kind}, on a target with one argument. */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch in run. Any value other than 0 to 26 goes to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Stores references only, so a kind paired with wrongly typed objects fails with
     * ClassCastException when run executes.
     */
    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AdEventListener) this.target).onVolume((VolumeEvent) this.argument);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) this.target,
                        (DrmSessionEventListener) this.argument);
                return;
            case 2:
                DownloadHelper.e((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                return;
            case 3:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.argument);
                return;
            case 4:
                {
                    boolean positionChanged = true;
                    PlayerImpl playerImpl = (PlayerImpl) this.target;
                    PlayerInternal.PlaybackInfoUpdate update = (PlayerInternal.PlaybackInfoUpdate) this.argument;
                    // Subtracts the operations this update acknowledges from the player's pending
                    // count, and the update is applied only when the count reaches zero. For
                    // example, 3 pending and 2 acknowledged leaves 1, so publishing waits for a
                    // later update that acknowledges the last operation.
                    int remaining = playerImpl.pendingOperationCount -= update.operationAcks;
                    // Discontinuity and play-when-ready reasons are recorded even while operations
                    // are still pending. This lets the update that finally brings the count to
                    // zero publish them.
                    if (update.positionDiscontinuity) {
                        playerImpl.pendingDiscontinuityReason = update.discontinuityReason;
                        playerImpl.hasPendingDiscontinuity = true;
                    }
                    if (update.hasPlayWhenReadyChangeReason) {
                        playerImpl.pendingPlayWhenReadyReason = update.playWhenReadyChangeReason;
                    }
                    if (remaining == 0) {
                        Timeline timeline = update.playbackInfo.timeline;
                        // When the timeline changes from non-empty to empty, the masking window
                        // index and position are reset to -1 and 0.
                        if (!playerImpl.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            playerImpl.maskingWindowIndex = -1;
                            playerImpl.maskingWindowPositionMs = 0L;
                        }
                        if (!timeline.isEmpty()) {
                            // The new timeline is cast to one that holds a child timeline per
                            // media source holder. checkState fails if the counts differ;
                            // otherwise each holder gets its matching child by index.
                            List list = Arrays.asList(((RemoteActionButtonFactory) timeline).timelines);
                            Assertions.checkState(list.size() == playerImpl.mediaSourceHolders.size());
                            for (int i = 0; i < list.size(); i++) {
                                ((PlayerImpl.MediaSourceHolder) playerImpl.mediaSourceHolders.get(i)).timeline = (Timeline) list.get(i);
                            }
                        }
                        long discontinuityPositionUs = -9223372036854775807L;
                        if (playerImpl.hasPendingDiscontinuity) {
                            // A pending discontinuity counts as a position change unless the
                            // period is unchanged and the requested position equals the current
                            // position.
                            if (update.playbackInfo.periodId.equals(playerImpl.playbackInfo.periodId)
                                    && update.playbackInfo.requestedPositionUs == playerImpl.playbackInfo.positionUs) {
                                positionChanged = false;
                            }
                            if (positionChanged) {
                                if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                    PlaybackInfo playbackInfo = update.playbackInfo;
                                    MediaPeriodId periodId = playbackInfo.periodId;
                                    long requestedPositionUs = playbackInfo.requestedPositionUs;
                                    Object periodUid = periodId.periodUid;
                                    Timeline.Period period = playerImpl.period;
                                    timeline.getPeriodByUid(periodUid, period);
                                    // For a content period in a non-empty timeline, the reported
                                    // position is in window time: the requested period position
                                    // plus the period's offset in its window. For example,
                                    // 5,000,000 µs plus 2,000,000 µs gives 7,000,000 µs. Ads and
                                    // empty timelines use the requested position as it is.
                                    discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs;
                                } else {
                                    discontinuityPositionUs = update.playbackInfo.requestedPositionUs;
                                }
                            }
                        } else {
                            // Without a pending discontinuity, the position stays at the marker
                            // value and no position change is reported.
                            discontinuityPositionUs = -9223372036854775807L;
                            positionChanged = false;
                        }
                        // The flag is cleared before updatePlaybackInfo so that each discontinuity
                        // is reported once.
                        playerImpl.hasPendingDiscontinuity = false;
                        playerImpl.updatePlaybackInfo(update.playbackInfo, 1, playerImpl.pendingPlayWhenReadyReason, false,
                                positionChanged, playerImpl.pendingDiscontinuityReason, discontinuityPositionUs, -1);
                    }
                    return;
                }
            case 5:
                g4_2.c((g4_2) this.target, (g4_2.b_2) this.argument);
                return;
            case 6:
                l2_2.o((AppLovinBidTokenCollectionListener) this.target, (String) this.argument);
                return;
            case 7:
                p1_2.d((com.applovin.impl.adview.g_2) this.target, (Runnable) this.argument);
                return;
            case 8:
                com.applovin.impl.sdk.j_2.a((com.applovin.impl.sdk.j_2) this.target,
                        (AppLovinSdk.SdkInitializationListener) this.argument);
                return;
            case 9:
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2) this.target, (Long) this.argument);
                return;
            case 10:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                return;
            case 11:
                DeviceOrientationDelegate.a((DeviceOrientationDelegate) this.target,
                        (androidx.lifecycle.l_2) this.argument);
                return;
            case 12:
                UnityAdsImplementation.a((IUnityAdsLoadListener) this.target, (String) this.argument);
                return;
            case 13:
                ShowOperationState.d((ShowOperationState) this.target, (UnityAds.UnityAdsShowCompletionState) this.argument);
                return;
            case 14:
                com.vungle.ads.internal.util.g_2.a((String) this.target, (Function1) this.argument);
                return;
            case 15:
                {
                    AudioEventDispatcher audioEventDispatcher = (AudioEventDispatcher) this.target;
                    int sdkInt = MediaConstants.sdkVersion;
                    // The decoder name goes to the analytics collector of the player reached
                    // through the dispatcher's listener.
                    audioEventDispatcher.listener.outer.analyticsCollector.onAudioDecoderReleased((String) this.argument);
                    return;
                }
            case 16:
                ((StringCallback) this.target).onError((String) this.argument);
                return;
            case 17:
                ((EventHandler) ((Map.Entry) this.target).getKey()).handle((Event) this.argument);
                return;
            case 18:
                com.chartboost.sdk.impl.p1_2.c((BannerCallback) this.target, (Banner) this.argument);
                return;
            case 19:
                {
                    VideoCodecHandler videoCodecHandler = (VideoCodecHandler) this.target;
                    int sdkInt = MediaConstants.sdkVersion;
                    PlayerImpl player = videoCodecHandler.listener.outer;
                    // The external lock is passed to the analytics collector of the player that
                    // owns the codec handler's listener.
                    player.analyticsCollector.onVideoExternalLock((ExternalLock) this.argument);
                    return;
                }
            case 20:
                Store.a((Integer) this.target, (String) this.argument);
                return;
            case 21:
                C0.a((C0) this.target, (Yb) this.argument);
                return;
            case 22:
                D5.c((D5) this.target, (String) this.argument);
                return;
            case 23:
                M0.a((M0) this.target, (ApplicationExitInfo) this.argument);
                return;
            case 24:
                T0.a((Context) this.target, (T0) this.argument);
                return;
            case 25:
                k7_2.a((k7_2) this.target, (Tc) this.argument);
                return;
            case 26:
                tc.a((tc) this.target, (InMobiAdRequestStatus) this.argument);
                return;
            default:
                // Every kind not matched above, negative values included, reaches this call.
                u0_2.a((x7_2) this.target, (C0) this.argument);
                return;
        }
    }
}
