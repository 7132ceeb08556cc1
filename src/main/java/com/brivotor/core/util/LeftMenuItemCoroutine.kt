/*
 * Jumps the list to the given item index at offset zero, without animation.
 */
package com.brivotor.core.util

import androidx.compose.foundation.lazy.LazyListState as ContentHolder

suspend fun addLeftMenuItemCoroutine(holder: ContentHolder, index: Int) {
    holder.scrollToItem(index, 0)
}
