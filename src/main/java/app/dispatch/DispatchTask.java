/*
 * Runs one of many small callbacks through a single Runnable type. The constructor stores a kind
 * code, a target and an argument, and run switches on the kind, casts target and arg to the types
 * that kind expects, and makes one call. Only the switch ties a kind to its object types, so a
 * task built with mismatched objects fails with a ClassCastException when run, not when built.
 * Some kinds have small inline bodies instead of forwarding to another method: one-shot provider
 * wiring, thread setup and future completion.
 */
package app.dispatch;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.ui.PlayerView;

import audio.AudioEventDispatcher;

import batching.PendingBatch;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.sdk.NativeCrashReporter;
import com.applovin.impl.sdk.q_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.inmobi.media.D5;
import com.inmobi.media.K8;
import com.inmobi.media.Y7;
import com.inmobi.media.b8_2;
import com.inmobi.media.t3_2;
import com.ironsource.fl;
import com.ironsource.hl;
import com.ironsource.vl_2;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.yandex.mobile.ads.impl.be_2;
import com.yandex.mobile.ads.impl.cl;
import com.yandex.mobile.ads.impl.f72;
import com.yandex.mobile.ads.impl.m72;
import com.yandex.mobile.ads.impl.mv0;
import com.yandex.mobile.ads.impl.nj0;
import com.yandex.mobile.ads.impl.q6_2;
import com.yandex.mobile.ads.impl.qs_2;
import com.yandex.mobile.ads.impl.si1;
import com.yandex.mobile.ads.impl.uh0;
import com.yandex.mobile.ads.impl.yk_2;

import components.DeferredProvider;

import executors.ScheduledResultFuture;
import executors.ThreadSettings;

import futures.ResultFuture;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import app.webbridge.LicenseBridge;

import playback.MediaPlayerCore;

import providers.DeferredValue;
import providers.ValueProvider;

import util.PlatformInfo;

import webview.PlayerWebViewClient;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; 0 to 28 have their own cases, and any other value, negative ones
     * included, takes the default branch.
     */
    public final int kind;
    /**
     * The receiver of the call; its runtime type must match what the kind's case casts it to.
     */
    public final Object target;
    /**
     * The second value for the call, cast per kind just like target; for kind 20 it becomes the
     * provided delegate.
     */
    public final Object arg;

    public DispatchTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((AdEventForwarder) target).onAdComplete((AdCompleteEvent) arg);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) target,
                        (AudioSink.AudioTrackConfig) arg);
                return;
            case 2:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) target, (Long) arg);
                return;
            case 3:
                h2_2.d((h2_2) target, (AppLovinAd) arg);
                return;
            case 4:
                NativeCrashReporter.a((NativeCrashReporter) target, (com.applovin.impl.sdk.g_2.b_2) arg);
                return;
            case 5:
                com.applovin.impl.sdk.j_2.b((com.applovin.impl.sdk.j_2) target,
                        (AppLovinSdk.SdkInitializationListener) arg);
                return;
            case 6:
                q_2.a((q_2) target, (GetTopicsRequest) arg);
                return;
            case 7:
                hl.h((hl) target, (LevelPlayAdInfo) arg);
                return;
            case 8:
                hl.r((hl) target, (LevelPlayReward) arg);
                return;
            case 9:
                {
                    // Here arg is the init info and target the listener, the reverse of most
                    // cases, so the task must be built in that order.
                    fl initInfo = (fl) arg;
                    vl_2.b((LevelPlayInitListener) target, initInfo);
                    return;
                }
            case 10:
                com.jwplayer.c.j_2.f((com.jwplayer.c.j_2) target, (String[]) arg);
                return;
            case 11:
                be_2.b((be_2) target, (Activity) arg);
                return;
            case 12:
                cl.e((cl) target, (q6_2) arg);
                return;
            case 13:
                f72.a_2.g((f72.a_2) target, (m72) arg);
                return;
            case 14:
                mv0.f((mv0) target, (si1) arg);
                return;
            case 15:
                qs_2.b((qs_2) target, (String) arg);
                return;
            case 16:
                // This kind's target is a raw HashSet, not an SDK object.
                uh0.a((HashSet) target, (nj0) arg);
                return;
            case 17:
                yk_2.d((yk_2) target, (q6_2) arg);
                return;
            case 18:
                {
                    AudioEventDispatcher dispatcher = (AudioEventDispatcher) target;
                    int apiLevel = PlatformInfo.apiLevel;
                    MediaPlayerCore.InternalListener listener = dispatcher.listener;
                    Exception error = (Exception) arg;
                    // The sink error is handed to the analytics of the player that owns the
                    // dispatcher's listener.
                    listener.this$0.analytics.onAudioSinkError(error);
                    return;
                }
            case 19:
                // Both objects go straight to the static method, the WebView as target and its
                // client as arg.
                com.jwplayer.b.a.e_2.j((WebView) target, (PlayerWebViewClient) arg);
                return;
            case 20:
                {
                    DeferredProvider provider = (DeferredProvider) target;
                    ValueProvider delegate = (ValueProvider) arg;
                    // A delegate other than the NOT_PROVIDED sentinel means provide already ran,
                    // so a second task of this kind throws.
                    if (provider.delegate != DeferredProvider.NOT_PROVIDED) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    DeferredValue.Callback callback;
                    // The pending callback is taken and cleared and the delegate stored under the
                    // provider's monitor. The callback then runs after the lock is released, so
                    // its code never holds that monitor.
                    synchronized (provider) {
                        callback = provider.pendingHandler;
                        provider.pendingHandler = null;
                        provider.delegate = delegate;
                    }
                    callback.onAvailable(delegate);
                    return;
                }
            case 21:
                {
                    ThreadSettings settings = (ThreadSettings) target;
                    // Process.setThreadPriority with one argument and StrictMode.setThreadPolicy
                    // both apply to the thread running this task and stay in effect after arg
                    // finishes. A null policy leaves the thread's current policy as it is.
                    android.os.Process.setThreadPriority(settings.priority);
                    StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                    if (threadPolicy != null) {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                    ((Runnable) arg).run();
                    return;
                }
            case 22:
                {
                    Callable callable = (Callable) target;
                    ResultFuture future = ((ScheduledResultFuture.Resolver) arg).this$0;
                    // The callable's return value completes the future, and any Exception it
                    // throws becomes the future's failure instead; Errors are not caught and leave
                    // run.
                    try {
                        future.setResult(callable.call());
                    } catch (Exception e) {
                        future.setFailure(e);
                    }
                    return;
                }
            case 23:
                {
                    View adView = (NativeAdView) target;
                    // Only a view with zero width or height changes the state: 320 by 0 sets it to
                    // false, while 320 by 50 leaves it untouched. The state is never set to true
                    // here.
                    if (adView.getHeight() < 1 || adView.getWidth() < 1) {
                        ((androidx.compose.runtime.MutableState) arg).setValue(Boolean.FALSE);
                    }
                    return;
                }
            case 24:
                {
                    PendingBatch batch = (PendingBatch) target;
                    // Delivers the list to the batch's receiver under the batch's key.
                    batch.receiver.deliver(batch.key, (List) arg);
                    return;
                }
            case 25:
                {
                    // The bridge is exposed to page JavaScript as InitializationHandler, the name
                    // the script injected by PlayerWebViewClient.onPageFinished calls to store
                    // license and version details.
                    LicenseBridge bridge = (LicenseBridge) target;
                    ((WebView) arg).addJavascriptInterface(bridge, "InitializationHandler");
                    return;
                }
            case 26:
                PlayerView.a((PlayerView) target, (Bitmap) arg);
                return;
            case 27:
                D5.b((D5) target, (String) arg);
                return;
            case 28:
                K8.a((Y7) target, (b8_2) arg);
                return;
            default:
                // Any unlisted kind lands here and needs an Integer target and a Context arg.
                t3_2.a((Integer) target, (Context) arg);
                return;
        }
    }
}
