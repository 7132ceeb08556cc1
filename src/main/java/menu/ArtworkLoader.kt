package menu

import android.graphics.BitmapFactory
import com.brivotor.core.util.PodcastPlayerHolder
import java.net.URL

/**
 * Downloads the image at [url] and keeps it, with its url, as the holder's notification artwork.
 * An image that can't be fetched or decoded leaves the previous artwork in place.
 */
fun loadArtwork(url: String, holder: PodcastPlayerHolder) {
    try {
        val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: return
        holder.cachedArtwork = Pair(url, bitmap)
    } catch (e: Exception) {
        // the previous artwork stays
    }
}
