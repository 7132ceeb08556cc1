/*
 * Replays one of seventeen deferred operations, kinds 0 through 15 and a default, from a single
 * Runnable type. Each instance is built with an owner, a kind and two argument slots. run casts
 * them to the types the chosen branch needs, then forwards them to a helper or performs a few
 * steps inline. Most branches are single calls. Kind 12 re-queues work on another executor, and
 * kind 14 configures a session provider and then issues a service request.
 */
package androidx.media3.exoplayer.drm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.applovin.impl.AdListenerNotifier;
import com.applovin.impl.AdLoadRequest;
import com.applovin.impl.AdLoadState;
import com.applovin.impl.AdRequest;
import com.applovin.impl.AdStateManager;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.AppLovinSdkInstance;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.impl.mediation.MediationAdapterManager;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.google.common.util.concurrent.SettableFuture;
import com.iab.omid.library.erstream.adsession.Partner;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.InMobiEventSink;
import com.inmobi.media.WebAssetCache;
import com.ironsource.AdErrorHandler;
import com.monetization.ads.mediation.banner.BannerAdHelper;
import com.vungle.ads.internal.downloader.DownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.downloader.Downloader;
import com.yandex.mobile.ads.impl.AdLoadListener;
import com.yandex.mobile.ads.impl.AdResponse;
import com.yandex.mobile.ads.impl.NativeAdBinder;
import com.yandex.mobile.ads.impl.ReportData;
import com.yandex.mobile.ads.impl.YandexAdEvent;
import com.yandex.mobile.ads.impl.YandexSetHandler;

import executors.RunnableExceptionHandler;
import executors.TaskExecutor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import omidapi.OmidConfig;
import omidapi.OmidService;

import app.omid.OmidAdSessionProvider;

import request.RequestParams;

import service.OmidServiceRequest;

import app.dispatch.AdEventDispatcher;

import ad.tracking.AdSessionTracker;
import ad.tracking.TrackingEvent;
import ad.tracking.VastVideoTracker;

public final class DrmLicenseTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object arg2;

    /**
     * The order here is owner, kind, arg, arg2, the same as the other multi-kind runnables in this
     * package that take four values.
     */
    public DrmLicenseTaskRunnable(Object owner, int kind, Object arg, Object arg2) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // The helper takes the DrmSession from arg2 first and the SettableFuture from arg
                // last, so the slots are passed out of order.
                OfflineLicenseHelper.processSessionFuture((DrmSession) arg2, (OfflineLicenseHelper) owner, (SettableFuture) arg);
                return;
            case 1:
                AdStateManager.updateState((AdStateManager) owner, (AdRequest) arg, (AdLoadState.Listener) arg2);
                return;
            case 2:
                AdListenerNotifier.dispatchReward((AppLovinAdRewardListener) owner, (AppLovinAd) arg, (Map) arg2);
                return;
            case 3:
                // arg2 is a Runnable that is passed through to the adapter manager untouched, not
                // executed here.
                MediationAdapterManager.handleLoadRequest((MediationAdapterManager) owner, (AdLoadRequest) arg, (Runnable) arg2);
                return;
            case 4:
                MediationAdapterManager.handleResponse((MediationAdapterManager) owner, (MaxAdapterResponseParameters) arg, (Activity) arg2);
                return;
            case 5:
                AppLovinAdServiceImpl.notifyLoadFailed((AppLovinAdServiceImpl) owner, (AppLovinError) arg, (AppLovinAdLoadListener) arg2);
                return;
            case 6:
                // owner is the SDK instance. The bitmap from arg is applied to the ImageView in
                // arg2 by the static utility.
                ImageViewUtils.setImageBitmap((AppLovinSdkInstance) owner, (Bitmap) arg, (ImageView) arg2);
                return;
            case 7:
                AdErrorHandler.handleActivityError((Activity) owner, (AdErrorHandler) arg, (String) arg2);
                return;
            case 8:
                BannerAdHelper.attachBannerView((BannerAdHelper) owner, (View) arg, (BannerAdHelper.Listener) arg2);
                return;
            case 9:
                // The static method on DownloadRequest receives the Downloader owner first, then
                // the request and its listener.
                DownloadRequest.startDownload((Downloader) owner, (DownloadRequest) arg, (DownloadListener) arg2);
                return;
            case 10:
                NativeAdBinder.Listener.deliverResponse((NativeAdBinder.Listener) owner, (AdResponse) arg, (AdLoadListener) arg2);
                return;
            case 11:
                // owner is a plain HashSet that the static helper receives together with the event
                // and its report data.
                YandexSetHandler.reportEvent((HashSet) owner, (YandexAdEvent) arg, (ReportData) arg2);
                return;
            // This branch does not run arg itself. It wraps arg and the exception handler from
            // arg2 in an AdEventDispatcher and submits that to the owner's executor, so the work
            // runs wherever that executor runs it.
            case 12:
                ((TaskExecutor) owner).executor.execute(new AdEventDispatcher(23, (Runnable) arg, (RunnableExceptionHandler) arg2));
                return;
            case 13:
                ((AdSessionTracker) owner).track((TrackingEvent) arg, (VastVideoTracker) arg2);
                return;
            case 14:
                // The three slots play different roles here: owner receives a partner, arg
                // registers itself with its listener, and arg2 supplies the request key and the
                // target service.
                OmidAdSessionProvider omidAdSessionProvider = (OmidAdSessionProvider) owner;
                Partner createPartner = Partner.createPartner("Samplecast", "1.4.10");
                // The partner is overwritten on every run, so the last run decides which Partner
                // the owner holds.
                omidAdSessionProvider.partner = createPartner;
                OmidAdSessionProvider omidAdSessionProvider2 = (OmidAdSessionProvider) arg;
                // arg adds itself to its own listener's providers collection. owner and arg may be
                // different providers.
                omidAdSessionProvider2.listener.providers.add(omidAdSessionProvider2);
                OmidServiceRequest omidServiceRequest = (OmidServiceRequest) arg2;
                // The request is keyed by the first element of the service request, cast to
                // String.
                RequestParams requestParams = new RequestParams((String) omidServiceRequest.first);
                ((HashMap) requestParams.values).put("omid", new OmidConfig(true, ""));
                ((OmidService) omidServiceRequest.second).onRequest(requestParams);
                return;
            case 15:
                InMobiEventSink.recordEvent((InMobiEventSink) owner, (String) arg, (String) arg2);
                return;
            // Any kind other than 0 through 15 lands here. owner is then a cache configuration,
            // not a helper instance.
            default:
                WebAssetCache.updateCache((AdConfig.WebAssetCacheConfig) owner, (WebAssetCache) arg, (Context) arg2);
                return;
        }
    }
}
