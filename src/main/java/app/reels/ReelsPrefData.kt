/*
 * Pairs a string id with a Long dateTime value.
 */
package app.reels

data class ReelsPrefData(
    val id: String,
    val dateTime: Long
)
