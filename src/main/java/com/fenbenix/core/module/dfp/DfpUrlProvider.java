/*
 * Adds a PAL nonce to the playback URL and reports ad clicks and impressions to the PAL nonce
 * manager. execute loads a NonceManager asynchronously from the settings in DfpConfig. On success
 * it appends the nonce to the URL, registers this provider as an internal listener and completes
 * the request. On failure it completes the request with the URL unchanged and the error message.
 * Once registered, onAdAdEvent forwards CLICK and IMPRESSION events to the manager.
 */
package com.fenbenix.core.module.dfp;

import com.fenbenix.core.Fenbenix;
import com.fenbenix.core.data.AdEventType;
import com.fenbenix.core.data.FenbenixAd;
import com.fenbenix.core.events.FenbenixEventPipeline;
import com.fenbenix.core.events.IFenbenixInternalEventListener;
import com.fenbenix.core.module.infrastructure.IUrlProvider;
import com.fenbenix.core.module.infrastructure.UrlProviderRequest;
import com.fenbenix.core.module.infrastructure.UrlProviderResponse;
import com.fenbenix.core.module.infrastructure.UrlProviderResponseData;
import com.google.ads.interactivemedia.pal.ConsentSettings;
import com.google.ads.interactivemedia.pal.NonceLoader;
import com.google.ads.interactivemedia.pal.NonceManager;
import com.google.ads.interactivemedia.pal.NonceRequest;

import java.util.Observable;
import java.util.concurrent.Executor;

public class DfpUrlProvider implements IUrlProvider, IFenbenixInternalEventListener {

    private DfpConfig _config;
    private FenbenixEventPipeline _eventPipeline;
    /**
     * Null until the nonce loads; tracking events are ignored while it is null.
     */
    private NonceManager nonceManager;
    private Executor executor;

    public DfpUrlProvider(DfpConfig config, FenbenixEventPipeline eventPipeline, Executor executor) {
        this._config = config;
        this._eventPipeline = eventPipeline;
        this.executor = executor;
    }

    @Override
    public void execute(UrlProviderRequest request) {
        final DfpUrlProvider provider = this;
        // Consent settings forbid PAL from using storage.
        var consentSettings = ConsentSettings.builder()
                .allowStorage(false)
                .build();

        NonceLoader loader = new NonceLoader(_config.view.getContext(), consentSettings);
        // The int casts drop any fractional part of the configured player size.
        NonceRequest nonceRequest = NonceRequest.builder()
                .descriptionURL(_config.descriptionUrl)
                .playerType(_config.playerType)
                .playerVersion(_config.playerVersion)
                .videoPlayerHeight((int) _config.videoHeight)
                .videoPlayerWidth((int) _config.videoWidth)
                .willAdAutoPlay(true)
                .willAdPlayMuted(false)
                .continuousPlayback(true)
                .iconsSupported(false)
                .omidPartnerName("Melrino")
                .omidPartnerVersion("1.0")
                .omidVersion("1.0")
                .build();

        loader
                .loadNonceManager(nonceRequest)
                .addOnSuccessListener(nonceManager -> {
                    Fenbenix.logger.log("PAL: success");
                    provider.nonceManager = nonceManager;
                    // The nonce is appended after an ampersand, so the request URL must already
                    // carry a query string.
                    String url = request.getUrl() + "&dfp_paln=" + provider.nonceManager.getNonce();
                    // Registering only on success means ad events reach PAL only when a nonce
                    // exists.
                    provider._eventPipeline.addInternalEventListener(provider);
                    UrlProviderResponse response = new UrlProviderResponse(url);
                    response.setResponseData("dfp", new UrlProviderResponseData(true, "", true));
                    request.getCallback().handle(response);
                }).addOnFailureListener(e -> {
                    Fenbenix.logger.error("PAL: load:" + e);
                    UrlProviderResponse response = new UrlProviderResponse(request.getUrl());
                    response.setResponseData("dfp", new UrlProviderResponseData(false, e.getMessage(), true));
                    request.getCallback().handle(response);
                });
    }

    @Override
    public void onAdParsed(FenbenixAd ad) {

    }

    @Override
    public void onAdAdEvent(AdEventType eventType, FenbenixAd ad) {
        onTrackingEvent(eventType);
    }

    /**
     * Only clicks and impressions matter here; other event types are ignored.
     */
    private void onTrackingEvent(AdEventType eventType) {
        if (nonceManager != null) {
            if (eventType == AdEventType.CLICK) {
                nonceManager.sendAdClick();
                Fenbenix.logger.debug("PAL - Click");
            }
            if (eventType == AdEventType.IMPRESSION) {
                nonceManager.sendAdImpression();
                Fenbenix.logger.debug("PAL - Impression");
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public int order() {
        return 1;
    }
}
