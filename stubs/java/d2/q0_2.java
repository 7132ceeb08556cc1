// Bridge: d2.q0_2 stands for androidx.compose.ui.graphics.RectangleShapeKt (Compose ui 1.7.6); a is
// RectangleShape.
package d2;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class q0_2 {
    public static final Shape a = RectangleShapeKt.getRectangleShape();

    private q0_2() {
    }
}
