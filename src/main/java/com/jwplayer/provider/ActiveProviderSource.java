/*
 * Exposes which playback controller is currently active and lets listeners subscribe to changes of
 * it.
 */
package com.jwplayer.provider;

import playback.PlaybackController;

public interface ActiveProviderSource {
    interface ProviderListener {
        void onProviderChanged(PlaybackController playbackController);
    }
    PlaybackController getActiveProvider();
    void addListener(ProviderListener listener);
    void removeListener(ProviderListener listener);
}
