// Bridge: l3.z_2 stands for androidx.compose.ui.text.font.FontWeight (Compose ui-text 1.7.6): its
// companion's weights.
package l3;

import androidx.compose.ui.text.font.FontWeight;

public final class z_2 {
    public static final FontWeight c = FontWeight.Companion.getW400();
    public static final FontWeight d = FontWeight.Companion.getW500();
    public static final FontWeight f = FontWeight.Companion.getLight();
    public static final FontWeight g = FontWeight.Companion.getNormal();
    public static final FontWeight h = FontWeight.Companion.getMedium();
    public static final FontWeight i = FontWeight.Companion.getSemiBold();
    public static final FontWeight j = FontWeight.Companion.getBold();
    public static final FontWeight k = FontWeight.Companion.getBlack();

    private z_2() {
    }
}
