/*
 * Carries one of fifteen event dispatches, kinds 0 through 13 plus a default, through a single
 * Runnable type. Each instance holds an owner and two arguments as Objects, fixed at construction.
 * run selects a branch by kind, casts the slots and forwards them, mostly to static helpers that
 * take the owner as their first parameter. Listener and error deliveries can therefore be queued
 * on another thread and replayed later with their original arguments.
 */
package androidx.media3.exoplayer.drm;

import android.content.Context;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.applovin.impl.AdLoadDispatcher;
import com.applovin.impl.AdRequestHandler;
import com.applovin.impl.AdRequestInfo;
import com.applovin.impl.PostbackDispatcher;
import com.applovin.impl.sdk.network.PostbackRequest;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.media.InMobiEventSink;
import com.ironsource.LevelPlayHelper;
import com.jwplayer.core.ima.ImaHelper;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.yandex.mobile.ads.impl.AdLoadListener;
import com.yandex.mobile.ads.impl.AdLoadResult;
import com.yandex.mobile.ads.impl.AdPresenter;
import com.yandex.mobile.ads.impl.AdRequestManager;
import com.yandex.mobile.ads.impl.AdRequestParams;
import com.yandex.mobile.ads.impl.AdRequestData;
import com.yandex.mobile.ads.impl.AdResponse;
import com.yandex.mobile.ads.impl.ImageBinder;
import com.yandex.mobile.ads.impl.NativeAdLoader;
import com.yandex.mobile.ads.impl.YandexErrorHandler;

import java.util.List;

import metrics.ApplicationState;
import metrics.PerfEvent;
import metrics.PerfEvents;

import options.AdRequestOptions;

import transport.EventPublisher;

public final class DrmEventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object arg2;

    /**
     * Argument order is owner, kind, arg, arg2. Mismatched slot types surface only as
     * ClassCastException inside run.
     */
    public DrmEventDispatchRunnable(Object owner, int kind, Object arg, Object arg2) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // Delivers an Exception from arg2 to the single DrmSessionEventListener in arg
                // through the owning dispatcher.
                DrmSessionEventListener.EventDispatcher.dispatchError((DrmSessionEventListener.EventDispatcher) owner, (DrmSessionEventListener) arg, (Exception) arg2);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.dispatchMediaLoadData((MediaSourceEventListener.EventDispatcher) owner, (MediaSourceEventListener) arg, (MediaLoadData) arg2);
                return;
            case 2:
                AdLoadDispatcher.dispatchAdLoad((AdLoadDispatcher) owner, (com.applovin.impl.sdk.ad.AdBase) arg, (AdRequestOptions) arg2);
                return;
            case 3:
                PostbackDispatcher.dispatchPostback((PostbackDispatcher) owner, (PostbackRequest) arg, (AppLovinPostbackListener) arg2);
                return;
            case 4:
                AdRequestHandler.handleRequest((AdRequestHandler) owner, (AdRequestInfo) arg, (List) arg2);
                return;
            case 5:
                // owner is a Context, not a helper object, because initLevelPlay is static and
                // receives the context directly.
                LevelPlayHelper.initLevelPlay((Context) owner, (LevelPlayInitRequest) arg, (LevelPlayInitListener) arg2);
                return;
            case 6:
                ImaHelper.handleMessage((ImaHelper) owner, (String) arg, (String) arg2);
                return;
            case 7:
                // arg carries the load error value and arg2 its message text, and both go to the
                // owning load operation.
                LoadOperationState.notifyLoadError((LoadOperationState) owner, (UnityAds.UnityAdsLoadError) arg, (String) arg2);
                return;
            case 8:
                ImageBinder.bindImage((ImageBinder) owner, (RectF) arg, (ImageView) arg2);
                return;
            case 9:
                // The owner is a listener object here, and the static helper hands it the response
                // together with the load listener.
                NativeAdLoader.Listener.deliverResponse((NativeAdLoader.Listener) owner, (AdResponse) arg, (AdLoadListener) arg2);
                return;
            case 10:
                YandexErrorHandler.handleError((YandexErrorHandler) owner, (String) arg, (Throwable) arg2);
                return;
            case 11:
                AdRequestManager.submitRequest((AdRequestManager) owner, (AdRequestData) arg, (AdRequestParams) arg2);
                return;
            case 12:
                AdPresenter.Callback.onPresenterResult((AdPresenter.Callback) owner, (AdPresenter) arg, (AdLoadResult) arg2);
                return;
            case 13:
                // Only this branch does work inline instead of forwarding to a helper.
                EventPublisher eventPublisher = (EventPublisher) owner;
                // A fresh builder per run keeps events from separate tasks from sharing state.
                PerfEvents.Builder builder = PerfEvents.newBuilder();
                builder.setEvent((PerfEvent) arg);
                // The publisher receives the unbuilt builder, which holds only the event set just
                // above, along with the application state from arg2.
                eventPublisher.publish(builder, (ApplicationState) arg2);
                return;
            // Any kind outside 0 to 13 reaches this branch, so owner must then be an
            // InMobiEventSink and both arguments Strings.
            default:
                InMobiEventSink.sendEvent((InMobiEventSink) owner, (String) arg, (String) arg2);
                return;
        }
    }
}
