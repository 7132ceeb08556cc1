/*
 * Loads an image URL into a Bitmap through Glide, sized to the screen and cached on disk. run()
 * blocks its calling thread until the image is ready, so callers should run it off the main
 * thread.
 */
package app.menu

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.brivotor.core.App
import com.brivotor.core.util.UiHelper

class LoadBitmapCoroutine(private val imageUrl: String) {
    fun run(): Bitmap? {
        val screenDimensions = UiHelper.getScreenDimensions()
        // override takes whole pixels, so fractional screen sizes are truncated, e.g. 1080.7
        // becomes 1080.
        val screenWidth = screenDimensions.first.toInt()
        val screenHeight = screenDimensions.second.toInt()
        // Any exception thrown while building, submitting or waiting on the request becomes a null
        // result.
        return runCatching {
            val app = App.instance
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(app)
                .asBitmap()
                .load(imageUrl)
                .override(screenWidth, screenHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            val futureTarget: FutureTarget<Bitmap> =
                requestBuilder.submit()
            futureTarget.get() // This will block and retrieve the bitmap
        }.getOrNull()
    }
}
