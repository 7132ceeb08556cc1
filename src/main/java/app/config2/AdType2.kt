package app.config2

/**
 * Ad type enum
 */
enum class AdType2(val value: Int) {
    /**
     * EMPTY carries 0, and the other entries count up from 1 in declaration order.
     */
    EMPTY(0),
    BANNER(1),
    MREC(2),
    NATIVE(3)
}
