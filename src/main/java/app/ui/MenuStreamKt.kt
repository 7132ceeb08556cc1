/*
 * Renders the menu stream section: a tab row of streams, a pager section and a scroll section, all
 * inside an AppSurface. Three remembered values are shared among them: the focused index, an
 * initial index derived from the current Istanbul time, and the selected index. The selected
 * stream rewrites the shared activeStreamRange each time the inner content recomposes. The restart
 * group opened at the top is closed on both the early return and the normal path. Each time, a
 * scope is registered that calls showMenuStreams again.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.h3_2.a as updateChangedFlags
import androidx.compose.ui.Modifier
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.MenuStream
import com.brivotor.core.util.activeStreamRange
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.UiHelper
import app.ui.MenuComparator as MenuStreamComparator
import app.ui.common.cellArrangement as rowArrangement
import app.ui.common.resolveColor as themedColor
import app.ui.skeleton.SurfaceComposables.Container as AppSurface
import app.ui.theme.LocalCustomTypography as LocalScreenController
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

/**
 * Draws the stream tab row, then the pager and scroll sections. It draws nothing when
 * data.menuStream is null or empty.
 */
fun showMenuStreams(data: Data, state: PagerState?, composer: Composer, changed: Int) {
    // Opens a restart group so this call can be recomposed on its own, through the scope
    // registered when the group ends.
    val restartComposer = composer.startRestartGroup(-140639023)
    var dirty = changed
    // Runs only when the caller has not already reported whether data changed. Bit 8 selects
    // changedInstance over changed, and the result is recorded as 4 for changed or 2 for
    // unchanged.
    if ((changed and 6) == 0) {
        val dataChanged =
            if ((changed and 8) == 0) restartComposer.changed(data) else restartComposer.changedInstance(data)
        dirty = (if (dataChanged) 4 else 2) or changed
    }
    // The state argument is compared the same way, recording 32 when it changed and 16 when it did
    // not.
    if ((changed and 48) == 0) {
        dirty = dirty or if (restartComposer.changed(state)) 32 else 16
    }
    // The mask 19 keeps both parameters' unchanged bits and the lowest bit. A result of 18 means
    // both parameters are unchanged and the lowest bit is clear, so the body is skipped.
    if ((dirty and 19) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // With no streams nothing is drawn. The restart group is still closed and a scope
        // registered, so the call can run again later.
        if (data.menuStream.isNullOrEmpty()) {
            restartComposer.endRestartGroup()?.updateScope { scopeComposer, _ ->
                showMenuStreams(data, state, scopeComposer, updateChangedFlags(changed or 1))
            }
            return
        }
        // The whole section is one AppSurface. Its content is built by s1.e_2.b from a fixed key
        // and the object below.
        AppSurface(
            null,
            0L,
            s1.e_2.b(
                -188451131,
                object : Function2<Any?, Any?, Any> {
                    override fun invoke(p1: Any?, p2: Any?): Any {
                        val innerComposer = p1 as Composer
                        val innerChanged = (p2 as Number).toInt()

                        if ((innerChanged and 0x3) == 2 && innerComposer.skipping) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            // A missing config falls back to a default Config, so the colors and
                            // layout below always have a source.
                            val config: Config = data.config ?: Config()
                            val listState = l0.m0_2.a(0, 3, innerComposer)
                            val controller = innerComposer.consume(LocalScreenController)
                            val selectedColor = themedColor(config, config.title.fontColorDark)
                            val unselectedColor = config.title.run {
                                getThemeColor(fontColorDarkDeselect, fontColorLightDeselect)
                            }

                            // focusedIndex is created once, starting at 0, and kept across
                            // recompositions. It is handed to both the tab items and the pager
                            // section.
                            innerComposer.startReplaceGroup(-2071681038)
                            var focusedGroup = innerComposer.rememberedValue()
                            if (focusedGroup === Composer.Empty) {
                                focusedGroup = mutableIntStateOf(0)
                                innerComposer.updateRememberedValue(focusedGroup)
                            }
                            val focusedIndex = focusedGroup as MutableIntState
                            innerComposer.endReplaceGroup()

                            // Index of the stream that started last before the current Istanbul time
                            innerComposer.startReplaceGroup(-2071678785)
                            var initialGroup = innerComposer.rememberedValue()
                            if (initialGroup === Composer.Empty) {
                                // This list is non-null here, because the function has already
                                // returned when it was null or empty.
                                val streams = data.menuStream!!
                                val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Istanbul"))
                                // Writes the current time as year-month-dayThour:minute:second,
                                // with two-digit fields after the year. Calendar months start at
                                // 0, so 1 is added: the first month is written as 01.
                                val formatted =
                                    buildString {
                                        append(cal.get(Calendar.YEAR))
                                        append("-")
                                        append(cal.get(Calendar.MONTH).plus(1).toString().padStart(2, '0'))
                                        append("-")
                                        append(cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0'))
                                        append("T")
                                        append(cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0'))
                                        append(":")
                                        append(cal.get(Calendar.MINUTE).toString().padStart(2, '0'))
                                        append(":")
                                        append(cal.get(Calendar.SECOND).toString().padStart(2, '0'))
                                    }
                                // A MenuStream carrying only this timestamp is mixed in with the
                                // real streams, so that sorting places it among them.
                                val nowMarker = MenuStream(startDate = formatted)
                                val merged = ArrayList<MenuStream>()
                                merged.addAll(streams)
                                merged.add(nowMarker)
                                // After sorting with MenuStreamComparator(0), the marker's last
                                // position is found by equality, and the stream just before it
                                // becomes the initial selection. With four streams and the marker
                                // sorted to index 3, the result is 2. A marker at index 0 gives 0.
                                val markerIndex = merged
                                    .sortedWith(MenuStreamComparator(0))
                                    .toMutableList()
                                    .indexOfLast { it == nowMarker }
                                initialGroup = if (markerIndex > 0) markerIndex - 1 else 0
                                // The index is computed only on first composition, so it does not
                                // follow the clock while this stays composed.
                                innerComposer.updateRememberedValue(initialGroup)
                            }
                            val initialIndex = (initialGroup as Number).toInt()
                            innerComposer.endReplaceGroup()

                            innerComposer.startReplaceGroup(-2071676250)
                            var selectedGroup = innerComposer.rememberedValue()
                            // Starts at the time-based initial index; after that, it is changed
                            // only through this state object.
                            if (selectedGroup === Composer.Empty) {
                                selectedGroup = mutableIntStateOf(initialIndex)
                                innerComposer.updateRememberedValue(selectedGroup)
                            }
                            val selectedIndex = selectedGroup as MutableIntState
                            // When the list has shrunk below the selection, the selection resets
                            // to the first stream. With 3 streams, an index of 5 becomes 0.
                            if (selectedIndex.intValue > data.menuStream!!.size - 1) {
                                selectedIndex.intValue = 0
                            }
                            innerComposer.endReplaceGroup()

                            // Rewritten on every recomposition. The range runs from the selected
                            // stream's start to the next one's start, and the last stream ends at
                            // the literal "9999".
                            activeStreamRange =
                                if (selectedIndex.intValue == data.menuStream!!.size - 1) {
                                    Pair(
                                        data.menuStream!![selectedIndex.intValue].startDate,
                                        "9999",
                                    )
                                } else {
                                    // With three streams and index 0 selected, the pair is the
                                    // first and second start dates. With index 2 selected, the
                                    // earlier branch gives the third start date and "9999".
                                    Pair(
                                        data.menuStream!![selectedIndex.intValue].startDate,
                                        data.menuStream!![selectedIndex.intValue + 1].startDate,
                                    )
                                }

                            val horizontalArrangement = rowArrangement(config)
                            val rowModifier = UiHelper.themedBackground(
                                Modifier.padding(config.widget.padding.toPaddingValues()).fillMaxWidth(1f),
                                config.widget.bgColorDark,
                                config.widget.bgColorLight,
                            )

                            // The items lambda is rebuilt only when data, config, controller or
                            // either color changed. focusedIndex and selectedIndex are remembered
                            // objects that keep their identity, so they are not keys.
                            innerComposer.startReplaceGroup(-2071647610)
                            val invalid = innerComposer.changedInstance(data) or
                                innerComposer.changedInstance(config) or
                                innerComposer.changed(controller) or
                                innerComposer.changed(selectedColor) or
                                innerComposer.changed(unselectedColor)
                            var itemsGroup = innerComposer.rememberedValue()
                            if (invalid || itemsGroup === Composer.Empty) {
                                itemsGroup = MenuStreamItemsLambda(
                                    data,
                                    selectedIndex,
                                    config,
                                    focusedIndex,
                                    controller,
                                    selectedColor,
                                    unselectedColor,
                                )
                                innerComposer.updateRememberedValue(itemsGroup)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val itemsContent = itemsGroup as Function1<Any?, Any?>
                            innerComposer.endReplaceGroup()

                            // listState is the same object later handed to the scroll section, so
                            // the tab row and that section work on one list state.
                            l0.e_2.b(
                                rowModifier,
                                listState,
                                null,
                                horizontalArrangement,
                                null,
                                null,
                                false,
                                null,
                                itemsContent,
                                innerComposer,
                                0,
                                492,
                            )
                            // The pager section receives the caller's pager state and data, plus
                            // the focusedIndex and selectedIndex shared with the tab row.
                            AppSurface(
                                null,
                                0L,
                                s1.e_2.b(
                                    1328912057,
                                    MenuStreamPagerLambda(state, data, focusedIndex, selectedIndex),
                                    innerComposer,
                                ),
                                innerComposer,
                                384,
                                3,
                            )
                            // The scroll section receives selectedIndex, the tab row's listState
                            // and the pager state.
                            AppSurface(
                                null,
                                0L,
                                s1.e_2.b(
                                    954473328,
                                    MenuStreamScrollLambda(selectedIndex, listState, state),
                                    innerComposer,
                                ),
                                innerComposer,
                                384,
                                3,
                            )
                        }
                        return Unit
                    }
                },
                restartComposer,
            ),
            restartComposer,
            384,
            3,
        )
    }
    // Closes the restart group on the normal path. It registers a scope that calls showMenuStreams
    // again with the caller's flags plus the lowest bit, passed through updateChangedFlags.
    restartComposer.endRestartGroup()?.updateScope { scopeComposer, _ ->
        showMenuStreams(data, state, scopeComposer, updateChangedFlags(changed or 1))
    }
}
