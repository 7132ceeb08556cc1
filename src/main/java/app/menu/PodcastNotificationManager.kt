/*
 * Builds and refreshes the media notification and media session for a podcast player service, and
 * keeps the service in the foreground. Each showNotification call rebuilds the pending intents,
 * metadata and playback state, creates the session on the first call only, attaches a fresh
 * PodcastSessionCallback carrying the current play flag, and posts a new notification. The
 * metadata and playback-state builders are fields shared with that callback, which writes seek
 * positions into the same playback-state builder. releaseSession ends the foreground state but
 * keeps the session object, so a later showNotification reuses it.
 */
package app.menu

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.di.DrawableResources
import com.brivotor.core.R.drawable as PlayerDrawableResources
import com.brivotor.core.MainActivity
import com.brivotor.core.receiver.PodcastPlayerNotificationReceiver
import com.brivotor.core.service.PodcastPlayerService

class PodcastNotificationManager(
    val service: PodcastPlayerService
) {
    val metadataBuilder = MediaMetadataCompat.Builder()
    val playbackStateBuilder = PlaybackStateCompat.Builder()
    /**
     * Holds the builder from the latest showNotification call, and each call replaces it.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    var mediaSession: MediaSessionCompat? = null

    /**
     * Marks the session inactive and removes the foreground notification. Any failure from
     * stopForeground is printed, not thrown.
     */
    fun releaseSession() {
        mediaSession?.setActive(false)
        try {
            service.stopForeground(true)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun showNotification(
        context: Context,
        title: String?,
        subTitle: String?,
        playAniButtons: Boolean,
        duraRemaining: Int,
        duraCurrent: Int,
        image: Bitmap,
    ) {
        // All four broadcasts use request code 0 but differ by action, so the system keeps them as
        // separate pending intents instead of one overwriting another.
        val playIntent = Intent(context, PodcastPlayerNotificationReceiver::class.java).setAction("PLAY_PAUSE")
        val play = PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_IMMUTABLE)
        val previousIntent = Intent(context, PodcastPlayerNotificationReceiver::class.java).setAction("PREVIOUS")
        val prev = PendingIntent.getBroadcast(context, 0, previousIntent, PendingIntent.FLAG_IMMUTABLE)
        val nextIntent = Intent(context, PodcastPlayerNotificationReceiver::class.java).setAction("NEXT")
        val next = PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_IMMUTABLE)
        val closeIntent = Intent(context, PodcastPlayerNotificationReceiver::class.java).setAction("CLOSE")
        // CLOSE is also the delete intent below, so swiping the notification away sends the same
        // broadcast as the close button.
        val close = PendingIntent.getBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.setAction(Intent.ACTION_MAIN)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val contentIntent = PendingIntent.getActivity(service, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        // Both reported values are shifted by 1000 ms. A duraRemaining of 60000 gives a duration
        // of 61000, and a duraCurrent of 5000 gives a position of 6000, while a position of 0
        // stays 0.
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (duraRemaining + 1000).toLong())
        playbackStateBuilder.setActions(
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
        )
        // The builder is a reused field and custom actions accumulate in it, so adding them only
        // before the session exists keeps one copy of each.
        if (mediaSession == null) {
            playbackStateBuilder.addCustomAction("CUSTOM_STOP", "Durdur", PlayerDrawableResources.exo_icon_stop)
            playbackStateBuilder.addCustomAction("CUSTOM_CLOSE", "Kapat", PlayerDrawableResources.ic_mtrl_chip_close_circle)
        }
        playbackStateBuilder.setState(
            if (playAniButtons) {
                PlaybackStateCompat.STATE_PLAYING
            } else {
                PlaybackStateCompat.STATE_PAUSED
            },
            if (duraCurrent == 0) {
                0L
            } else {
                duraCurrent + 1000L
            },
            1.0f,
        )
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(context, "AudioPlayer")
            val connector = he.a_2(mediaSession!!)
            // play, pause, play/pause and seek
            if (connector.c != 774L) {
                connector.c = 774L
                connector.a()
            }
            mediaSession?.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
        }
        // A new callback is set on every call, so its play flag, which onSeekTo uses, matches the
        // state passed here.
        mediaSession?.setCallback(PodcastSessionCallback(this, playAniButtons, context), null)
        mediaSession?.setMetadata(metadataBuilder.build())
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
        mediaSession?.setActive(true)

        val builder = NotificationCompat.Builder(context, "CHANNEL_1")
        notificationBuilder = builder
        builder.setSmallIcon(DrawableResources.ic_stat_name)
        builder.setLargeIcon(image)
        builder.setContentTitle(title)
        builder.setContentText(subTitle)
        builder.addAction(PlayerDrawableResources.exo_notification_previous, "Geri", prev)
        builder.addAction(
            if (playAniButtons) PlayerDrawableResources.exo_notification_pause else PlayerDrawableResources.exo_notification_play,
            if (playAniButtons) "Durdur" else "Oynat",
            play,
        )
        builder.addAction(PlayerDrawableResources.exo_notification_next, "\u0130leri", next)
        builder.addAction(PlayerDrawableResources.ic_mtrl_chip_close_circle, "Kapat", close)
        // Compact indices 0 to 3 pick the four actions in the order they were added: previous,
        // play or pause, next and close.
        builder.setStyle(
            MediaStyle()
                .setShowActionsInCompactView(0, 1, 2, 3)
                .setMediaSession(mediaSession?.sessionToken)
        )
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setContentIntent(contentIntent)
        builder.setDeleteIntent(close)
        builder.setSilent(true)
        builder.setOngoing(true)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setCategory(NotificationCompat.CATEGORY_ALARM)
        builder.setShowWhen(false)
        builder.setOnlyAlertOnce(true)
        // Notification id 555 is reused, so each call replaces the previous notification. An
        // exception here is caught and ignored, and the method returns normally.
        try {
            service.startForeground(555, notificationBuilder?.build())
        } catch (e: Exception) {
        }
    }
}
