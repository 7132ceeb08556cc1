/*
 * Builds a PlayerProvider around the given player and surface from the Builder's settings, then a
 * core Config and a FenbenixWrapper with a listener that forwards global events to the caller's
 * callback. start() chooses an advertiser id provider, whose callback runs resolveUrl. That sends
 * a UrlProviderRequest through the wrapper and handles the response on the main looper. There the
 * FenbenixSource is built and given to the caller, and only then is the wrapper initialised with
 * the source's URI. release() hands teardown to the wrapper.
 */
package com.melrino.fenbenix.exo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.os.HandlerCompat;

import com.fenbenix.core.Config;
import com.fenbenix.core.Fenbenix;
import com.fenbenix.core.adapter.PlayerProvider;
import com.fenbenix.core.module.dfp.DfpConfig;
import com.fenbenix.core.module.infrastructure.UrlProviderRequest;
import com.melrino.fenbenix.exo.debug.OverlayLogger;
import com.melrino.fenbenix.exo.events.GlobalEventCallback;
import com.melrino.fenbenix.exo.events.GlobalEventListener;
import com.melrino.fenbenix.exo.models.AppConfig;
import com.melrino.fenbenix.exo.models.Dfp;
import com.melrino.fenbenix.exo.player.ExoFenbenixPlayer;
import com.melrino.fenbenix.exo.player.PlayerProviderImpl;
import com.melrino.fenbenix.exo.source.AndroidxAdvertiserProvider;
import com.melrino.fenbenix.exo.source.FenbenixSource;
import com.melrino.fenbenix.exo.source.IFenbenixSourceCallback;
import com.melrino.fenbenix.exo.source.PlayserviceAdvertiserProvider;
import com.melrino.fenbenix.exo.util.FenbenixUtil;
import com.google.android.exoplayer2.Player;

/**
 * Wires an ExoPlayer into Fenbenix. start() gets the advertiser id, resolves the source URL, hands
 * the source to the caller and then initialises the wrapper with the resolved URL.
 */
public class FenbenixClient {
    /**
     * Single core instance: URL resolution, player init and release all go through it, and it
     * shares fenbenixPlayer with the Config it was built from.
     */
    private final FenbenixWrapper fenbenix;
    private final String sourceUrl;
    private final AppConfig appConfig;
    private final Handler handlerMainThread;
    private final PlayerProvider fenbenixPlayer;
    private final String userAgent;
    private final boolean debug;

    private FenbenixClient(Builder builder) {
        // The wrapped player and the builder's surface form the one PlayerProvider that is given
        // both to Config and to the wrapper.
        var builderPlayer = new ExoFenbenixPlayer.Factory(builder.player).create();
        fenbenixPlayer = new PlayerProviderImpl(builderPlayer, builder.playerSurface);

        // Stays null when no Dfp was set; otherwise only the player type, player version and
        // description URL are copied.
        DfpConfig dfpConfig = null;
        if (builder.dfp != null) {
            dfpConfig = new DfpConfig();
            dfpConfig.playerType = builder.dfp.getPlayerType();
            dfpConfig.playerVersion = builder.dfp.getPlayerVersion();
            dfpConfig.descriptionUrl = builder.dfp.getDescriptionUrl();
        }

        debug = builder.debug;
        // A null or empty user agent from the builder is replaced by one generated from appConfig,
        // so setUserAgent("") behaves like not calling it.
        userAgent = builder.userAgent == null || builder.userAgent.isEmpty() ? FenbenixUtil.createUserAgent(builder.appConfig) : builder.userAgent;

        var config = new Config.Builder()
                .setDfp(dfpConfig)
                .setPlayerProvider(fenbenixPlayer)
                .setLogger(builder.overlayLogger)
                .setUserAgent(userAgent)
                .build();

        appConfig = builder.appConfig;
        sourceUrl = builder.sourceUrl;
        // Response handling in resolveUrl is posted here, so building the source, the caller's
        // callback and wrapper init run on the main thread.
        handlerMainThread = HandlerCompat.createAsync(Looper.getMainLooper());
        fenbenix = new FenbenixWrapper(fenbenixPlayer, config);

        // Attached in the constructor, so the callback is in place before any resolve or init
        // happens.
        var globalEventListener = new GlobalEventListener(builder.globalEventCallback);
        fenbenix.getEventPipeline().addGlobalEvents(globalEventListener);
    }

    /******* PUBLIC API ****************************************************/
    public void start(IFenbenixSourceCallback callback) {
        Fenbenix.logger.log("Fenbenix: init starting - v:1.0.12");
        Fenbenix.logger.log("Fenbenix: NATIVE get fenbenix source");

        // Both providers use the player view's context and the same lambda, so resolveUrl gets the
        // advertiser id and its limited flag whichever provider is used.
        if (AndroidxAdvertiserProvider.isAvailable(fenbenixPlayer.getPlayerView().getContext())) {
            AndroidxAdvertiserProvider.getFenbenixSource(sourceUrl, fenbenixPlayer.getPlayerView().getContext(),
                    (id, limited) -> resolveUrl(id, limited, callback)
            );
        } else {
            PlayserviceAdvertiserProvider.getFenbenixSource(sourceUrl, fenbenixPlayer.getPlayerView().getContext(),
                    (id, limited) -> resolveUrl(id, limited, callback)
            );
        }
    }

    private void resolveUrl(String advertiserId, boolean isAdvertiserIdLimited, IFenbenixSourceCallback callback) {
        Fenbenix.logger.log("Fenbenix: NATIVE Resolve");

        var urlResolverRequest = new UrlProviderRequest(sourceUrl, response -> {
            handlerMainThread.post(() -> {
                // Per-key results are only logged; the source is built and the player loaded
                // whatever isSuccess() reports.
                for (var key : response.getData().keySet()) {
                    Fenbenix.logger.log("Fenbenix: " + key + " resolved: " + response.getData().get(key).isSuccess());

                    var msg = response.getData().get(key).getMessage();
                    if (msg != null && !msg.isEmpty()) {
                        Fenbenix.logger.log("Fenbenix: resolve message: " + msg);
                    }
                }

                FenbenixSource fenbenixSource;
                // The FenbenixSource constructor depends on the user agent: without one, the source
                // is built from the application id and app version instead.
                if (userAgent == null || userAgent.isEmpty()) {
                    fenbenixSource = new FenbenixSource(response.getUrl(), advertiserId, isAdvertiserIdLimited, appConfig.getApplicationId(), appConfig.getAppVersion());
                } else {
                    fenbenixSource = new FenbenixSource(response.getUrl(), advertiserId, isAdvertiserIdLimited, userAgent);
                }

                // The caller receives the source before loadPlayer runs, so it has the source
                // before the adapter starts listening to the player.
                callback.onSourceReceived(fenbenixSource);
                // The player is initialised with the source's URI, not the configured sourceUrl
                // field, which the parameter of the same name shadows inside loadPlayer.
                loadPlayer(fenbenixSource.getSourceUri().toString());
            });
        });
        fenbenix.resolveUrl(urlResolverRequest);
    }

    private void loadPlayer(String sourceUrl) {
        fenbenix.init(sourceUrl, debug);
    }

    public void release() {
        fenbenix.release();
    }

    /**
     * build() checks none of these fields; anything not set stays null, and debug stays false.
     */
    public static class Builder {
        private boolean debug;
        private GlobalEventCallback globalEventCallback;
        private AppConfig appConfig;
        private Player player;
        private String sourceUrl;
        private OverlayLogger overlayLogger;
        private View playerSurface;
        private Dfp dfp;
        private String userAgent;

        public Builder setEventListener(final GlobalEventCallback eventCallback) {
            globalEventCallback = eventCallback;
            return this;
        }

        public Builder setAppConfig(final AppConfig config) {
            appConfig = config;
            return this;
        }

        public Builder setPlayer(final Player player) {
            this.player = player;
            return this;
        }

        public Builder setPlayerSurface(final View playerSurface) {
            this.playerSurface = playerSurface;
            return this;
        }

        public Builder setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return this;
        }

        public Builder setOverlayLogger(OverlayLogger overlayLogger) {
            this.overlayLogger = overlayLogger;
            return this;
        }

        public Builder setDfp(Dfp dfp) {
            this.dfp = dfp;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
        public Builder setDebugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FenbenixClient build() {
            return new FenbenixClient(this);
        }
    }
}
