package com.brivotor.core.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.tv.ads.k_2
import com.brivotor.core.Hilt_App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.PlayerListener
import app.menu.PlayerServiceConnector
import menu.loadArtwork

class PodcastPlayerHolder(app: Hilt_App) {

    // ─── Service bağlantısı ───────────────────────────────────────────────────
    var serviceBinder: PlayerServiceConnector? = null

    // ─── ExoPlayer ────────────────────────────────────────────────────────────
    val player: ExoPlayer = ExoPlayer.Builder(app).build()

    // ─── Bildirim arka planı cache ────────────────────────────────────────────

    /**
     * Görsel url'i ve bitmap çiftini tutar.
     */
    var cachedArtwork: Pair<String, Bitmap> = Pair("", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    // ─── Hazırlık durumu ──────────────────────────────────────────────────────
    val isPrepared = mutableStateOf(false)

    val progressTick = mutableLongStateOf(1L)
    val bufferTick = mutableLongStateOf(1L)

    /** Whether the player is playing; the player's listener keeps it current. */
    val isPlayingState = mutableStateOf(false)

    /** The length of the current item, which the seek bar scales by: the same state as [progressTick]. */
    val durationState get() = progressTick

    /** Brings the notification up to date after the player's state changed. */
    fun refresh() = refreshNotification()

    /** An item played to its end: the playlist goes on with the next one. */
    fun onPlaybackEnded() = playNext()

    init {
        player.addListener(PlayerListener(this))
        // Handler() binds to the constructing thread's Looper, so this holder must be built on a
        // thread that has one.
        val handler = Handler()
        handler.postDelayed(k_2(1, this, handler), 0L)
    }

    // ─── Yaşam döngüsü yardımcıları ───────────────────────────────────────────

    /**
     * 1. Service bildirimi iptal edilir.
     * 2. Oynatıcı durumundaki playlist sıfırlanır.
     * 3. Player durdurulur.
     */
    fun stopPlayback() {
        // Bildirimi iptal et
        serviceBinder?.service?.notificationManager?.releaseSession()

        // The playlist is cleared before stopping, so later playNext, playPrevious and
        // refreshNotification calls return early.
        PlaybackUiState.playerState.value = PlaybackUiState.current().copy(playlist = null)
        player.stop()
    }

    /**
     * Playlist varsa mevcut index +1; son öğeye ulaşıldıysa ilk öğeye döner.
     */
    fun playNext() {
        val playlist = PlaybackUiState.current().playlist ?: return
        val newIdx = playlist.let { playlist ->
            PlaybackUiState.playerState.value = when {
                // Wraps to the start: with 3 items, index 2 becomes 0.
                PlaybackUiState.current().currentMediaIndex < playlist.size - 1 -> PlaybackUiState.current().copy(
                    currentMediaIndex = PlaybackUiState.current().currentMediaIndex + 1
                )
                else -> PlaybackUiState.current().copy(currentMediaIndex = 0)
            }
            // The new index is written to state first and then read back for playback.
            PlaybackUiState.current().currentMediaIndex
        }
        val item = playlist[newIdx]
        val mediaItem = MediaItem.fromUri(Uri.parse(item.url))
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    /**
     * Playlist varsa mevcut index -1; ilk öğedeyse son öğeye döner.
     */
    fun playPrevious() {
        val playlist = PlaybackUiState.current().playlist ?: return
        val newIdx = playlist.let { playlist ->
            PlaybackUiState.playerState.value = when {
                // Wraps to the end: with 3 items, index 0 becomes 2.
                PlaybackUiState.current().currentMediaIndex > 0 -> PlaybackUiState.current().copy(
                    currentMediaIndex = PlaybackUiState.current().currentMediaIndex - 1
                )
                else -> PlaybackUiState.current().copy(
                    currentMediaIndex = playlist.size - 1
                )
            }
            PlaybackUiState.current().currentMediaIndex
        }
        val item = playlist[newIdx]
        val mediaItem = MediaItem.fromUri(Uri.parse(item.url))
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    /**
     * Bildirimi günceller; görsel url'i değiştiyse yüklemeyi arka planda başlatır.
     */
    fun refreshNotification() {
        try {
            val playlist = PlaybackUiState.current().playlist ?: return
            val item = playlist[PlaybackUiState.current().currentMediaIndex]
            serviceBinder?.let { binder ->
                // NotificationManager'ı Service üzerinden güncelle
                val service = binder.service
                if (service != null) {
                    try {
                        // This update still uses the previously cached bitmap; a newly loaded
                        // image appears only on a later refresh.
                        service.notificationManager.showNotification(
                            service, item.title, item.catName,
                            player.isPlaying,
                            player.duration.toInt(),
                            player.currentPosition.toInt(),
                            cachedArtwork.second
                        )
                    } catch (e: Exception) {
                        // Bildirim güncellenemese bile playback'i bozmamalı
                    }
                }
            }
            // Görsel değişti mi? kontrol et
            if (cachedArtwork.first != item.image) {
                val art = item.image
                // Launched in a fresh scope that is never cancelled, so the load runs even after
                // playback stops.
                CoroutineScope(Dispatchers.IO).launch {
                    loadArtwork(art, this@PodcastPlayerHolder)
                }
            }
        } catch (e: Exception) {
            // Bildirim güncellemesi başarısız olsa da oynatıcı akışı bozulmamalı
        }
    }
}
