/*
 * Holds a playlist index, an optional playlist and a replay flag, all starting empty or zero.
 */
package app.player

data class PodcastPlayerState(
    val currentMediaIndex:Int=0,
    val playlist:List<PodcastPlayerItem>?=null,
    val isReplay:Boolean =false
)
