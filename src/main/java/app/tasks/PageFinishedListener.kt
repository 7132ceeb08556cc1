/*
 * Single-method callback interface that receives a WebView through onPageFinished.
 */
package app.tasks

import android.webkit.WebView

interface PageFinishedListener {
    fun onPageFinished(view: WebView)
}
