/*
 * Renders several list-cell layouts for card data. Each one wraps its content in
 * renderClickableCell, places CellImage beside the text, and shows the text through renderDate,
 * renderTitle or renderCategory. Spacing next to the image comes from the cell's image padding
 * config: a positive configured value is converted with configDp, and otherwise a fixed adaptiveDp
 * fallback is used. The reminder cell keeps Compose state for whether a reminder exists and
 * whether the alarm popup is open, and AlarmScheduler does the scheduling once permission is
 * requested. The watchable cell passes click data built from the whole video list and reads
 * watched status from JSON in shared preferences.
 */
package app.ui.cell

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.brivotor.core.App
import com.brivotor.core.domain.cellmodel.CellData
import com.brivotor.core.domain.cellmodel.ClickItemData
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.WatchedVideoData
import com.brivotor.core.util.scaledDp as adaptiveDp
import com.brivotor.core.util.quarterUnitsToDp as configDp
import com.brivotor.core.util.getRemindMeList
import com.brivotor.core.util.removeReminder
import app.request.BaseViewModel
import app.menu.AlarmScheduler
import globals.appLocale as dateLocale
import app.di.DrawableResources
import app.di.StringIds
import app.config2.getBrand as currentBrand
import app.ui.skeleton.AlarmPopup
import app.ui.skeleton.CellImage
import app.ui.skeleton.ExternalBadge
import app.ui.skeleton.ThemedSurface as ReminderButton
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Bookmark layout: image, then a title-over-date column, then an ExternalBadge at the row's end
 * when bookmarks are enabled in the config.
 */
@Composable
fun <T> drawBookmarkCell(data: CellData, viewModel: BaseViewModel<T>?) {
    val config = data.config
    val isBookmarkActive = config.cell.bookmarkIsActive
    renderClickableCell(data = data) { cellData ->
        Row(verticalAlignment = Alignment.CenterVertically) {

            CellImage(cellData)

            // The badge has no weight, so the Row measures it first and the weighted column gets
            // the remaining width. The weight value switches on the bookmark flag.
            Column(
                modifier = Modifier
                    .weight(if (isBookmarkActive) 0.7f else 1.0f)
                    // the image's own right padding replaces the start padding
                    .padding(
                        start = if (config.image.padding.right > 0) 0.dp else adaptiveDp(4f),
                        end = adaptiveDp(4f)
                    ),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(2f), Alignment.CenterVertically)
            ) {
                renderTitle(cellData)
                renderDate(cellData)
            }
            // The badge needs both the config flag and a non-null view model. A null view model
            // hides it even when bookmarks are active.
            if (isBookmarkActive && viewModel != null) ExternalBadge(cellData, viewModel)
        }
    }
}

/**
 * Simple layout: date above title, the reverse of the bookmark cell. The column has no weight, so
 * it takes only the width its text needs.
 */
@Composable
fun drawSimpleCell(data: CellData) {
    val config = data.config
    renderClickableCell(data = data) { cellData ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            CellImage(cellData)
            Column(
                modifier = Modifier.padding(
                    start = if (config.image.padding.right > 0) 0.dp else adaptiveDp(4f),
                    end = adaptiveDp(4f)
                ),
                verticalArrangement = Arrangement.spacedBy(adaptiveDp(2f), Alignment.CenterVertically)
            ) {
                renderDate(cellData)
                renderTitle(cellData)
            }
        }
    }
}

/**
 * Live layout. The Row's IntrinsicSize.Max height lets the text column fillMaxHeight to match the
 * image, so SpaceBetween pushes the "now" badge to the bottom edge.
 */
@Composable
fun drawLiveCell(data: CellData) {
    val config = data.config
    renderClickableCell(data = data) { cellData ->
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
            CellImage(cellData)

            // Top and bottom padding follow the image's configured padding, which keeps the text
            // aligned with the image edges. For example, a top of 0 falls back to
            // adaptiveDp(0.25f) and a bottom of 0 falls back to 0.dp.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        start = if (config.image.padding.right > 0) 0.dp else adaptiveDp(4f),
                        top = if (config.image.padding.top > 0) configDp(config.image.padding.top) else adaptiveDp(0.25f),
                        end = adaptiveDp(4f),
                        bottom = if (config.image.padding.bottom > 0) configDp(config.image.padding.bottom) else 0.dp
                    ),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(adaptiveDp(1f))) {
                    renderDate(cellData)
                    renderTitle(cellData)
                }
                // isLive is compared with true, so a null value counts as not live and the badge
                // is hidden.
                if (data.cardData.isLive == true) {
                    Image(
                        painterResource(DrawableResources.ic_now),
                        "",
                        Modifier.padding(bottom = adaptiveDp(0.5f)).height(adaptiveDp(13f)),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

/**
 * Reminder layout. A bell button toggles a saved reminder, and scheduling a new one goes through
 * AlarmPopup.
 */
@Composable
fun drawReminderCell(data: CellData) {
    val config = data.config
    // Controls only whether the popup is shown; whether a reminder exists is tracked by isSetFlag.
    var isSet by remember { mutableStateOf(false) }
    // Reassigned on click to the cellData given by renderClickableCell. The popup and the
    // scheduler then use that value.
    var reminderData = data
    val brl = getRemindMeList()
    // Computed once from the saved reminder list, matching on both title and start time. The
    // remember call has no keys, so this is not recomputed on later recompositions.
    val isSetFlag = remember {
        mutableStateOf(brl.any { x -> x.title == reminderData.cardData.title && x.startTime == reminderData.cardData.dateTime })
    }
    // Resolved here because stringResource is composable and cannot be called inside the click
    // lambda or the onAlarmSet callback.
    val alarmCancelledText = stringResource(StringIds.alarm_is_cancelled)
    val alarmHasBeenSetText = stringResource(StringIds.alarm_has_been_set)

    renderClickableCell(data = data) { cellData ->
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
            CellImage(cellData)

            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .fillMaxSize()
                    .padding(
                        start = if (config.image.padding.right > 0) 0.dp else adaptiveDp(4f),
                        top = if (config.image.padding.top > 0) configDp(config.image.padding.top) else adaptiveDp(0.25f),
                        end = adaptiveDp(2f),
                        bottom = if (config.image.padding.bottom > 0) configDp(config.image.padding.bottom) else adaptiveDp(0.25f)
                    )
                    .align(Alignment.CenterVertically)
            ) {
                if (data.cardData.isLive == true) {
                    Image(
                        painterResource(DrawableResources.ic_now),
                        "",
                        Modifier.height(adaptiveDp(15f)).align(Alignment.TopStart),
                        contentScale = ContentScale.Fit
                    )
                }

                // the reminder button is offered until 15 minutes before the broadcast starts
                val startTime: String? = cellData.cardData.dateTime
                // A null dateTime hides the button. For a start time of 20:00:00, the button shows
                // until 19:45:00 and is hidden after that.
                val showReminderButton = startTime?.let { startTimeStr ->
                    val trTimeZone = TimeZone.getTimeZone("Europe/Istanbul")
                    val isAboutToStart = try {
                        // The string is parsed in a fixed time zone into an absolute instant, so
                        // comparing it with Date() does not depend on the device's zone.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", dateLocale)
                        format.timeZone = trTimeZone
                        // Date() is compared with the start minus 15 minutes. A null parse result
                        // or a ParseException leaves isAboutToStart false, which makes an
                        // unparseable time show the button.
                        format.parse(startTimeStr)?.let { date ->
                            Date().after(Date(date.time - (1000 * 60 * 15)))
                        } ?: false
                    } catch (e: ParseException) {
                        false
                    }
                    !isAboutToStart
                } ?: false

                if (showReminderButton) {
                    ReminderButton(Modifier.align(Alignment.TopEnd)) {
                        // The context is read in composable scope because the clickable lambda is
                        // not composable; the Toast needs it.
                        val context = LocalContext.current
                        Image(
                            painter = painterResource(DrawableResources.ic_notifications_card_icon),
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                reminderData = cellData
                                // An existing reminder is removed at once with a toast. Otherwise
                                // only the popup opens, and scheduling waits for confirmation.
                                if (isSetFlag.value) {
                                    removeReminder(reminderData)
                                    isSetFlag.value = false
                                    Toast.makeText(context, alarmCancelledText, Toast.LENGTH_SHORT).show()
                                } else {
                                    isSet = true
                                }
                            }
                        )
                    }
                }

                // Centered at the start of the Box, so the text overlays the same area as the live
                // badge (top-start) and the button (top-end).
                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterStart),
                    verticalArrangement = Arrangement.spacedBy(adaptiveDp(0f), Alignment.CenterVertically)
                ) {
                    renderDate(cellData)
                    renderTitle(cellData)
                }
            }
        }
    }

    // Composed outside renderClickableCell and only while isSet is true, so the popup sits beside
    // the cell rather than inside its layout.
    if (isSet) {
        val context = LocalContext.current
        // Remembered so that recompositions reuse one scheduler while the popup stays open.
        val alarmScheduler = remember {
            AlarmScheduler(context)
        }
        // Passed to requestPermission, so this runs only when the scheduler calls it back. It
        // marks the reminder as set and closes the popup.
        val onAlarmSet = {
            alarmScheduler.schedule(reminderData, alarmHasBeenSetText)
            isSetFlag.value = true
            isSet = false
        }
        val onDismiss = { isSet = false }

        // Confirming does not itself reset isSet; the popup closes only through onAlarmSet or the
        // dismiss request.
        AlarmPopup(
            onDismissRequest = { onDismiss() },
            onConfirmation = { alarmScheduler.requestPermission(onAlarmSet) },
            cellData = reminderData
        )
    }
}

/**
 * Logo layout: a header row with an icon and the date, above a row with the image and the title.
 */
@Composable
fun drawLogoCell(data: CellData) {
    val config = data.config
    renderClickableCell(data = data) { cellData ->
        Column(
            verticalArrangement = Arrangement.spacedBy(adaptiveDp(2.5f)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Start and end padding both come from the image's left padding. For example, a left
            // value of 8 gives configDp(8) on both sides, and 0 gives adaptiveDp(4f) on both.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (config.image.padding.left > 0) configDp(config.image.padding.left) else adaptiveDp(4f),
                        top = adaptiveDp(2f),
                        end = if (config.image.padding.left > 0) configDp(config.image.padding.left) else adaptiveDp(4f)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Image(
                    painterResource(DrawableResources.ic_notifications_card_icon),
                    "logo",
                    Modifier.size(adaptiveDp(7f))
                )
                renderDate(cellData)
            }

            Row {
                CellImage(cellData)
                Box(
                    modifier = Modifier.padding(
                        start = if (config.image.padding.right > 0) 0.dp else adaptiveDp(2f),
                        top = if (config.image.padding.top > 0) configDp(config.image.padding.top) else 0.dp,
                        end = adaptiveDp(2f),
                        bottom = if (config.image.padding.bottom > 0) configDp(config.image.padding.bottom) else adaptiveDp(0.25f)
                    )
                ) {
                    renderTitle(cellData)
                }
            }
        }
    }
}

/**
 * Watchable layout. The click carries playlist data, and the card shows a play icon and, when
 * watched, a watched mark.
 */
@Composable
fun drawWatchableCell(data: CellData, allData: Data) {
    val config = data.config
    // The title falls back to an empty string; external is passed through even when null.
    val defaultCategoryTitle = data.cardData.title ?: ""
    val defaultCategoryExternal = data.cardData.external
    // Every video's external is mapped, with null replaced by an empty string so positions stay
    // aligned with allData.videos. The list itself is null when videos is null.
    val playlist = allData.videos?.map { it.external ?: "" }

    // Passing clickItem hands the tap handler the title, the playlist and the two widget flags
    // taken from config.
    renderClickableCell(
        data = data,
        clickItem = ClickItemData(
            title = defaultCategoryTitle,
            external = defaultCategoryExternal,
            externalList = playlist,
            isActiveTiak = config.widget.isActiveTiak,
            isVideoPlaylist = config.widget.isPlaylist
        )
    ) { cellData ->
        Row(modifier = Modifier.height(IntrinsicSize.Max), verticalAlignment = Alignment.CenterVertically) {
            CellImage(cellData)

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = if (config.image.padding.right > 0) 0.dp else adaptiveDp(4f),
                        top = if (config.image.padding.top > 0) configDp(config.image.padding.top) else adaptiveDp(0.25f),
                        end = adaptiveDp(2f),
                        bottom = if (config.image.padding.bottom > 0) configDp(config.image.padding.bottom) else adaptiveDp(0.25f)
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // Category, title, play icon and watched marks are all overlaid in one Box and
                // separated only by their alignment: top-start, center-start, top-end and
                // bottom-end.
                Box(modifier = Modifier.align(Alignment.TopStart)) {
                    renderCategory(cellData, Modifier.align(Alignment.TopStart))
                }

                Box(modifier = Modifier.align(Alignment.CenterStart)) {
                    renderTitle(cellData, Modifier.align(Alignment.CenterStart))
                }

                Image(
                    painterResource(DrawableResources.play),
                    "play_logo",
                    Modifier.align(Alignment.TopEnd).size(adaptiveDp(6f))
                )

                val cardId = cellData.cardData.id ?: ""

                // The preferences file name is built from the current brand's name. It is read on
                // every composition of this cell.
                val preferences = App.instance.getSharedPreferences("sp_" + currentBrand().name, Context.MODE_PRIVATE)
                val watchedJson = preferences.getString("WATCHED_VIDEOS", "") as String
                // An empty string, which is also the default for a missing key, gives an empty
                // array without calling Gson.
                val watchedVideos: Array<WatchedVideoData> = if (watchedJson.isEmpty()) {
                    emptyArray()
                } else {
                    Gson().fromJson(watchedJson, Array<WatchedVideoData>::class.java)
                }

                // find watched video data with the card's id
                val watchedVideo = watchedVideos.find { it.id == cardId }
                // A mark needs both a matching id and isWatched. A card with no id is looked up
                // with an empty id.
                if (watchedVideo != null && watchedVideo.isWatched) {
                    Column(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(DrawableResources.ic_watched_checkmark),
                            "watched_check_mark",
                            Modifier.size(adaptiveDp(4f))
                        )

                        Image(
                            painterResource(DrawableResources.ic_watched_text),
                            "watched_text",
                            Modifier.heightIn(max = adaptiveDp(8f)),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }
}
