/*
 * Does one of two jobs, chosen by kind. Kind 0 receives a LazyListScope and adds one row item per
 * menu search entry. Kind 1 returns an EffectCleanup built from stored states and references. Each
 * secondary constructor stores its arguments in the five slots in its own order, and invoke casts
 * them back by slot, so a constructor and its branch must agree on that order.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.MenuSearch
import effects.EffectCleanup
import navigation.Navigator

/**
 * Kind 0 fills a `LazyRow` with the menu search entries; kind 1 builds the
 * `DisposableEffect` result.
 */
class MenuSearchRowLambda private constructor(
    private val kind: Int,
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val value4: Any?,
    private val value5: Any?,
    private val navigator: Navigator
) : Function1<Any?, Any?> {

    /**
     * Slots are value1 menuSearch, value2 imageIndex, value3 config, value4 indexHint and value5
     * focusRef; invoke later casts value2 to MutableIntState.
     */
    constructor(
        imageIndex: androidx.compose.runtime.s1_2,
        config: Config,
        menuSearch: Data,
        focusRef: LazyListState,
        indexHint: PagerState,
        navigator: Navigator
    ) : this(0, menuSearch, imageIndex, config, indexHint, focusRef, navigator)

    /**
     * Slots are value1 firstState, value2 firstRef, value3 secondRef, value4 secondState and
     * value5 thirdRef.
     */
    constructor(
        firstState: MutableState<*>,
        navigator: Navigator,
        firstRef: kotlin.jvm.internal.f0_2,
        secondRef: kotlin.jvm.internal.f0_2,
        secondState: MutableState<*>,
        thirdRef: kotlin.jvm.internal.f0_2
    ) : this(1, firstState, firstRef, secondRef, secondState, thirdRef, navigator)

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyRowScope = receiver as LazyListScope
                // A null list counts as empty, which gives size 0.
                val menuSearchList: List<MenuSearch> = (value1 as Data).menuSearch ?: emptyList()
                val size = menuSearchList.size
                // IndexGuard kind 1 reads the entry at the index and returns null. Every item
                // therefore gets a null content type, and an index past the list throws.
                val contentType = IndexGuard(menuSearchList, 1)
                val config = value3 as Config
                val focusRef = value5 as LazyListState
                val imageIndex = value2 as androidx.compose.runtime.MutableIntState
                val indexHint = value4 as PagerState
                val item = LazyRowItem(menuSearchList, imageIndex, config, indexHint, focusRef, navigator)
                lazyRowScope.b(size, contentType, s1.d_2(2039820996, item, true))
                return Unit
            }

            else -> {
                // Every kind other than 0 lands here.
                val firstState = value1 as MutableState<*>
                val firstRef = value2 as kotlin.jvm.internal.f0_2
                val secondRef = value3 as kotlin.jvm.internal.f0_2
                val thirdRef = value5 as kotlin.jvm.internal.f0_2
                val secondState = value4 as MutableState<*>
                return EffectCleanup(firstState, navigator, firstRef, secondRef, secondState, thirdRef)
            }
        }
    }

}
