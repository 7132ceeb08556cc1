/*
 * Pauses playback while the user drags sideways across a horizontally overflowing table in the
 * page, and resumes it when the touch ends. ACTION_DOWN stores the start point, clears
 * intercepting and asks the page through JavaScript whether the touched element lies in such a
 * table. ACTION_MOVE pauses only while intercepting is set, and ACTION_UP or ACTION_CANCEL resumes
 * and calls performClick. The Ref holders are passed in, so the start point and flag are shared
 * with the creator and ScrollableCallback.
 */
package com.brivotor.core.ui.templates

import android.view.MotionEvent
import android.view.View
import app.menu.GlobalsViewModel
import app.ui.ScrollableCallback
import kotlin.jvm.internal.Ref
import yu.g0_2
import kotlin.math.abs

class WebViewTouchListener(
    val webView: SafeWebView,
    val touchStartX: Ref.FloatRef,
    val touchStartY: Ref.FloatRef,
    val intercepting: Ref.BooleanRef,
    val stateHolder: GlobalsViewModel,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val uiState = stateHolder.uiState
        val action = event.action
        val touchStartX = this.touchStartX
        val touchStartY = this.touchStartY
        val intercepting = this.intercepting
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val density = webView.context.resources.displayMetrics.density
                // Dividing by density gives dp; a tap at x 540 px on a density 3.0 screen passes
                // 180 to elementFromPoint.
                val x = (event.x / density).toInt()
                val y = (event.y / density).toInt()
                touchStartX.element = event.x
                touchStartY.element = event.y
                // Cleared so moves in this gesture never act on a previous gesture's answer.
                intercepting.element = false
                // When the view is detached or no page is loaded, no query runs and the flag is
                // left false.
                if (webView.isAttachedToWindow) {
                    val url = webView.url
                    if (url != null && url.isNotEmpty()) {
                        // The answer arrives later through ScrollableCallback, which gets
                        // intercepting; moves before it arrives read intercepting as false.
                        try {
                            // Reports whether the touched point lies in a horizontally scrollable table
                            webView.evaluateJavascript(
                                """
                                    (function() {
                                        var el = document.elementFromPoint($x, $y);
                                        if (!el) return null;
                                        
                                        var table = el.closest("table");
                                        if (!table) return null;
                                        
                                        if (table.scrollWidth > table.clientWidth) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    })();
                                """,
                                ScrollableCallback(intercepting)
                            )
                        } catch (e: Exception) {
                            g0_2.D("WebView not ready for evaluateJavascript: ${e.message}")
                        }
                    }
                }
                g0_2.D("action_down x: ${touchStartX.element} y: ${touchStartY.element}")

            }
            MotionEvent.ACTION_MOVE -> {
                if (intercepting.element) {
                    val dx = event.x - touchStartX.element
                    val dy = event.y - touchStartY.element
                    // Only a mostly horizontal drag pauses: dx 40 and dy 10 pauses, while dx 10
                    // and dy 40 does not.
                    if (abs(dx) > abs(dy)) {
                        uiState.playing.value = false
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Playback resumes at the end of every gesture, whether it was paused or not.
                uiState.playing.value = true
                try {
                    v.performClick()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Never consumes the event, so the WebView keeps its own scrolling and click handling.
        return false
    }
}
