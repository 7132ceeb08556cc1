/*
 * A contract for deriving one threshold from a density and a pair of from and to values.
 */
package app.menu

import androidx.compose.ui.unit.Density

public interface ThresholdProvider {
  public fun computeThreshold(density: Density, fromValue: Float, toValue: Float): Float
}
