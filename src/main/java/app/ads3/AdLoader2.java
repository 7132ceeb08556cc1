/*
 * Sets up an ad session from a container and a config. The constructor copies the container's view
 * into the view config and makes sure the config carries an ad id. It then registers an
 * AdViewHandler, when a view config exists, and an OmidAdSessionProvider, both on one shared
 * AdEventListeners. It also replaces the static sharedTracker, so the most recently built loader's
 * tracker is the one every instance sees.
 */
package app.ads3;

import android.view.View;

import androidx.compose.foundation.lazy.layout.b2_2;

import ad.AdContainer;
import adview.AdViewConfig;
import adview.AdViewHandler;
import app.lambdas.EventListener2;
import app.omid.OmidAdSessionProvider;
import events.AdEventListeners;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdLoader2 implements Releasable {
    public static EventListener2 sharedTracker;
    public final AdEventListeners eventSource;
    public AdConfig2 config;
    public final AdContainer container;
    public final ExecutorService executor;
    public PlaylistManager currentPlayer;
    public final ArrayList listeners = new ArrayList<>();
    public final ArrayDeque pendingQueue = new ArrayDeque<>();

    public AdLoader2(AdContainer container, AdConfig2 config) {
        this.container = container;
        this.config = config;
        this.executor = Executors.newFixedThreadPool(2);
        AdViewConfig adViewConfig = config.adViewConfig;
        if(adViewConfig != null) {
            View adContainer = (View)container.view;
            if(adContainer != null) {
                adViewConfig.view = adContainer;
                // Size is read once, here, so a view that has not been laid out yet gives 0 for
                // both width and height.
                adViewConfig.width = adContainer.getWidth();
                adViewConfig.height = adContainer.getHeight();
                String adId = config.adId;
                if(adId != null) {
                    adViewConfig.adId = adId;
                } else {
                    // With no ad id in the config, the config is rebuilt with the same values and
                    // the id taken from adViewConfig instead.
                    AdConfig2.AdConfigBuilder builder = new AdConfig2.AdConfigBuilder();
                    builder.adViewConfig = adViewConfig;
                    builder.container = config.container;
                    builder.adId = adId;
                    builder.payload = config.payload;
                    builder.options = config.options;
                    builder.url = config.url;
                    builder.items = config.items;
                    builder.adId = adViewConfig.adId;
                    this.config = new AdConfig2(builder);
                }
            }
        }
        this.eventSource = new AdEventListeners();
        ArrayList listenersTmp = new ArrayList<>();
        AdViewConfig currentViewConfig = this.config.adViewConfig;
        if(currentViewConfig != null) {
            listenersTmp.add(new AdViewHandler(currentViewConfig, this.eventSource, container));
        }
        this.listeners.addAll(listenersTmp);
        // The b2_2 fields a, b and c get the container, the ad id or an empty string, and the
        // items or a new empty list, so b and c are never null.
        b2_2 omidConfig = new b2_2();
        omidConfig.a = container;
        AdConfig2 currentConfig = this.config;
        String adId = currentConfig.adId;
        omidConfig.b = adId == null ? "" : adId;
        ArrayList items = currentConfig.items;
        omidConfig.c = items == null ? new ArrayList() : items;
        this.listeners.add(new OmidAdSessionProvider(omidConfig, this.eventSource));
        this.config.getClass();
        sharedTracker = new EventListener2();
    }
}
