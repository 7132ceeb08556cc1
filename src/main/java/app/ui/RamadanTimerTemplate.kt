/*
 * Draws the Ramadan countdown widget from the shared PrayTimeViewModel: RamadanWidget checks the
 * config and the first timer entry, then ties fetching and stopping to the lifecycle. Once the
 * view model's prayInfo is filled, it lays out the iftar message, the countdown and a row of
 * prayer times. prayTimeContent gets only an index and looks its entry up again in the same view
 * model, so both functions read one prayInfo value. Nothing below the lifecycle effect is drawn
 * until a fetch has filled prayInfo.
 */
@file:JvmName("RamadanTimerTemplateKt")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.home.viewmodel.PrayTimeViewModel
import app.menu.DateFormats
import app.ui.theme.AppFonts
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.applyPadding
import com.brivotor.core.util.applyThemeBackground
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.scaledFontSize
import java.text.ParseException

/**
 * The Ramadan timer widget: the city's iftar text, the time left to iftar, and the day's prayer
 * times from /pray-info. Nothing is drawn unless the widget is active for Android.
 */
@Composable
fun RamadanWidget(data: Data) {
    // A missing config ends the widget before any view model or observer is created.
    val config = data.config ?: return
    val timer = data.ramadanTimer?.firstOrNull()
    // Only the first timer entry is checked. A null or empty list, or an isActive that is false or
    // null, returns here.
    if (timer?.isActive != true) return
    val prayViewModel: PrayTimeViewModel = hiltViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // The countdown runs only between ON_RESUME and ON_PAUSE; the immediate ON_RESUME of a resumed
    // lifecycle fetches the prayer times at once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> prayViewModel.fetchPrayTime()
                Lifecycle.Event.ON_PAUSE -> prayViewModel.stopCountdown()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose means a replaced lifecycle owner, or a widget that has
        // left composition, no longer triggers fetches or countdown stops.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // This return comes after the effect is registered, so the first ON_RESUME can still fetch the
    // prayer times while nothing is shown.
    val prayInfo = prayViewModel.prayInfo.value ?: return
    val titleColor = getThemeColor(config.title.fontColorDark, config.title.fontColorLight)
    val titleFont = AppFonts.fontFamily(config.title.fontType)
    val titleSize = UiHelper.toSp(scaledFontSize(config.title.fontSize))
    Column(
        modifier = Modifier
            .applyThemeBackground(config.widget.bgColorDark, config.widget.bgColorLight)
            .applyPadding(config.widget.padding)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ConfigWidgetContent(config)
        Text(
            text = prayInfo.messageRamadan ?: "",
            color = titleColor,
            fontSize = titleSize,
            fontFamily = titleFont,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Each part is zero-padded to two digits, for example 1 hour, 5 minutes and 9 seconds
        // shows as "01:05:09".
        Text(
            text = prayViewModel.ramadanCountdown.run { "%02d:%02d:%02d".format(hours, minutes, seconds) },
            color = titleColor,
            fontSize = titleSize,
            fontFamily = AppFonts.fontFamily("bold"),
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // A null prayTimes list leaves the row empty. Only indices are passed, so each cell
            // reads its entry from the view model's current prayInfo.
            prayInfo.prayTimes?.indices?.forEach { index ->
                prayTimeContent(prayViewModel, index, config)
            }
        }
    }
}

/**
 * One prayer time of the loaded day: its name over its time. The current one is in the title
 * colour, the others in the description colour.
 */
@Composable
fun prayTimeContent(viewModel: PrayTimeViewModel, index: Int, config: Config) {
    // If prayInfo has changed and the index is out of range, getOrNull skips that cell without
    // throwing.
    val prayTime = viewModel.prayInfo.value?.prayTimes?.getOrNull(index) ?: return
    val color = if (prayTime.isCurrent) {
        getThemeColor(config.title.fontColorDark, config.title.fontColorLight)
    } else {
        getThemeColor(config.description.fontColorDark, config.description.fontColorLight)
    }
    val fontSize = UiHelper.toSp(scaledFontSize(config.description.fontSize))
    val fontFamily = AppFonts.fontFamily(config.description.fontType)
    // A date the server format rejects leaves the time blank.
    val time = try {
        // The stored date is parsed with the server format and shown again in the time format, so
        // only the clock part appears.
        DateFormats.serverDateFormat.parse(prayTime.date ?: "")?.let { DateFormats.timeFormat.format(it) }
    } catch (e: ParseException) {
        null
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = prayTime.text ?: "", color = color, fontSize = fontSize, fontFamily = fontFamily, maxLines = 1)
        Text(text = time ?: "", color = color, fontSize = fontSize, fontFamily = fontFamily, maxLines = 1)
    }
}
