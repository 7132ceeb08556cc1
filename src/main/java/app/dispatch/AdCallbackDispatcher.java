/*
 * Runs one of many small deferred actions, each chosen by an integer selector and applied to two
 * untyped arguments fixed at construction. Callers build an instance with a selector and two
 * objects, then hand it to anything that runs a Runnable. When run executes, it switches on the
 * selector, casts both arguments to the types that case expects, and forwards them to a static
 * helper or a listener method. Most cases only forward the call, but some release audio resources
 * against a shared reference count, expose objects to WebView scripts, or report failures from a
 * wrapped task.
 */
package app.dispatch;

import android.content.Context;
import android.webkit.WebView;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import app.glue.PlayerImpl;

import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.z6_2;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.inmobi.media.B1;
import com.inmobi.media.C0;
import com.inmobi.media.d1_2;
import com.ironsource.el;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.kd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.nr_2;
import com.ironsource.pq_2;
import com.ironsource.rr_2;
import com.ironsource.sj_2;
import com.ironsource.zr_2$a;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.internal.load.d_2$a;

import java.util.ArrayList;

import jh.RunnableExceptionHandler;

import oh.ResultDispatcher;

import org.json.JSONObject;

public final class AdCallbackDispatcher implements Runnable {

    /**
     * Selects the branch in run: each value from 0 to 28 has its own case, and every other value,
     * negative ones included, falls through to the default branch.
     */
    public final int EVENT;
    /**
     * Both arguments are stored uncast, and each case casts them to its own types. A pairing that
     * does not match the selector is not caught at construction; it fails with ClassCastException
     * only when run executes.
     */
    public final Object A;
    public final Object B;

    public AdCallbackDispatcher(int event, Object a, Object b) {
        EVENT = event;
        A = a;
        B = b;
    }

    @Override
    public final void run() {
        // Some cases end with return and others with break, but no code follows the switch, so the
        // two behave the same.
        switch (EVENT) {
            case 0: ((AdEventListener) A).onAdTime((AdTimeEvent) B); break;
            case 1: AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher) A, (Exception) B); break;
            case 2: DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) A, (DrmSessionEventListener) B); break;
            case 3: com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) A, (android.webkit.WebView) B); return;
            case 4: l2_2.j((AppLovinAdClickListener) A, (AppLovinAd) B); return;
            case 5: l2_2.I((AppLovinBidTokenCollectionListener) A, (String) B); return;
            case 6: MaxFullscreenAdImpl.b_2.e((MaxFullscreenAdImpl.b_2) A, (MaxAd) B); return;
            case 7: ImageViewUtils.b((android.widget.ImageView) A, (android.graphics.Bitmap) B); return;
            case 8: z6_2.c((android.content.Context) A, (String) B); return;
            case 9: el.i((LevelPlayAdInfo) A, (el) B); return;
            case 10: IronSourceThreadManager.b((Runnable) A, (java.util.concurrent.CountDownLatch) B); return;
            case 11: kd.b((kd) A, (LevelPlayAdInfo) B); return;
            case 12: pq_2.b((pq_2) A, (sj_2) B); return;
            case 13:
                zr_2$a.b((rr_2) A, (nr_2) B);
                break;
            case 14: com.jwplayer.c.g_2.b((com.jwplayer.c.g_2) A, (com.jwplayer.c.c_2) B); break;
            case 15: d_2$a.a((com.vungle.ads.internal.load.d_2) A, (Throwable) B); break;
            case 16:
                // The track is flushed and released first. The finally block then releases the
                // resource and gives up one reference to the shared executor, and it does so even
                // if flush or release throws.
                final android.media.AudioTrack track = (android.media.AudioTrack) A;
                final tf.MediaResource resource = (tf.MediaResource) B;
                try {
                    track.flush();
                    track.release();
                }
                finally {
                    resource.release();
                    // The counter is decremented under the shared lock, so two releases running at
                    // once each see their own value. For example, a refCount of 2 becomes 1 and
                    // the executor keeps running, while 1 becomes 0 and the executor is shut down
                    // and its field set to null.
                    synchronized (de.MediaSessionCore.instanceLock) {
                        if (--de.MediaSessionCore.refCount == 0) {
                            de.MediaSessionCore.executor.shutdown();
                            de.MediaSessionCore.executor = null;
                        }
                    }
                }
                break;
            case 17: LevelPlayNativeAd.e((LevelPlayNativeAd) A, (IronSourceError) B); break;
            case 18:
                WebView webView = (WebView) A;
                com.jwplayer.b.a.e_2.k((Context) B, webView);
                break;
            case 19:
                com.jwplayer.b.b.b_2.b((com.jwplayer.b.b.b_2) A, (WebView) B);
                break;
            case 20:
                // The wrapped task runs, and any Exception it throws goes to the handler's owner
                // instead of leaving run. Throwables that are not Exceptions still propagate.
                try { ((Runnable) A).run(); }
                catch (Exception ex) { ((RunnableExceptionHandler) B).owner.reportError(ex); } break;
            case 21:
                final lj.TraceRegistry registry = (lj.TraceRegistry) A;
                // The lookup by timer can return null, and only a span that was found is appended
                // to the registry's list.
                final nj.TraceSpan span = registry.findSpan((com.google.firebase.perf.util.Timer) B);
                if (span != null) {
                    registry.spans.add(span);
                }
                break;
            case 22:
                wh.ResultEvent resultEvent = (wh.ResultEvent) B;
                ((ResultDispatcher) A).onResult(resultEvent);
                break;
            case 23:
                app.webbridge.CueBridge cueBridge = (app.webbridge.CueBridge) A;
                // getClass throws NullPointerException for a null bridge before the WebView is
                // touched. Otherwise the bridge is exposed to page scripts under the fixed name
                // WebResultHandler.
                cueBridge.getClass();
                ((android.webkit.WebView) B).addJavascriptInterface(cueBridge, "WebResultHandler");
                break;
            case 24:
                uf.VideoCodecHandler videoCodecHandler = (uf.VideoCodecHandler) A;
                // getClass fails fast on a null handler. The exception in B then reaches the
                // owning player's listener through the handler's callback.
                videoCodecHandler.getClass();
                int i = tf.MediaConstants.API_LEVEL;

                PlayerImpl.PlayerImplCallback callback = videoCodecHandler.callback;
                Exception exception = (Exception) B;
                PlayerImpl player = callback.owner;
                player.listener.onVideoCodecError(exception);
                break;
            case 25:
                app.bridge.MediaTrackManager trackManager = (app.bridge.MediaTrackManager) A;
                // The retry counter goes up before the track list in B is applied, so the count
                // has already changed by the time updateAudioTracks runs.
                trackManager.retryCount++;
                trackManager.updateAudioTracks((ArrayList) B);
                break;
            case 26:
                xl.JsInterfaceHolder holder = (xl.JsInterfaceHolder) A;
                // The script-visible name is read from the holder itself, so holders carrying
                // different names register under different interface names on the same WebView.
                String name = holder.name;
                ((android.webkit.WebView) B).addJavascriptInterface(holder, name);
                break;
            case 27:
                B1.z((B1) A, (com.inmobi.ads.AdMetaInfo) B);
                break;
            case 28:
                C0.a((C0)A, (JSONObject)B);
                break;
            default:
                // This branch handles every selector outside 0 to 28, so an unexpected value is
                // treated as this pairing and fails on the casts if the argument types differ.
                d1_2.b((com.inmobi.media.k_2)A, (String)B);
        }
    }

}
