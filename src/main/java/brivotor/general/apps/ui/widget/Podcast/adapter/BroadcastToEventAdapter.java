/*
 * Receives audio-becoming-noisy broadcasts and the intents from the player notification's buttons.
 * It turns each one into an event on CoreApp.bus or a CoreApp.changeRadio call, so playback code
 * reacts through the bus rather than handling intents itself. Actions not listed here match no
 * case and are ignored.
 */
package brivotor.general.apps.ui.widget.Podcast.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import brivotor.general.apps.application.CoreApp;
import brivotor.general.apps.ui.widget.Podcast.event.DismissNotificationEvent;
import brivotor.general.apps.ui.widget.Podcast.event.HeadphoneDisconnectEvent;
import brivotor.general.apps.ui.widget.Podcast.event.PlaybackEvent;
import brivotor.general.apps.ui.widget.Podcast.util.RadioNotificationManager;

public class BroadcastToEventAdapter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(BroadcastToEventAdapter.class.getSimpleName(), "onReceive: " + intent.getAction());
        switch (intent.getAction()) {
            // The system sends this when audio output is about to switch from headphones to the
            // speaker, for example when a headset is unplugged.
            case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                CoreApp.bus.post(new HeadphoneDisconnectEvent());
                break;
            case RadioNotificationManager.ACTION_NOTIFICATION_PAUSE:
                CoreApp.bus.post(PlaybackEvent.PAUSE);
                break;
            case RadioNotificationManager.ACTION_NOTIFICATION_PLAY:
                CoreApp.bus.post(PlaybackEvent.PLAY);
                break;
            case RadioNotificationManager.ACTION_NOTIFICATION_ILERI:
                // The two direction buttons share changeRadio and differ only by the boolean: true
                // here, false in the other case below.
                CoreApp.changeRadio(true);
                break;

            case RadioNotificationManager.ACTION_NOTIFICATION_DISMISS:
                CoreApp.bus.post(new DismissNotificationEvent());
                break;
            case RadioNotificationManager.ACTION_NOTIFICATION_GERI:
                CoreApp.changeRadio(false);
                break;
        }
    }
}
