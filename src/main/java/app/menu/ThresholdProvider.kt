package app.menu

public interface ThresholdProvider {
  /**
   * Implementations derive the threshold from both values and the density.
   */
  public fun computeThreshold(density: t3.c_2, fromValue: Float, toValue: Float): Float
}
