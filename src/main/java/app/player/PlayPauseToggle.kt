/*
 * Content for an animated switch on the pause flag. It shows the pause or the play drawable
 * filling its bounds and makes the image clickable with a PlayPauseAction built from that flag and
 * the player. The action is cached in the composition, so recomposing with the same flag and
 * player keeps the same click handler.
 */
package app.player

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.di.DrawableResources
import androidx.compose.foundation.clickable
import com.brivotor.core.util.PodcastPlayerHolder
import images.ImageComposables
import androidx.compose.foundation.layout.fillMaxSize

class PlayPauseToggle(
    val player: PodcastPlayerHolder,
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {
    override fun invoke(content: AnimatedContentScope, pause: Boolean, composer: Composer, changed: Int) {
        // A true pause value selects the pause icon and false selects the play icon.
        val painter = c3.b_2.a(
            if (pause) DrawableResources.small_player_pause else DrawableResources.small_player_play,
            0,
            composer
        )
        val modifier = Modifier.fillMaxSize(1.0f)
        composer.startReplaceGroup(46038400)
        // The click action is only rebuilt when the play state or the player changed
        val pauseChanged = ((changed and 0x70) xor 0x30) > 32 && composer.changed(pause) || (changed and 0x30) == 32
        val invalid = pauseChanged or composer.changedInstance(player)
        var action = composer.rememberedValue()
        // An empty slot on first composition also forces the action to be built.
        if (invalid || action === Composer.Empty) {
            action = PlayPauseAction(pause, player)
            composer.updateRememberedValue(action)
        }
        composer.endReplaceGroup()
        ImageComposables.image(
            painter,
            null,
            modifier.clickable(onClick = action as () -> Unit),
            null,
            null,
            0.0f,
            null,
            composer,
            48,
            120
        )
    }
}
