/*
 * Holds a stream source, its player controller and an autoPlay flag, all fixed at construction.
 */
package app.player;

import id.StreamSource;

public final class MediaSourceHolder {
    public final StreamSource media;
    public final FenbenixPlayerController controller;
    public final boolean autoPlay;

    public MediaSourceHolder(StreamSource media, FenbenixPlayerController controller, boolean autoPlay) {
        this.media = media;
        this.controller = controller;
        this.autoPlay = autoPlay;
    }
}
