/*
 * Draws the player area of one pager page as a restartable composable. It first works out which
 * arguments changed and skips when none did; otherwise it wraps the player for the template in a
 * padded, full-width card. Video pages need data.videoPlayer and a non-empty URL, while live pages
 * need data.liveStreamPlayer and choose a stream by the country code stored in shared preferences.
 * Each template branch sits in its own replace group, and the restart scope receives a
 * StatsContent built from the same arguments.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.NoInspectorInfo
import app.ui.skeleton.SurfaceComposables.Container as PlayerCard
import app.config2.getBrand
import app.player.VideoPlayerComposables.LiveStreamPlayer
import app.player.VideoPlayerComposables.VideoPlayer
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.LiveStreamPlayerModel
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.domain.model.VideoPlayerModel
import com.brivotor.core.util.PaddingModifier

/**
 * Renders the player of a page: a video player for the "jwPlayer" template,
 * a live stream for "fenbenixPlayer", nothing otherwise.
 */
object PlayerSectionFactory {

  @JvmStatic
  fun renderPlayer(
    data: Data,
    page: Int,
    template: String,
    stats: Stats?,
    pagerState: PagerState,
    composer: Composer,
    changed: Int,
  ) {
    val current = composer.startRestartGroup(930370720)
    // Each argument owns a bit pair. When the caller's pair is 0, the composer compares the value
    // and sets the high bit for changed or the low bit for same: data uses 4/2, page 32/16,
    // template 256/128, stats 2048/1024 and pagerState 16384/8192.
    var dirty = if ((changed and 6) == 0) {
      (if (current.changedInstance(data)) 4 else 2) or changed
    } else {
      changed
    }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (current.changed(page)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (current.changed(template)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (current.changedInstance(stats)) 2048 else 1024)
    }
    val finalDirty = if ((changed and 0x6000) == 0) dirty or (if (current.changed(pagerState)) 16384 else 8192) else dirty
    // Skipping requires every pair to read "same": 2 + 16 + 128 + 1024 + 8192 = 9362. The mask
    // 0x2493 also keeps bit 0 of changed, so a set bit 0 or any changed argument prevents the
    // skip.
    if ((finalDirty and 0x2493) == 9362 && current.skipping) {
      current.skipToGroupEnd()
    } else {
      val config = data.config
      // Autoplay is false unless config, its widget and autoStart are all present and autoStart is
      // true.
      val autoPlay = config?.widget?.autoStart ?: false
      val modifierCompanion = androidx.compose.ui.Modifier
      if (template == "jwPlayer") {
        current.startReplaceGroup(-1329844160)
        val videoPlayer: VideoPlayerModel? = data.videoPlayer
        if (videoPlayer != null) {
          val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
          // Padding falls back to a default Config.Padding() when config is null or the widget's
          // padding is null.
          val padding = (if (config == null) null else config.widget!!.padding) ?: Config.Padding()
          val paddingFactory = PaddingModifier(padding)
          val playerBox = androidx.compose.ui.c_2.a(fillWidth, NoInspectorInfo, paddingFactory)
          val autoStart = autoPlay
          PlayerCard(
            playerBox,
            0L,
            s1.e_2.b(-663706149, { composerArg: Any?, changedArg: Any? ->
              val inner = composerArg as androidx.compose.runtime.Composer
              if (((changedArg as Number).toInt() and 3) == 2 && inner.skipping) {
                inner.skipToGroupEnd()
              } else {
                val videoUrl = videoPlayer.videoUrl
                // A null or empty URL leaves the card empty instead of creating a player.
                if (!videoUrl.isNullOrEmpty()) {
                  val live = config?.widget?.isLive ?: false
                  VideoPlayer(page, pagerState, videoPlayer, autoStart, live, false, stats, config, null, inner, 0, 608)
                }
              }
              Unit
            }, current),
            current,
            384,
            2
          )
        }
        current.endReplaceGroup()
      } else if (template == "fenbenixPlayer") {
        current.startReplaceGroup(-1329816212)
        val streams = data.liveStreamPlayer
        if (streams != null) {
          val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
          val padding = (if (config == null) null else config.widget!!.padding) ?: Config.Padding()
          val paddingFactory = PaddingModifier(padding)
          PlayerCard(
            androidx.compose.ui.c_2.a(fillWidth, NoInspectorInfo, paddingFactory),
            0L,
            s1.e_2.b(1842231201, { composerArg: Any?, changedArg: Any? ->
              val inner = composerArg as androidx.compose.runtime.Composer
              if (((changedArg as Number).toInt() and 3) != 2 || !inner.skipping) {
                val app = App.instance
                val preferences: SharedPreferences =
                  app.getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                val type = String::class
                @Suppress("CAST_NEVER_SUCCEEDS")
                val countryCode: String = when (type) {
                  String::class -> preferences.getString("COUNTRY_CODE", "TR")
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                  Int::class -> preferences.getInt("COUNTRY_CODE", -1) as String
                  Boolean::class -> preferences.getBoolean("COUNTRY_CODE", false) as String
                  Float::class -> preferences.getFloat("COUNTRY_CODE", -1.0f) as String
                  Long::class -> preferences.getLong("COUNTRY_CODE", -1L) as String
                  else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // Picks the first stream whose streamType equals the stored country code; e.g.
                // code "DE" selects the first stream typed "DE".
                val match: LiveStreamPlayerModel? = streams.firstOrNull { it.streamType == countryCode }
                // Without a stream for the country, the first stream whose type is not "TR" is used.
                val stream = match?.streamURL
                  ?: streams.firstOrNull { it.streamType != "TR" }?.streamURL
                // When no stream matches at all, the player receives an empty URL.
                LiveStreamPlayer(stream ?: "", stats, config, inner, 0)
              } else {
                inner.skipToGroupEnd()
              }
              Unit
            }, current),
            current,
            384,
            2
          )
        }
        current.endReplaceGroup()
      } else {
        // Other templates draw nothing but still open and close a group of their own key.
        current.startReplaceGroup(1726050778)
        current.endReplaceGroup()
      }
    }
    val scope = current.endRestartGroup()
    // endRestartGroup may return null. Otherwise the scope stores a StatsContent holding the same
    // arguments and the original changed flags, to be used when this call restarts.
    if (scope != null) {
      @Suppress("UNCHECKED_CAST")
      scope.updateScope(StatsContent(data, page, template, stats, pagerState, changed) as (androidx.compose.runtime.Composer, Int) -> Unit)
    }
  }

}
