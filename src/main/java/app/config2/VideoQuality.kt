package app.config2

/**
 * Video quality enum with bitrates
 */
enum class VideoQuality(val bitrate: Int) {
    /**
     * Entries run from the highest bitrate to the lowest, so declaration order is quality order.
     */
    p1080(2000000),
    p720(1000000),
    p480(500000),
    p360(100000),
    p240(25000),
    p144(15000)
}
