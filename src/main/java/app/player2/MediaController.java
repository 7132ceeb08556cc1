/*
 * Read-only view of a media player's duration, position and state flags. The nested listener
 * receives playback callbacks, each given the controller that raised it along with event data such
 * as an error, mute state, seek position, progress, size, time range or volume.
 */
package app.player2;

import media.MediaError;

public interface MediaController {
    int getDuration();

    int getPosition();

    boolean isPlaying();

    boolean isPaused();

    boolean isCompleted();

    boolean isFullscreen();

    boolean isMuted();

    boolean isReady();


    /**
     * Because the controller comes first in every callback, one listener can serve several
     * controllers and tell them apart.
     */
    interface MediaListener {
        void onLoaded(MediaController mediaController);

        void onBuffering(MediaController mediaController);

        void onPlay(MediaController mediaController);

        void onError(MediaController mediaController, MediaError error);

        void onMuteChanged(MediaController mediaController, boolean isMuted);

        void onSeek(MediaController mediaController, int position);

        void onProgress(MediaController mediaController, int progressState, int percent);

        void onSizeChanged(MediaController mediaController, int width, int height, int type);

        void onTimeUpdate(MediaController mediaController, long currentTime);

        void onRangeUpdate(MediaController mediaController, long startTime, long endTime);

        void onPause(MediaController mediaController);

        void onVolumeChanged(MediaController mediaController, int volume);

        void onEnded(MediaController mediaController);
    }
}
