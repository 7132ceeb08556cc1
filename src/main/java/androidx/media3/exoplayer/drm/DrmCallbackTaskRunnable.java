/*
 * Runs one deferred call, chosen by an integer kind, so a single Runnable type can carry many
 * different callbacks to an executor or handler. The constructor stores an owner and two arguments
 * as plain Objects. run switches on kind, casts each slot to the type that branch expects and
 * passes them to a static helper or an instance method. A slot holding the wrong type fails with
 * ClassCastException only when run executes, not when the object is built.
 */
package androidx.media3.exoplayer.drm;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;

import bridge.PlayerEventBridge;

import com.applovin.impl.AdActivityController;
import com.applovin.impl.AdActivityParams;
import com.applovin.impl.sdk.InputEventHandler;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.ironsource.AdUnitConfig;
import com.ironsource.NativeAdConfig;
import com.ironsource.NativeAdContainer;
import com.ironsource.NativeAdUtils;
import com.jwplayer.init.WebViewConfigurator;
import com.vungle.ads.internal.ui.WebViewBridge;

import java.util.List;

import listeners.PlaybackListener;

import player.PlaybackRequest;
import player.PlayerHolder;

import runtime.RuntimeConstants;

import webchrome.ChromeClientDelegate;

import webclient.WebClientDelegate;

public final class DrmCallbackTaskRunnable implements Runnable {
    /**
     * Selects the branch in run and is final, so one instance performs the same call every time it
     * runs.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object arg2;

    /**
     * Takes owner before kind. The caller must fill owner, arg and arg2 with exactly the types
     * that the chosen kind's branch casts them to.
     */
    public DrmCallbackTaskRunnable(Object owner, int kind, Object arg, Object arg2) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // The helper takes arg2 first and arg last, so for kind 0, arg must be the
                // SettableFuture and arg2 the DrmSession.
                OfflineLicenseHelper.completeSessionFuture((DrmSession) this.arg2, (OfflineLicenseHelper) this.owner, (SettableFuture) this.arg);
                return;
            case 1:
                ServerSideAdInsertionMediaSource.applyAdPlaybackStates((ServerSideAdInsertionMediaSource) this.owner, (ImmutableMap) this.arg, (Timeline) this.arg2);
                return;
            case 2:
                InputEventHandler.handleInputEvent((InputEventHandler) this.owner, (List) this.arg, (InputEvent) this.arg2);
                return;
            case 3:
                AdActivityController.launchAd((AdActivityController) this.owner, (AdActivityParams) this.arg, (Activity) this.arg2);
                return;
            case 4:
                AdUnitConfig.addView((AdUnitConfig) this.owner, (View) this.arg, (FrameLayout.LayoutParams) this.arg2);
                return;
            case 5:
                // Here owner is a Context rather than a helper instance, because loadNativeAd is
                // static and takes the context as its first parameter.
                NativeAdUtils.loadNativeAd((Context) this.owner, (NativeAdConfig) this.arg, (NativeAdContainer) this.arg2);
                return;
            case 6:
                WebViewBridge.loadIntoWebView((WebViewBridge) this.owner, (WebView) this.arg, (String) this.arg2);
                return;
            case 7:
                PlayerEventBridge playerEventBridge = (PlayerEventBridge) this.owner;
                int runtimeValue = RuntimeConstants.value;
                // The holder is reached through the bridge's callback field, so a null callback or
                // holder throws NullPointerException before the request reaches the queue.
                PlayerHolder playerHolder = playerEventBridge.callback.playerHolder;
                // arg is the PlaybackRequest and arg2 the listener that goes with it in the same
                // submit call.
                playerHolder.queue.submit((PlaybackRequest) this.arg, (PlaybackListener) this.arg2);
                return;
            case 8:
                WebViewConfigurator.configureChromeClient((WebView) this.owner, (ChromeClientDelegate) this.arg, (WebClientDelegate) this.arg2);
                return;
            // Every kind not matched above lands here, including negative values and values above
            // 8. owner must then be a BiConsumer that accepts a String and a ConfigContainer.
            default:
                ((BiConsumer) this.owner).accept((String) this.arg, (ConfigContainer) this.arg2);
                return;
        }
    }
}
