package com.jwplayer.ima;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.api.json.parsers.AdBreakParser;
import com.jwplayer.api.json.parsers.ImaSdkSettingsParser;
import com.jwplayer.core.provider.EventSink;
import com.jwplayer.provider.ProtocolResolver;
import com.jwplayer.ima.adapters.CompanionResolver;
import com.jwplayer.ima.adapters.ImaSdkLoaderAdapter;
import com.jwplayer.ima.adapters.UrlResolver;
import com.jwplayer.ima.adapters.VideoStreamPlayerAdapter;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.ads.ima.AdvertisingWithImaConfig;
import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.longtailvideo.jwplayer.core.ScriptExecutor;
import com.longtailvideo.jwplayer.core.events.types.EventType2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import ads.AdMetadata;
import events.AdEventType;
import events.AdProgressEventType;
import model.DefaultPlayerStateTracker;
import model.PlayerModel;
import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;
import app.bridge.LifecycleListener;

/**
 * Exposed to the page's JavaScript as "ImaNativePlugin". Each entry point except setCues posts its
 * work to the handler, so the work runs on the handler's thread and not on the WebView thread that
 * calls in. Posts from one handler run in call order.
 */
@SuppressWarnings("unused") // Invoked from JavaScript
public final class ImaBridge
{
    @SuppressWarnings("FieldCanBeLocal")
    private final Context context;
    private final Handler handler;

    private final Releasable adConfigHolder;
    final ScriptExecutor scriptExecutor;
    private final ViewGroup container;
    private final AdContainer adContainer;

    private final LifecycleEventDispatcher lifecycleDispatcher;
    private final LifecycleListener mediaController;
    private final PlayerStateTracker sessionConfig;
    private final PlayerModelInterface adConfig;
    private final EventType2<AdProgressEventType> adProgressListeners;
    private final EventType2<AdEventType> adBreakCallbacks;

    private final ImaSdkSettingsParser jsonParser;
    private final AdBreakParser adBreakParser;
    private final UrlResolver urlResolver;
    private final CompanionResolver companionResolver;

    @SuppressWarnings("FieldCanBeLocal")
    private final ImaSdkFactory imaSdkFactory;
    private EventSink eventSink;

    private AdMetadata adMetadata;

    ImaSdkSettings imaSettings;
    ImaAdTracker adErrorHandler;
    private ImaAdsController adsSession;
    private VideoAdPlayerAdapter adPlayerAdapter;
    private AdErrorEvent.AdErrorListener errorListener;

    public ImaBridge(final Context context,
                     LifecycleEventDispatcher lifecycleDispatcher,
                     WebView jwplayerWebView,
                     Handler handler,
                     ScriptExecutor scriptExecutor,
                     final ViewGroup container,
                     Releasable adConfigHolder,
                     AdContainer adContainer,
                     LifecycleListener mediaController,
                     PlayerStateTracker sessionConfig,
                     PlayerModelInterface adConfig,
                     EventType2<AdProgressEventType> adProgressListeners,
                     EventType2<AdEventType> adBreakCallbacks,
                     ImaSdkSettingsParser jsonParser,
                     AdBreakParser adBreakParser,
                     UrlResolver urlResolver,
                     CompanionResolver companionResolver,
                     ImaSdkFactory imaSdkFactory,
                     EventSink eventSink,
                     AdMetadata adMetadata)
    {
        this.context = context;
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.handler = handler;
        this.scriptExecutor = scriptExecutor;
        this.container = container;
        this.adConfigHolder = adConfigHolder;
        this.adContainer = adContainer;
        this.mediaController = mediaController;
        this.sessionConfig = sessionConfig;
        this.adConfig = adConfig;
        this.adProgressListeners = adProgressListeners;
        this.adBreakCallbacks = adBreakCallbacks;
        this.jsonParser = jsonParser;
        this.adBreakParser = adBreakParser;
        this.urlResolver = urlResolver;
        this.companionResolver = companionResolver;
        this.imaSdkFactory = imaSdkFactory;
        this.eventSink = eventSink;
        this.adMetadata = adMetadata;

        // The interface is registered on the handler thread after construction, so JavaScript
        // cannot call in before every field is set.
        handler.post(() -> addInterface(jwplayerWebView));

        // Runs on every IMA ad error. The error is passed to the tracker only once loadAdBreaks
        // has set one. Content is always unblocked in the page, so playback goes on even with no
        // tracker.
        errorListener = new AdErrorEvent.AdErrorListener() {
            @Override
            public final void onAdError(AdErrorEvent adErrorEvent) {
                Log.e("IMADBG", "Ad Error: " + adErrorEvent.getError().getMessage());
                // Read the field once so the null check and the call use the same object.
                ImaAdTracker errorHandlerCopy = adErrorHandler;
                if (null != errorHandlerCopy) {
                    errorHandlerCopy.onAdError(adErrorEvent);
                }
                ImaBridge.this.scriptExecutor.executeScript("playerInstance.plugins.imaPluginSdk.unblockContent();", true);
            }
        };
    }

    @JavascriptInterface
    public final void init(final String imaSdkSettings, final String userAgent)
    {
        handler.post(() -> initSdk(imaSdkSettings, userAgent));
    }

    /**
     * Builds the IMA settings and the ads controller. When the JSON is null or fails to parse,
     * default settings with the device language are used instead.
     */
    private void initSdk(String imaSdkSettingsJsonString, String userAgent)
    {
        ImaSdkSettings imaSdkSettings = null;
        if (null != imaSdkSettingsJsonString)
        {
            try
            {
                imaSdkSettings = ImaSdkSettingsFactory.create(imaSdkFactory, jsonParser.parseJson(imaSdkSettingsJsonString));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (null == imaSdkSettings)
        {
            imaSdkSettings = imaSdkFactory.createImaSdkSettings();
            // The locale is lowercased with Locale.US so the result does not depend on the
            // device's own casing rules; for example en_US becomes "en_us".
            imaSdkSettings.setLanguage(context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }

        imaSettings = imaSdkSettings;

        // Companion slots exist only for an IMA advertising config; any other config gets an empty
        // list, never null.
        final List companionSlots = ((PlayerModel) adConfig).config.getAdvertisingConfig() instanceof AdvertisingWithImaConfig
                ? ((AdvertisingWithImaConfig) ((PlayerModel) adConfig).config.getAdvertisingConfig()).getCompanionSlots()
                : new ArrayList<>();

        ProtocolResolver simpleUrlResolver = new ProtocolResolver();

        // compose dependencies
        final VideoAdPlayerAdapter localAdPlayerAdapter = new VideoAdPlayerAdapter(lifecycleDispatcher, mediaController, sessionConfig, adConfig, eventSink, simpleUrlResolver);
        ImaSdkLoaderAdapter imaSdkLoaderAdapter = new ImaSdkLoaderAdapter();
        VideoStreamPlayerAdapter videoStreamPlayerAdapter = new VideoStreamPlayerAdapter();

        // one final fallback to set the language, in case language was not set in the settings itself.
        if (imaSdkSettings.getLanguage() == null ||
            imaSdkSettings.getLanguage().isEmpty()) {
            imaSdkSettings.setLanguage(context.getResources().getConfiguration().locale.toString().toLowerCase(Locale.US));
        }

        adsSession = new ImaAdsController(this,
                                          imaSdkFactory,
                                          adConfigHolder,
                                          adContainer,
                                          localAdPlayerAdapter,
                                          sessionConfig,
                                          adConfig,
                                          adProgressListeners,
                                          adBreakCallbacks,
                                          ImaSdkLoader.create(lifecycleDispatcher,
                                                  handler,
                                                  imaSdkLoaderAdapter,
                                                  userAgent),
                                          videoStreamPlayerAdapter,
                                          container,
                                          context,
                                          imaSdkSettings,
                                          companionSlots,
                                          errorListener,
                                          lifecycleDispatcher, adMetadata);
        // Set after the controller is built so destroyAdsSession resets the same adapter the
        // controller was given.
        adPlayerAdapter = localAdPlayerAdapter;
    }

    /**
     * The string is parsed as ad-break JSON. The flag goes to onAdBreaksReceived as its last
     * argument.
     */
    @JavascriptInterface
    public final void requestAds(final String vastTag, final boolean isPostRoll)
    {
        handler.post(() -> loadAdBreaks(vastTag, isPostRoll));
    }

    /**
     * A single tag that is scheduled with playDuringContent set to true.
     */
    @JavascriptInterface
    public final void requestVmap(final String vastTag)
    {
        handler.post(() -> playAdTagNow(vastTag));
    }

    /**
     * Each URL becomes its own break, scheduled with playDuringContent set to false.
     */
    @JavascriptInterface
    public final void playAd(final String[] adTagUrls)
    {
        handler.post(() -> playAdBreaks(adTagUrls));
    }

    @JavascriptInterface
    public final void skipAd()
    {
        handler.post(() -> skipCurrentAd());
    }

    @JavascriptInterface
    public final void pauseAd(final boolean isPaused)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setAdPaused(isPaused);
            }
        });
    }

    @JavascriptInterface
    public final void discardAdBreak()
    {
        handler.post(() -> discardCurrentAdBreak());
    }

    @JavascriptInterface
    public final void mute(final boolean isMuted)
    {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setMuted(isMuted);
            }
        });
    }

    @JavascriptInterface
    public final void destroy()
    {
        handler.post(() -> destroyAdsSession());
    }

    /**
     * Runs directly on the calling thread. Each offset becomes a cue named by its float text, for
     * example 10.5f becomes "10.5". An empty array gives an empty cue list.
     */
    @JavascriptInterface
    public final void setCues(final float[] cueList)
    {
        List<CueMarker> cues = new ArrayList<>(cueList.length);
        for (float cue : cueList) {
            cues.add(new CueMarker(String.valueOf(cue), null, "Advertisement", "ads"));
        }
        ((DefaultPlayerStateTracker) sessionConfig).setCues2(cues);
    }

    private void addInterface(WebView jwplayerWebView)
    {
        jwplayerWebView.addJavascriptInterface(this, "ImaNativePlugin");
    }

    private void setAdPaused(boolean adPaused)
    {
        ImaAdsController adsSessionCopy = adsSession;
        if (null != adsSessionCopy)
        {
            adsSessionCopy.pauseOrResumeAd(adPaused);
        }
    }

    private void skipCurrentAd()
    {
        ImaAdsController controller = adsSession;
        // This does nothing until the session and its ads manager both exist.
        if (null != controller && null != controller.adsManager)
        {
            controller.adsManager.skip();
        }
    }

    private void playAdBreaks(String[] adTagURIs)
    {
        scheduleAdBreaks(adTagURIs, false);
    }

    private void setMuted(boolean muted)
    {
        ImaAdsController controller = adsSession;
        if (null != controller)
        {
            controller.adPlayer.setMuted(muted);
        }
    }

    private void discardCurrentAdBreak()
    {
        ImaAdsController controller = adsSession;
        if (null != controller && null != controller.adsManager)
        {
            controller.adsManager.discardAdBreak();
        }
    }

    /**
     * Every break gets one tag and an empty offset. The last argument is always true. An empty
     * array still passes an empty list on to the controller.
     */
    private void scheduleAdBreaks(String[] adTagURIs, boolean playDuringContent)
    {
        // Each ad tag becomes its own ad break.
        final List<AdBreak> adBreaks = new ArrayList<>(adTagURIs.length);
        for (String adTagUri : adTagURIs) {
            adBreaks.add(new AdBreak.Builder().tag(new String[] { adTagUri }).offset("").build());
        }

        ImaAdsController controller = adsSession;
        if (null != controller) {
            controller.onAdBreaksReceived(adBreaks, playDuringContent, true);
        }
    }

    /**
     * Order: destroy the ads manager, remove the ad WebView, release the loader, then reset the
     * player adapter. The fields are nulled afterwards, so a second call does nothing.
     */
    private void destroyAdsSession()
    {
        ImaAdsController mediaManagerCopy = adsSession;
        if (null != mediaManagerCopy)
        {
            AdsManager adsManager = mediaManagerCopy.adsManager;
            if (null != adsManager)
            {
                adsManager.destroy();
                //noinspection AssignmentToNull
                mediaManagerCopy.adsManager = null;
            }

            AdContainer adContainerCopy = mediaManagerCopy.adContainer;
            if (null != adContainerCopy && adContainerCopy.webView != null)
            {
                adContainerCopy.container.removeView(adContainerCopy.webView);
            }

            mediaManagerCopy.releaseLoader();
            adsSession = null;
        }

        VideoAdPlayerAdapter localAdPlayerAdapter = adPlayerAdapter;
        if (null != localAdPlayerAdapter)
        {
            localAdPlayerAdapter.resetState();
            adPlayerAdapter = null;
        }
    }

    private void playAdTagNow(String adTagUrl)
    {
        scheduleAdBreaks(new String[] { adTagUrl }, true);
    }

    /**
     * Relies on initSdk having run first, because adsSession has no null check here. The same
     * handler orders the two calls. The error tracker is taken only after the breaks are handed
     * over.
     */
    private void loadAdBreaks(String adRulesJsonString, boolean isAdRules)
    {
        try
        {
            List<AdBreak> adBreaks = adBreakParser.listFromJson(adRulesJsonString);
            adsSession.onAdBreaksReceived(adBreaks, false, isAdRules);

            adErrorHandler = adsSession.adTracker;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
