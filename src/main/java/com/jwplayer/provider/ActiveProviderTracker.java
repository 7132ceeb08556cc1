/*
 * Tracks which of a fixed list of playback controllers is active, switching when page JavaScript
 * calls setActiveProvider with a provider id. It registers itself on the WebView as the JavaScript
 * object "activeProviderTracker", and each call posts a notification of all listeners to the
 * handler.
 */
package com.jwplayer.provider;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import playback.PlaybackController;

public final class ActiveProviderTracker implements ActiveProviderSource {

    private final List<PlaybackController> providers;
    private final Handler handler;
    /**
     * Duplicate listeners are stored once, and listeners added or removed during notification do
     * not disturb the loop in progress.
     */
    private final CopyOnWriteArraySet<ActiveProviderSource.ProviderListener> listeners = new CopyOnWriteArraySet<>();
    private PlaybackController activeProvider;

    public ActiveProviderTracker(List<PlaybackController> providers, Handler handler,
                                 WebView playerView) {
        this.providers = providers;
        this.handler = handler;
        // Starts on the first provider; an empty list throws IndexOutOfBoundsException here.
        activeProvider = providers.get(0);

        // Registration is posted, so pages see the object only after the handler runs this task.
        handler.post(() -> registerJavascriptInterface(playerView));
    }

    @JavascriptInterface
    public void setActiveProvider(String activeMedia) {
        // No early exit: if several providers share the id, the last match wins. If nothing
        // matches, the active provider stays the same, but listeners are still notified.
        for (PlaybackController provider : providers) {
            final String providerId = provider.getProviderId();
            if (providerId != null && providerId.equals(activeMedia)) {
                activeProvider = provider;
            }
        }
        handler.post(this::notifyListeners);
    }

    private void registerJavascriptInterface(WebView playerView) {
        playerView.addJavascriptInterface(this, "activeProviderTracker");
    }

    @Override
    public void removeListener(ActiveProviderSource.ProviderListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (ActiveProviderSource.ProviderListener listener : listeners) {
            listener.onProviderChanged(activeProvider);
        }
    }

    @Override
    public void addListener(ActiveProviderSource.ProviderListener listener) {
        listeners.add(listener);
    }

    @Override
    public PlaybackController getActiveProvider() {
        return activeProvider;
    }
}
