/*
 * Feeds ad tracking events into Open Measurement sessions, one per verification entry of each ad.
 * execute activates the OM SDK if needed, creates the partner and loads the OM script. Only then
 * does it register this provider as an internal listener and complete the request with its URL
 * unchanged. Each ad event is handled on the main thread: when the ad id changes, entries of the
 * previous ad that have a handler get OMSDK_SESSION_FINISHED, and each current entry that has not
 * failed gets its session started on first use and then receives the event.
 */
package com.fenbenix.core.module.omid;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import com.fenbenix.core.Fenbenix;
import com.fenbenix.core.data.AdEventType;
import com.fenbenix.core.data.AdVerificationEvent;
import com.fenbenix.core.data.FenbenixAd;
import com.fenbenix.core.events.FenbenixEventPipeline;
import com.fenbenix.core.events.IFenbenixInternalEventListener;
import com.fenbenix.core.module.infrastructure.IUrlProvider;
import com.fenbenix.core.module.infrastructure.UrlProviderRequest;
import com.fenbenix.core.module.infrastructure.UrlProviderResponse;
import com.fenbenix.core.module.infrastructure.UrlProviderResponseData;
import com.fenbenix.core.utility.OmidJsLoader;
import com.iab.omid.library.erstream.Omid;
import com.iab.omid.library.erstream.adsession.AdEvents;
import com.iab.omid.library.erstream.adsession.AdSession;
import com.iab.omid.library.erstream.adsession.AdSessionConfiguration;
import com.iab.omid.library.erstream.adsession.AdSessionContext;
import com.iab.omid.library.erstream.adsession.CreativeType;
import com.iab.omid.library.erstream.adsession.ImpressionType;
import com.iab.omid.library.erstream.adsession.Owner;
import com.iab.omid.library.erstream.adsession.Partner;
import com.iab.omid.library.erstream.adsession.VerificationScriptResource;
import com.iab.omid.library.erstream.adsession.media.MediaEvents;
import com.iab.omid.library.erstream.adsession.media.Position;
import com.iab.omid.library.erstream.adsession.media.VastProperties;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Observable;

public class OmidProvider implements IUrlProvider, IFenbenixInternalEventListener {

    private OmidConfig config;
    private OmidAccessMode omidAccessMode;
    private String omidJs;
    private Partner partner;
    /**
     * Async handler on the main looper; every OM call made for ad events goes through it.
     */
    private final Handler handlerMainThread;
    /**
     * Ad whose sessions are open, compared by id to detect a change of ad.
     */
    private FenbenixAd currentAd;
    private FenbenixEventPipeline eventPipeline;

    public OmidProvider(OmidConfig config, FenbenixEventPipeline eventPipeline) {
        this.config = config;
        this.eventPipeline = eventPipeline;
        this.handlerMainThread = HandlerCompat.createAsync(Looper.getMainLooper());
        // An unrecognised access-mode name falls back to FULL.
        OmidAccessMode accessMode = OmidAccessMode.fromName(this.config.accessMode);

        if (accessMode != null) {
            this.omidAccessMode = accessMode;
        } else {
            this.omidAccessMode = OmidAccessMode.FULL;
        }
    }

    @Override
    public void execute(UrlProviderRequest request) {
        try {
            if (!Omid.isActive()) {
                Omid.activate(config.playerProvider.getPlayerView().getContext());
                Fenbenix.logger.log("OmidProvider: activated");
            } else {
                Fenbenix.logger.log("OmidProvider: already active");
            }

            // Partner and script must exist before any session is built, so the listener is
            // registered only after both are set.
            this.partner = Partner.createPartner(OmidInfo.PARTNER_NAME, OmidInfo.OMID_VERSION);
            this.omidJs = OmidJsLoader.getOmidJs(config.playerProvider.getPlayerView().getContext());

            this.eventPipeline.addInternalEventListener(this);

            UrlProviderResponse response = new UrlProviderResponse(request.getUrl());
            response.setResponseData("omid", new UrlProviderResponseData(true, "", true));
            request.getCallback().handle(response);
        } catch (Exception e) {
            e.printStackTrace();
            Fenbenix.logger.error("OmidProvider: " + e.getMessage());
            Fenbenix.logger.error("omidClient not available");

            UrlProviderResponse response = new UrlProviderResponse(request.getUrl());
            response.setResponseData("omid", new UrlProviderResponseData(false, "script loading error", true));
            request.getCallback().handle(response);
        }
    }

    @Override
    public void onAdParsed(FenbenixAd ad) {

    }

    @Override
    public void onAdAdEvent(AdEventType eventType, FenbenixAd ad) {
        // Nothing runs if the SDK is inactive when the posted task executes.
        handlerMainThread.post(() -> {
            if (Omid.isActive()) {
                // Ids are ad timestamps, so a different timestamp counts as a new ad and closes
                // the previous ad's sessions first.
                if (currentAd == null || currentAd.getId() != ad.getId()) {
                    if (currentAd != null) {
                        var adVerificationEvents = currentAd.getAdVerificationEvents();
                        if (adVerificationEvents != null) {
                            for (var e : adVerificationEvents) {
                                if (e.getOmidHandler() != null) {
                                    e.onTrackingEvent(AdEventType.OMSDK_SESSION_FINISHED, ad);
                                }
                            }
                        }
                    }
                    currentAd = ad;
                }

                var adVerificationEvents = ad.getAdVerificationEvents();

                if (adVerificationEvents != null) {
                    for (var e : adVerificationEvents) {
                        if (e.omidStatus == OmidStatus.Failed) continue;

                        // The event that starts a session is forwarded to it as well.
                        ensureSessionStarted(e, ad, eventType);
                        e.onTrackingEvent(eventType, ad);
                    }
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public int order() {
        return 2;
    }

    /**
     * Returns null when the entry has no JavaScript resource. Otherwise it builds a native context
     * from the first resource's URL, the entry's vendor and parameters, the partner and the loaded
     * script, with descriptionUrl as the content URL and no custom reference data.
     */
    private AdSessionContext createContext(AdVerificationEvent e) throws MalformedURLException {
        AdSessionContext context = null;

        if (e.getJavascriptResource() != null && !e.getJavascriptResource().isEmpty()) {
            VerificationScriptResource resource = VerificationScriptResource
                    .createVerificationScriptResourceWithParameters(e.getVendor(),
                            this.getURL(e.getJavascriptResource().get(0).url),
                            e.getParameters());

            String vendorKey = this.config.descriptionUrl;
            context = AdSessionContext.createNativeAdSessionContext(this.partner,
                    this.omidJs,
                    Collections.singletonList(resource),
                    vendorKey,
                    null);
        }

        return context;
    }

    /**
     * Acts only on Pending entries and marks them Started at once, then Completed once the session
     * runs and is loaded, or Failed.
     */
    private void ensureSessionStarted(AdVerificationEvent e,
                                      FenbenixAd ad,
                                      AdEventType eventType) {
        if (e.omidStatus != OmidStatus.Pending) return;

        e.omidStatus = OmidStatus.Started;

        try {
            AdSessionContext context = createContext(e);
            if (context == null) {
                // Without a script resource the entry is marked Failed and is skipped from then
                // on.
                e.omidStatus = OmidStatus.Failed;
                return;
            }

            // Create an AdSessionConfiguration with settings appropriate for the creative and the implementation.
            // Create an AdSession with the context and configuration and start it. Then it's finally time to track this video!
            AdSessionConfiguration sessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NATIVE,
                    false);

            AdSession adSession = AdSession.createAdSession(sessionConfiguration, context);

            // Attaching the handler to the entry lets later events and the session-finished signal
            // use this session.
            OmidHandler handler = new OmidHandler();
            handler.adSession = adSession;
            handler.context = context;

            e.setOmidHandler(handler);

            // Make sure to start the object
            if (handler.adSession != null && e.omidStatus == OmidStatus.Started) {
                if (handler.adEvents != null && handler.mediaEvents != null) {
                    return;
                }

                handler.adEvents = AdEvents.createAdEvents(handler.adSession);
                handler.mediaEvents = MediaEvents.createMediaEvents(handler.adSession);
                handler.player = config.playerProvider.getPlayer();
                handler.playerView = config.playerProvider.getPlayerView();

                // Registers the root view of the player view's hierarchy rather than the player
                // view itself.
                handler.adSession.registerAdView(config.playerProvider.getPlayerView().getRootView());
                // The session must be started before loaded is sent.
                handler.adSession.start();

                { // Create vast properties
                    // Specify here in which position the ad is in the video.
                    VastProperties vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(false,
                            Position.MIDROLL);

                    handler.adEvents.loaded(vastProperties);
                }

                e.omidStatus = OmidStatus.Completed;
            } else {
                e.omidStatus = OmidStatus.Failed;
            }
        } catch (MalformedURLException exception) {
            exception.printStackTrace();
            e.omidStatus = OmidStatus.Failed;
        }
    }

    private URL getURL(String url) throws MalformedURLException {
        return new URL(url);
    }
}
