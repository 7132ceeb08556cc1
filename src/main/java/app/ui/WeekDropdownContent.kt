/*
 * Fills the week dropdown from the fixture the view model currently holds. Each distinct week gets
 * its own replaceable group, a label from WeekLabel and a remembered WeekSelectLambda, and these
 * are passed on as one menu entry.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.Fixture
import app.home.viewmodel.FixtureViewModel

/**
 * Content of the week `ExposedDropdownMenu`: one menu item per distinct fixture week.
 */
class WeekDropdownContent(
    private val dropdownExpanded: MutableState<Boolean>,
    private val fixtureHolder: FixtureViewModel
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fixtureHolderCopy = fixtureHolder
            // A value that is not a Fixture fails this cast. A null fixture or a null fixture list
            // leaves weekOptions null, and no entries are drawn.
            val fixtureData = fixtureHolderCopy.fixtureDataView.value as Fixture?
            var weekOptions: List<String?>? = null
            if (fixtureData != null) {
                val fixtureList =
                    fixtureData.fixture
                if (fixtureList != null) {
                    // distinct keeps first-seen order and a single null: weeks 1, 1, 2, null give
                    // 1, 2, null.
                    weekOptions = fixtureList.map { it?.week }.distinct()
                }
            }
            if (weekOptions != null) {
                for (week in weekOptions) {
                    // Each week has its own group, so each entry's remembered click lambda sits in
                    // its own slot.
                    composer.startReplaceableGroup(-1401762748)
                    val text = s1.e_2.b(1767534114, WeekLabel(week), composer)
                    val weekCopy = week
                    composer.startReplaceableGroup(-950840093)
                    // The lambda is rebuilt when the holder instance, the week or the expanded
                    // state changes.
                    val invalid = composer.changedInstance(fixtureHolderCopy) or composer.changed(weekCopy) or
                        composer.changed(dropdownExpanded)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = WeekSelectLambda(fixtureHolderCopy, weekCopy, dropdownExpanded)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    i1.u_2.b(text, onClick as () -> Unit, null, null, false, null, null, composer, 6, 508)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
