/*
 * Sets the hardware volume keys to control the music stream when playback is about to start, and
 * returns them to the default stream on pause or completion. The caller must set context; when it
 * is null or not an Activity, every handler does nothing.
 */
package app.jwplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public final class VolumeStreamController implements AdvertisingEvents.OnBeforePlayListener,
        VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnPauseListener {

    public Context context;

    @Override
    public void onBeforePlay(BeforePlayEvent event) {
        // The instanceof check also covers a null context, so no cast is attempted then.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onComplete(CompleteEvent event) {
        // Completion and pause both reset to USE_DEFAULT_STREAM_TYPE, so the volume keys stop
        // controlling music once playback stops.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public void onPause(PauseEvent event) {
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }
}
