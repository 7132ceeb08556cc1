/*
 * Checks a min and max pair at construction and compares instances by value. Every instance takes
 * its step from the shared defaultStep, computed once from p3.l_2.l(1). The init block passes min
 * and max to p3.l_2.e, then requires t3.o_2.c(min) below t3.o_2.c(max) and the step's t3.o_2.c
 * above zero, throwing IllegalArgumentException otherwise.
 */
package app.menu

/**
 * A range of font size values, from [minValue] to [maxValue], with a fixed step.
 */
class FontSizeRange constructor(
  public val minValue: Long,
  public val maxValue: Long,
) {
  companion object {
    val defaultStep: Long = p3.l_2.l(1)
  }

  /**
   * The step is not a constructor parameter, so two ranges with the same min and max always have
   * the same step.
   */
  public val stepValue: Long = defaultStep

  init {
    p3.l_2.e(minValue, maxValue)
    require(t3.o_2.c(minValue) < t3.o_2.c(maxValue)) {
      "min should be less than max, $this"
    }
    require(t3.o_2.c(stepValue) > 0f) {
      "step should be greater than 0, $this"
    }
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontSizeRange) return false

    if (!t3.o_2.a(minValue, other.minValue)) return false
    if (!t3.o_2.a(maxValue, other.maxValue)) return false
    if (!t3.o_2.a(stepValue, other.stepValue)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = minValue.hashCode()
    result = 31 * result + maxValue.hashCode()
    result = 31 * result + stepValue.hashCode()
    return result
  }

  override fun toString(): String =
      "FontSizeRange(min=${t3.o_2.d(minValue)}, max=${t3.o_2.d(maxValue)}, step=${t3.o_2.d(stepValue)})"
}
