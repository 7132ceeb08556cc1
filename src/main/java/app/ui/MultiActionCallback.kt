/*
 * Runs one of four click actions chosen by kind, each case casting the untyped first, second and
 * third values to its own types. Kind 0 picks a fixture week, and kind 1 applies a new config to
 * the prayer state. Kind 2 opens a widget's target, and any other kind records and opens a push
 * item.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.PrayInfo
import com.brivotor.core.ui.navigation.Screen
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.handleClickItem
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.syncNotificationWithTime as trackStream
import gp.AuthItem as StreamItem
import ui.screen.builder.NotificationViewModel as StreamSource
import app.home.viewmodel.LiveScoreViewModel as FixtureViewModel
import app.home.viewmodel.PrayTimeViewModel as PrayInfoState
import app.home.viewmodel.HomeStateViewModel as PrayTimesState

public class MultiActionCallback(
    public val first: Any?,
    public val kind: Int,
    public val second: Any?,
    public val third: Any?,
) : () -> Unit {

    /**
     * Fixes kind 3, so this constructor always builds the push dialog's Show action: [label] is
     * the device's push token.
     */
    public constructor(label: String, item: StreamItem?, source: StreamSource?) : this(item, 3, label, source)

    public override fun invoke() {
        when (kind) {
            // Stores the chosen week from second, then sets the third value's flag to false.
            0 -> {
                val fixtures = first as FixtureViewModel
                (fixtures.fixtureWeek as androidx.compose.runtime.MutableState<String?>).value = second as String?
                (third as MutableState<Boolean>).value = false
                logDebug("SelectedFixture " + fixtures.fixtureWeek())
            }
            1 -> {
                val prayState = first as PrayTimesState
                (prayState.config as androidx.compose.runtime.MutableState<Config?>).value = second as Config?
                (prayState.weatherList as androidx.compose.runtime.MutableState<Any?>).value = null
                val prayTimes: MutableState<List<PrayInfo.PrayTime>?> = prayState.prayTimes
                // The prayer times come from the third value's current prayInfo; a null prayInfo
                // stores null times.
                val info = ((third as PrayInfoState).prayInfo as androidx.compose.runtime.State<PrayInfo?>).value
                (prayTimes as androidx.compose.runtime.MutableState<List<PrayInfo.PrayTime>?>).value = info?.prayTimes
                val dropdownOpen = prayState.isRefreshing as androidx.compose.runtime.MutableState<Boolean>
                if (dropdownOpen.value) {
                    dropdownOpen.value = false
                }
                val toggled = prayState.isBusy as androidx.compose.runtime.MutableState<Boolean>
                // Flips the busy flag on every call, so two calls in a row restore its first
                // value.
                toggled.value = !toggled.value
            }
            2 -> {
                val more = first as Config.WidgetMore
                // A non-empty type is treated as a route. An empty type falls back to a click item
                // titled by second, carrying the widget's external value.
                if (more.type.length > 0) {
                    // An unknown route makes findByRoute return null, and nothing happens.
                    Screen.findByRoute(more.type, "")?.let { UiHelper.navigateToScreen(it, 2) }
                } else {
                    handleClickItem(
                        ClickItemData(
                            title = second as String?,
                            external = more.external,
                        ),
                    )
                }
            }
            else -> {
                // The session's last action time is set to now and saved before the push item is
                // tracked and opened.
                val session = App.instance.session
                session.lastActionTime = System.currentTimeMillis()
                session.save()
                val item = first as StreamItem?
                trackStream(second as String?, item?.pushId ?: 0L, third as StreamSource)
                handleClickItem(ClickItemData(external = (item?.link).toString()))
            }
        }
        return Unit
    }
}
