// Bridge: g0.n_2 stands for androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider (Compose
// foundation 1.7.6): a is calculateSnapOffset, c is calculateApproachOffset.
package g0;

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider;

public interface n_2 extends SnapLayoutInfoProvider {
    float a(float velocity);

    float c(float velocity, float decayOffset);

    @Override
    default float calculateSnapOffset(float velocity) {
        return a(velocity);
    }

    @Override
    default float calculateApproachOffset(float velocity, float decayOffset) {
        return c(velocity, decayOffset);
    }
}
