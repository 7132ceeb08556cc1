/*
 * Predicate that matches a list item only when its screenId equals targetName and its page equals
 * targetId.
 */
package app.menu

import app.ui.WebViewListItem

internal class ItemMatchPredicate(private val targetName: String, private val targetId: Int) : (WebViewListItem) -> Boolean {
    override fun invoke(it: WebViewListItem): Boolean {
        return it.screenId == targetName && it.page == targetId
    }
}
