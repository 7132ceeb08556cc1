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
import com.brivotor.core.util.syncNotificationWithTime
import com.brivotor.core.util.trackStream
import gp.AuthItem
import ui.screen.builder.NotificationViewModel
import events.StreamSource
import model.StreamItem
import viewmodel.FixtureViewModel
import viewmodel.PrayInfoState
import viewmodel.PrayTimesState

/**
 * Kind selects the action; first, second and third must carry the types that kind casts them to.
 */
public class MultiActionCallback(
    public val first: Any?,
    public val kind: Int,
    public val second: Any?,
    public val third: Any?,
) : () -> Unit {

    /**
     * Fixes kind 3, so this constructor always builds the stream click action.
     */
    public constructor(label: String, item: StreamItem?, source: StreamSource?) : this(item, 3, label, source)

    /**
     * Fixes kind 4, the push dialog's Show button: [token] is the device's push token.
     */
    public constructor(token: String, item: AuthItem?, viewModel: NotificationViewModel) : this(item, 4, token, viewModel)

    public override fun invoke() {
        when (kind) {
            0 -> {
                val fixtures = first as FixtureViewModel
                (fixtures.selectedFixture as androidx.compose.runtime.MutableState<String?>).value = second as String?
                (third as MutableState<Boolean>).value = false
                logDebug("SelectedFixture " + fixtures.currentFixture())
            }
            1 -> {
                val prayState = first as PrayTimesState
                (prayState.config as androidx.compose.runtime.MutableState<Config?>).value = second as Config?
                (prayState.selection as androidx.compose.runtime.MutableState<Any?>).value = null
                val prayTimes: MutableState<List<PrayInfo.PrayTime>> = prayState.prayTimes
                val info = ((third as PrayInfoState).prayInfo as androidx.compose.runtime.State<PrayInfo?>).value
                (prayTimes as androidx.compose.runtime.MutableState<List<PrayInfo.PrayTime>?>).value = info?.prayTimes
                val dropdownOpen = prayState.dropdownOpen as androidx.compose.runtime.State<Boolean>
                if (dropdownOpen.value) {
                    dropdownOpen.value = false
                }
                val toggled = prayState.toggled as androidx.compose.runtime.State<Boolean>
                // Flipped on every call rather than set to a fixed value.
                toggled.value = !toggled.value
            }
            2 -> {
                val more = first as Config.WidgetMore
                if (more.type.length > 0) {
                    // An unknown route makes findByRoute return null, and nothing happens.
                    Screen.findByRoute(more.type, "")?.let { UiHelper.navigateToScreen(it, 2) }
                } else {
                    handleClickItem(
                        ClickItemData(
                            title = second as String?,
                            url = ht.d8_2.e(more.external, (third as String?) ?: ""),
                        ),
                    )
                }
            }
            4 -> {
                // The push counts as opened: its receipt goes to the server, and the dialog closes.
                val item = first as AuthItem?
                syncNotificationWithTime(item?.pushId?.toString(), System.currentTimeMillis(), third as NotificationViewModel)
                App.instance.navigator.popBackStack()
            }
            else -> {
                val session = App.instance.session
                // The session timestamp is saved before tracking and opening the link.
                session.lastActionTime = System.currentTimeMillis()
                session.save()
                val item = first as StreamItem?
                trackStream(second as String?, item?.id ?: 0L, third as StreamSource?)
                // A null item or link turns into the text "null" through toString.
                handleClickItem(ClickItemData(url = (item?.link).toString()))
            }
        }
        return Unit
    }
}
