/*
 * Holds a snapshot of the arguments for the player controls composable. When Compose invokes it
 * with a composer, it calls ControlsContainer again with those same values, so a recomposition
 * redraws the controls exactly as last requested.
 */
package app.reels;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

// Recomposition lambda that re-invokes the controls composable with the captured arguments
public final class ControlsContent implements Function2 {
    public final boolean controlsVisible;
    public final String title;
    public final boolean subtitlesEnabled;
    public final String contentId;
    public final String contentUrl;
    public final boolean fullscreen;
    public final androidx.compose.ui.Modifier modifier;
    public final ExoPlayer player;

    public ControlsContent(androidx.compose.ui.Modifier modifier, ExoPlayer player, boolean controlsVisible, String title, boolean subtitlesEnabled, String contentId, String contentUrl, boolean fullscreen, int flags) {
        this.modifier = modifier;
        this.player = player;
        this.controlsVisible = controlsVisible;
        this.title = title;
        this.subtitlesEnabled = subtitlesEnabled;
        this.contentId = contentId;
        this.contentUrl = contentUrl;
        this.fullscreen = fullscreen;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        Integer changed = (Integer) changedValue;
        // Fails with a NullPointerException if the changed argument is null; its value is
        // otherwise not read.
        changed.getClass();
        // Forwards the captured fields in constructor order together with the composer. The
        // changed flags are always derived from 1, not from the incoming value.
        ControlsContainerKt.ControlsContainer(this.modifier, this.player, this.controlsVisible, this.title, this.subtitlesEnabled, this.contentId, this.contentUrl, this.fullscreen, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
