/*
 * A WebView whose two rectangle-scrolling requests catch any exception from the framework and
 * answer false instead, so a failing scroll-into-view request does not reach the caller.
 */
package com.brivotor.core.ui.templates

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class SafeWebView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    WebView(context, attrs, defStyle) {
    /**
     * Bringing a rectangle into view may throw; such failures are ignored and reported as
     * not handled.
     */
    override fun requestChildRectangleOnScreen(
        child: View, rectangle: Rect, immediate: Boolean,
    ): Boolean {
        return try {
            super.requestChildRectangleOnScreen(child, rectangle, immediate)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Applies the same catch-and-return-false rule to rectangles of this view itself.
     */
    override fun requestRectangleOnScreen(rect: Rect, immediate: Boolean): Boolean {
        return try {
            super.requestRectangleOnScreen(rect, immediate)
        } catch (e: Exception) {
            false
        }
    }
}
