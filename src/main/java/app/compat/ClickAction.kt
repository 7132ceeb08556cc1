/*
 * Runs one of twelve or more small zero-argument actions, picked by the integer `kind`, against a
 * single captured object. Each branch casts `captured` to the type it needs and then pastes text,
 * opens or shares links, invalidates node semantics, picks the widest paragraph, stops a callback,
 * stores a preference, or reads a value. Any `kind` outside 0–11 falls to the `else` branch, which
 * expects an `HttpResult`. The result type depends on the branch: `true`, `Unit`, a `Float`, an
 * `Int`, the captured object, or a nullable parse result.
 */
package app.compat

import androidx.compose.runtime.r1_2
import app.config2.LinkScheme
import app.menu.Prefs
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.DetailImageModel
import com.brivotor.core.domain.model.SingleImage
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.shareContent
import controls.CancelableCallback
import helpers.SpacerHelper
import http.ContentKind
import network.HttpResult
import node.RefreshHelper
import paragraph.ParagraphMetricsInfo
import paragraph.ParagraphSetMetrics
import rendering.RenderSpec
import toggle.ToggleNode
import kotlin.math.roundToInt

/**
 * `captured` and `kind` are fixed at construction and must agree, because every branch casts
 * `captured` with no check and throws `ClassCastException` on a mismatch.
 */
class ClickAction(val captured: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val recv = captured as EditorSession
                run {
                    // The branch returns `true` after the paste call completes.
                    recv.selectionManager.paste()
                    true
                }
            }
            1 -> {
                // Opens the video link, or the image link when there is none
                val recv = captured as DetailImageModel
                run {
                    val video = recv.haberVideo
                    var external = video?.external
                    // The safe call on `video` means both a missing video and a video whose
                    // `external` is null take the image fallback.
                    if (external == null) {
                        external = SpacerHelper.combine(LinkScheme.IMAGE.value, recv.image)
                    }

                    // Only `external` is set on the `ClickItemData`; the result of
                    // `handleClickItem` is discarded and `Unit` is returned.
                    handleClickItem(ClickItemData(external = external))
                    Unit
                }
            }
            2 -> {
                val recv = captured as SingleImage
                run {
                    val external = recv.external
                    handleClickItem(ClickItemData(external = external))
                    Unit
                }
            }
            3 -> {
                val recv = captured as ToggleNode
                run {
                    RefreshHelper.invalidateSemantics(recv)
                    Unit
                }
            }
            4 -> {
                // Largest min intrinsic width among the paragraphs, or 0 when there are none
                val recv = captured as ParagraphSetMetrics
                run {
                    val items = recv.infoList
                    // `champion` stays null for an empty list, so the fallback at the end yields
                    // 0.0F.
                    var champion: ParagraphMetricsInfo? = null
                    if (items.isNotEmpty()) {
                        var item = items[0] as ParagraphMetricsInfo
                        var cha1 = item.intrinsics.layoutIntrinsics.minIntrinsicWidth()

                        var fill = 1
                        val inferSeparatorLength = items.lastIndex
                        // A one-element list skips the loop and returns its only paragraph.
                        if (fill <= inferSeparatorLength) {
                            while (true) {
                                val item2 = items[fill] as ParagraphMetricsInfo
                                val cha2 = item2.intrinsics.layoutIntrinsics.minIntrinsicWidth()

                                // The comparison is strict, so ties keep the earlier paragraph:
                                // for widths [3, 7, 7], index 1 wins.
                                if (cha1.compareTo(cha2) < 0) {
                                    item = item2
                                    cha1 = cha2
                                }

                                if (fill == inferSeparatorLength) {
                                    break
                                }
                                fill++
                            }
                        }
                        champion = item
                    }

                    // The winner's width is computed again here rather than reusing `cha1`.
                    champion?.intrinsics?.layoutIntrinsics?.minIntrinsicWidth() ?: 0.0F
                }
            }
            5 -> {
                val recv = captured as androidx.compose.foundation.pager.PagerState
                run {
                    recv.currentPage()
                }
            }
            6 -> {
                // Shares the card's title and URL
                val recv = captured as CellData
                run {
                    // A null title or URL is shared as an empty string rather than skipping the
                    // share.
                    val s = recv.cardData.title ?: ""
                    val a = recv.cardData.url ?: ""
                    shareContent(4, s, a)
                    Unit
                }
            }
            7 -> {
                val recv = captured as List<*>
                run {
                    // The third element is returned. A list shorter than three throws
                    // `IndexOutOfBoundsException`, and a non-Int element throws
                    // `ClassCastException`.
                    recv[2] as Int
                }
            }
            8 -> {
                // Stores the font size setting
                val recv = captured as r1_2
                run {
                    val preferences = Prefs.getPreferences()
                    // The float is rounded to the nearest integer before storing, so 15.5 is
                    // stored as 16.
                    Prefs.putPreference("SETTINGS_FONT_SIZE", recv.e().roundToInt(), preferences)
                    Unit
                }
            }
            9 -> {
                val recv = captured as CancelableCallback
                run {
                    recv.onStop()
                    Unit
                }
            }
            10 -> {
                // The captured object is returned unchanged, after the cast confirms it is a
                // `RenderSpec`.
                captured as RenderSpec
            }
            11 -> {
                val recv = captured as Data
                run {
                    val size = recv.menuSearch.size
                    // The size of `menuSearch` is returned, so an empty menu yields 0.
                    size
                }
            }
            else -> {
                // Parses the Content-Type header, if present
                val recv = captured as HttpResult
                run {
                    val str = recv.headers.get("Content-Type")
                    // With no header, the parser is never called and the result is null.
                    if (str != null) {
                        ContentKind.Companion.parseOrNull(str)
                    } else {
                        null
                    }
                }
            }
        }
    }
}
