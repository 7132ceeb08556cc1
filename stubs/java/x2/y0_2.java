// Bridge: x2.y0_2 stands for Compose's androidx.compose.ui.platform.CalculateMatrixToWindow (internal in
// Compose 1.7.6): a(view, matrix) writes into the Compose matrix values the transform from the view to its
// window.
package x2;

import android.view.View;

public interface y0_2 {
    void a(View view, float[] matrix);
}
