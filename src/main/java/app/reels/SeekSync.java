/*
 * Turns a gesture callback into a seek preview while the controls are hidden. The pointer's x
 * coordinate, as a share of the screen's shorter side, scales the player duration into a position,
 * and a progress fraction is then derived from the stored position. When the visible state is
 * true, the callback does nothing.
 */
package app.reels;

import android.util.DisplayMetrics;

import androidx.compose.runtime.r1_2;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import geometry.ActionEvent;

import display.DisplayUtils;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class SeekSync implements Function4 {
    public final r1_2 positionState;
    public final ExoPlayer player;
    public final MutableState visibleState;
    public final r1_2 progressState;

    public SeekSync(r1_2 positionState, ExoPlayer player, MutableState visibleState, r1_2 progressState) {
        this.positionState = positionState;
        this.player = player;
        this.visibleState = visibleState;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object changed, Object dragAmount, Object zoom, Object rotation) {
        ActionEvent event = (ActionEvent) changed;
        ActionEvent event2 = (ActionEvent) dragAmount;
        ((Float) zoom).getClass();
        ((Float) rotation).getClass();
        if (!((Boolean) this.visibleState.getValue()).booleanValue()) {
            // Horizontal position relative to the screen's shorter side selects the seek position
            float x = Float.intBitsToFloat((int) (event.packedValue >> 32));
            DisplayMetrics metrics = DisplayUtils.displayMetrics("getDisplayMetrics(...)");
            int widthPixels = metrics.widthPixels;
            DisplayMetrics metrics2 = DisplayUtils.displayMetrics("getDisplayMetrics(...)");
            int heightPixels = metrics2.heightPixels;
            int shortSide = widthPixels > heightPixels ? heightPixels : widthPixels;
            float fraction = x / shortSide;
            // For example, x 540 on a 1080x2400 screen gives 0.5, so a 60000 ms duration yields
            // 30000.
            float position = this.player.getDuration() * fraction;
            this.positionState.j(position);
            float current = this.positionState.e();
            float duration = this.player.getDuration();
            // This is float division, so a zero duration gives infinity or NaN rather than an
            // exception.
            float progress = current / duration;
            this.progressState.j(progress);
        }
        return Unit.INSTANCE;
    }
}
