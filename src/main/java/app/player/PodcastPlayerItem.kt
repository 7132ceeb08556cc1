/*
 * Holds the title, category name, image and URL of one podcast entry.
 */
package app.player

data class PodcastPlayerItem(
    val title:String,
    val catName:String,
    val image:String,
    val url:String,
)
