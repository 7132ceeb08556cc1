// Bridge: x2.b0_2$a stands for androidx.compose.ui.graphics.Matrix.Companion (Compose 1.7.6).
package x2;

public final class b0_2$a {
}
