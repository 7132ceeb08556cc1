/*
 * Runs an image request through the loader's interceptors by building a chain positioned at the
 * first interceptor and asking it to proceed with the same request.
 */
package app.imageload

import android.graphics.Bitmap
import coil.EventListener
import coil.RealImageLoader
import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

class MainResultFetcher(
    private val imageLoader: RealImageLoader,
    private val request: ImageRequest,
    private val size: Size,
    private val eventListener: EventListener,
    private val bitmap: Bitmap?,
) {
    suspend fun execute(): ImageResult {
        // The final flag is true exactly when a bitmap was supplied.
        val step0 = RealInterceptorChain(request, imageLoader.interceptors, 0, request, size, eventListener, bitmap != null)
        return step0.proceed(request)
    }
}
