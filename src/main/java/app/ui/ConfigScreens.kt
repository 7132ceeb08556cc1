/*
 * Renders a configurable info bar: an optional exchange strip on top, a row of city, weather and
 * prayer cells, and under them an expanded prayer-times or weather list. InfoBarTemplate composes
 * all the others. It takes the frame from Data.config and the cells from Data.infoBar, and it
 * starts prayer and weather fetching on lifecycle resume. The cells and lists share the
 * HomeStateViewModel that the template passes down. A prayer-cell tap copies prayer times into it
 * and toggles isBusy, a weather-cell tap copies the forecast and toggles isRefreshing, and the
 * template shows the list whose flag is set. The city cell opens a dropdown whose choice is pushed
 * into the prayer and weather view models.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.components.ContentBox
import app.ui.components.InfoBarCell
import app.ui.components.LoadingIndicator
import app.ui.modifier.noRippleClickable
import app.ui.helpers.WidthSpacer
import app.ui.helpers.cellSpacing
import ui.scaledSp
import app.ui.theme.LocalInfoBarColors
import app.ui.theme.appFontFamily
import app.menu.DateFormats
import app.menu.Result
import com.brivotor.core.R
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.InfoBar
import com.brivotor.core.domain.model.PrayInfo
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.isDarkTheme
import app.home.viewmodel.ExchangeViewModel
import app.home.viewmodel.HomeStateViewModel
import app.home.viewmodel.PrayTimeViewModel
import app.home.viewmodel.WeatherViewModel
import java.text.ParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the city cell. A tap opens the dropdown only when the bar has at least one city entry, so
 * a bar with no cities ignores taps. A missing config falls back to a default Config.
 */
@Composable
fun CitiesInfoBar(
    infoBar: InfoBar,
    viewModel: HomeStateViewModel,
) {
    val config = infoBar.config ?: Config()
    val isOpen = remember { mutableStateOf(false) }

    val prayViewModel: PrayTimeViewModel = hiltViewModel()
    val cities = infoBar.cities ?: arrayListOf()
    // This runs on every recomposition, so the view model's list always mirrors this bar's cities.
    // hiltViewModel() without a key returns the instance held by the current ViewModelStoreOwner,
    // so PrayTimeViewModel users elsewhere in this file under the same owner see this list too.
    prayViewModel.cities = cities

    // The loading slot gets a fixed false, so this cell never signals loading.
    InfoBarCell(
        modifier = Modifier.noRippleClickable {
            if (prayViewModel.cities.isNotEmpty()) {
                isOpen.value = true
            }
        },
        config = config,
        content = {
            CitiesWidget(
                config = config,
                viewModel = viewModel,
                prayViewModel = prayViewModel,
                isOpen = isOpen,
            )
        },
        loadingContent = { LoadingIndicator(isLoading = false) },
    )
}

/**
 * Draws the selected city name with a down arrow and, while isOpen is true, a dropdown of all
 * cities. The selection lives in the prayer view model's selectedCityId; selected is a local copy
 * used for immediate display.
 */
@Composable
fun CitiesWidget(
    config: Config,
    viewModel: HomeStateViewModel,
    prayViewModel: PrayTimeViewModel,
    isOpen: MutableState<Boolean>,
) {
    val weatherViewModel: WeatherViewModel = hiltViewModel()
    // The weather view model's cityId is set to this constant on every recomposition of the
    // widget. Dropdown choices reach it through setCityId instead.
    weatherViewModel.cityId = 4
    // The initial selection is looked up once by id. find returns null when no entry matches,
    // which makes the label below fall back.
    val selected = remember {
        mutableStateOf(prayViewModel.cities.find { it?.id == prayViewModel.selectedCityId.intValue })
    }
    val scrollState = rememberScrollState()
    prayViewModel.filterCities("")

    ContentBox(modifier = Modifier.fillMaxSize()) {
        val cityId = prayViewModel.selectedCityId.intValue
        // Keyed on the id, so the local selection is looked up again whenever selectedCityId
        // changes, whether from this dropdown or elsewhere. Reading intValue above also subscribes
        // this scope to the id.
        LaunchedEffect(cityId) {
            selected.value = prayViewModel.cities.find { it?.id == cityId }
        }
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This is the fixed fallback label, used when nothing is selected or the stored id
            // matches no entry.
            val cityName = selected.value?.name ?: "İSTANBUL"
            Text(
                text = cityName,
                modifier = Modifier.weight(1f),
                color = LocalInfoBarColors.current.infoBarPrimaryText,
                fontSize = UiHelper.toSp(UiHelper.dpToPx(3.0f)),
                fontFamily = appFontFamily("bold"),
                lineHeight = 3.0f.scaledSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            WidthSpacer(0.5f, Modifier)
            Image(
                painter = painterResource(R.drawable.pray_time_down),
                contentDescription = "",
                modifier = Modifier
                    .width(UiHelper.dpToPx(2.0f))
                    .height(UiHelper.dpToPx(1.25f)),
                alignment = Alignment.CenterEnd,
                colorFilter = ColorFilter.tint(LocalInfoBarColors.current.infoBarPrimaryText),
            )
        }
    }

    // The menu is composed only while open. So the effect below leaves composition on close and
    // starts again on the next open.
    if (isOpen.value) {
        // Opening this menu can happen while an expanded list is showing under the bar; the effect
        // below closes it.
        DropdownMenu(
            expanded = isOpen.value,
            onDismissRequest = { isOpen.value = false },
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .width(UiHelper.scaledDp(50f))
                .heightIn(max = (UiHelper.screenHeight() * 0.2f).dp)
                .background(LocalInfoBarColors.current.dropdownBackground)
                .width(IntrinsicSize.Min),
            scrollState = scrollState,
        ) {
            ContentBox(modifier = Modifier.padding(horizontal = UiHelper.dpToPx(2.0f))) {
                HorizontalDivider()
            }
            ContentBox {
                // The city items go in a separate box below the divider.
                CitiesSelectEffect(prayViewModel, weatherViewModel, isOpen, selected)
            }
        }

        // Each time the menu opens: collapse any expanded list and scroll back to the top.
        LaunchedEffect(Unit) {
            // Closes whichever expanded list is showing under the bar. The prayer and weather tap
            // handlers each clear the other flag before toggling their own, so through them at
            // most one flag is set at a time.
            if (viewModel.isRefreshing.value) {
                viewModel.isRefreshing.value = false
            } else if (viewModel.isBusy.value) {
                viewModel.isBusy.value = false
            }
            // Scrolling by minus the current offset lands on zero. For example, an offset of 240
            // px becomes scrollBy(-240).
            scrollState.scrollBy(-scrollState.value.toFloat())
        }
    }
}

/**
 * Lists every non-null city as a menu item. A click updates the shown label at once, forwards the
 * id to both view models only when it is non-null, and closes the menu. A city with a null id
 * still changes the label but leaves both view models on their previous city.
 */
@Composable
private fun CitiesSelectEffect(
    prayViewModel: PrayTimeViewModel,
    weatherViewModel: WeatherViewModel,
    isOpen: MutableState<Boolean>,
    selected: MutableState<InfoBar.CityList?>,
) {
    Column {
        prayViewModel.cities.forEach { city ->
            if (city != null) {
                DropdownMenuItem(
                    text = { Text(city.name ?: "") },
                    onClick = {
                        selected.value = city
                        city.id?.let {
                            // The prayer selection changes selectedCityId, which the
                            // LaunchedEffect in CitiesWidget watches to keep selected in step.
                            prayViewModel.selectCity(it)
                            weatherViewModel.setCityId(it)
                        }
                        isOpen.value = false
                    },
                )
            }
        }
    }
}

/**
 * Shows the exchange strip as a horizontal list from ExchangeViewModel. Its timer is started
 * through setApiPath on resume and stopped on pause and when the strip leaves composition. The
 * cell takes no clicks.
 */
@Composable
fun ExchangeInfoBar(
    infoBar: InfoBar,
) {
    val config = infoBar.config ?: Config()

    val exchangeViewModel: ExchangeViewModel = hiltViewModel()
    // The configured interval is multiplied by 1000 on every recomposition; for example, 15
    // becomes 15000.
    exchangeViewModel.refreshInterval = config.widget.interval * 1000L
    val timerApiPath = config.widget.timerApiPath
    val lifecycleOwner = LocalLifecycleOwner.current

    ContentBox {
        // Keyed on the owner and the path, so a new timerApiPath disposes the old observer,
        // stopping the timer, and registers a new one. A newly added lifecycle observer is brought
        // up to the current state, so if the screen is already resumed, setApiPath runs right
        // away.
        DisposableEffect(lifecycleOwner, timerApiPath) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> exchangeViewModel.setApiPath(timerApiPath)
                    Lifecycle.Event.ON_PAUSE -> exchangeViewModel.stopTimer()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Stopping here as well covers leaving composition while still resumed, when the
                // removed observer gets no ON_PAUSE.
                exchangeViewModel.stopTimer()
            }
        }
    }

    InfoBarCell(
        config = config,
        isClickable = false,
        content = {
            val items = exchangeViewModel.exchanges.toList()
            if (items.isNotEmpty()) {
                LazyRow(
                    contentPadding = config.widget.padding.toPaddingValues(),
                    horizontalArrangement = Arrangement.spacedBy(UiHelper.dpToPx(3.5f)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Items are keyed by position only, so if the list is reordered, cells are
                    // rebound by index.
                    items(items.size) { index ->
                        ExchangeItemCell(items, config)(index)
                    }
                }
            }
        },
        loadingContent = {
            LoadingIndicator(isLoading = exchangeViewModel.requestState.collectAsState().value == Result.Loading)
        },
    )
}

/**
 * Draws a thin vertical rule between cells. It fills the row height and is inset by the vertical
 * padding. Because background comes after padding in the chain, the colour fills only the inset
 * area. fillMaxHeight needs the parent row to have a bounded height, which InfoBarTemplate gives
 * it with IntrinsicSize.Min.
 */
@Composable
fun InfoBarSeparator() {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(UiHelper.dpToPx(0.25f))
            .padding(vertical = UiHelper.dpToPx(2.0f))
            .background(LocalInfoBarColors.current.infoBarDivider),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalDivider(
            modifier = Modifier.fillMaxSize(),
            color = LocalInfoBarColors.current.infoBarDivider,
        )
    }
}

/**
 * Prayer cell: shows the prayer message and countdown, and a tap toggles the prayer-times list
 * under the bar.
 */
@Composable
fun PrayerInfoBar(
    infoBar: InfoBar,
    viewModel: HomeStateViewModel,
) {
    val prayViewModel: PrayTimeViewModel = hiltViewModel()
    val config = infoBar.config ?: Config()

    // Highlights the cell while its list is expanded (isBusy); otherwise the theme-dependent
    // colours from config apply.
    val cellModifier = if (viewModel.isBusy.value) {
        Modifier.background(LocalInfoBarColors.current.infoBarExpandedBackground)
    } else {
        UiHelper.themedBackground(Modifier, config.cell.bgColorDark, config.cell.bgColorLight)
    }

    InfoBarCell(
        modifier = cellModifier.noRippleClickable {
            // All these writes happen in one click handler, so the next recomposition sees them
            // together. Prayer times are copied at tap time, and clearing weatherList and
            // isRefreshing closes any open weather list.
            viewModel.config.value = config
            viewModel.weatherList.value = null
            viewModel.prayTimes.value = prayViewModel.prayInfo.value?.prayTimes
            viewModel.isRefreshing.value = false
            // Flipping the flag means a second tap closes the list again.
            viewModel.isBusy.value = !viewModel.isBusy.value
        },
        config = config,
        content = {
            val prayInfo = prayViewModel.prayInfo.value
            if (prayInfo != null) {
                // The row appears only once prayInfo has loaded; before that, only the loading
                // slot can show anything.
                PrayInfoRow(config, prayViewModel, prayInfo, viewModel)
            }
        },
        loadingContent = { LoadingIndicator(isLoading = prayViewModel.isLoading.value) },
    )
}

/**
 * Renders the expanded prayer-times row from HomeStateViewModel. Nothing is drawn until a
 * prayer-cell tap has set both config and prayTimes. Null entries are skipped, and each entry
 * shows its label above its time.
 */
@Composable
fun PrayTimesList(
    infoBarVM: HomeStateViewModel,
) {
    if (infoBarVM.config.value != null) {
        val value = infoBarVM.prayTimes.value
        if (value != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalInfoBarColors.current.infoBarExpandedBackground)
                    .padding(vertical = UiHelper.dpToPx(1.0f))
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                value.forEach { listItem ->
                    if (listItem != null) {
                        Column(
                            verticalArrangement = Arrangement.SpaceEvenly,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = listItem.text ?: "",
                                color = LocalInfoBarColors.current.infoBarSecondaryText,
                                fontSize = UiHelper.toSp(UiHelper.dpToPx(3.0f)),
                                fontFamily = appFontFamily("medium"),
                                lineHeight = 3.0f.scaledSp(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            ContentBox {
                                val date = listItem.date ?: ""
                                // Each date is parsed with the server format and re-formatted with
                                // the time format. A missing or unparseable date throws
                                // ParseException, which is caught, so that entry's time shows
                                // blank.
                                val time = try {
                                    DateFormats.serverDateFormat.parse(date)?.let { DateFormats.timeFormat.format(it) }
                                } catch (e: ParseException) {
                                    null
                                }
                                Text(
                                    text = time ?: "",
                                    color = LocalInfoBarColors.current.infoBarAccent,
                                    fontSize = UiHelper.toSp(UiHelper.dpToPx(4.0f)),
                                    fontFamily = appFontFamily("bold"),
                                    lineHeight = 4.0f.scaledSp(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out a mosque icon, the message and the countdown, then an arrow whose direction follows
 * isBusy, that is, whether the prayer-times list is expanded.
 */
@Composable
fun PrayInfoRow(
    config: Config,
    prayViewModel: PrayTimeViewModel,
    info: PrayInfo,
    viewModel: HomeStateViewModel,
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.pray_time_mosque),
                    contentDescription = "",
                    modifier = Modifier.width(UiHelper.dpToPx(6.0f)),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(LocalInfoBarColors.current.infoBarAccent),
                )
                Spacer(modifier = Modifier.width(UiHelper.dpToPx(1.0f)))
                // Takes the remaining width, so the arrow stays at the end and a long message
                // ellipsizes.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = info.message ?: "",
                        color = LocalInfoBarColors.current.infoBarSecondaryText,
                        fontSize = UiHelper.toSp(UiHelper.dpToPx(3.0f)),
                        fontFamily = appFontFamily("medium"),
                        lineHeight = 3.0f.scaledSp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    ContentBox {
                        Box {
                            ContentBox {
                                // Each countdown part is zero-padded to two digits; for example, 1
                                // h 5 min 9 s gives 01:05:09.
                                Text(text = prayViewModel.prayCountdown.run { "%02d:%02d:%02d".format(hours, minutes, seconds) })
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.width(UiHelper.dpToPx(0.5f)))
                ContentBox {
                    Image(
                        painter = painterResource(
                            if (viewModel.isBusy.value) R.drawable.exchange_up else R.drawable.exchange_down
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .width(UiHelper.dpToPx(2.0f))
                            .height(UiHelper.dpToPx(1.25f)),
                        alignment = Alignment.CenterEnd,
                        colorFilter = ColorFilter.tint(LocalInfoBarColors.current.infoBarPrimaryText),
                    )
                }
            }
        }
    }
}

/**
 * Builds the whole bar from Data. Nothing renders when data.config is null.
 */
@Composable
fun InfoBarTemplate(data: Data) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val infoBarViewModel: HomeStateViewModel = hiltViewModel()
    val prayViewModel: PrayTimeViewModel = hiltViewModel()
    val weatherViewModel: WeatherViewModel = hiltViewModel()

    // Resuming fetches prayer times and weather, and pausing stops the prayer countdown. A newly
    // added observer is brought up to the current lifecycle state, so the first composition of a
    // resumed screen fetches at once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    prayViewModel.fetchPrayTime()
                    weatherViewModel.getWeather()
                }
                Lifecycle.Event.ON_PAUSE -> prayViewModel.stopCountdown()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val config = data.config
    if (config != null) {
        val borderIsActive = config.cell.borderIsActive
        val activeBorderColor = UiHelper.parseColor(config.cell.borderColor)
        // When inactive, the border keeps its shape but gets a transparent colour and, below, zero
        // width.
        val borderColor = if (borderIsActive) activeBorderColor else Color.Transparent
        val boxModifier = UiHelper.applyPadding(
            UiHelper.themedBackground(
                Modifier.fillMaxWidth(),
                config.widget.bgColorDark,
                config.widget.bgColorLight,
            ),
            config.widget.padding,
        )
        val activeBorderWidth = UiHelper.dpToPx(0.25f)
        val borderWidth = if (config.cell.borderIsActive) activeBorderWidth else 0.dp
        val border = BorderStroke(borderWidth, borderColor)
        // The radius is given in quarter units and converted by quarterUnitsToDp. The inner Column
        // clips with the same shape, so cell backgrounds do not paint past the rounded border.
        val shape = RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius))

        ContentBox(modifier = boxModifier.border(border, shape)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius))),
                verticalArrangement = cellSpacing(config),
            ) {
                ConfigWidgetContent(config)
                val infoBars = data.infoBar
                if (infoBars != null) {
                    // Only the first active bar with exchange data is shown, and break stops after
                    // it. The divider checks the size of the whole infoBar list, inactive entries
                    // included, so a list with a single entry gets no divider.
                    for (item in infoBars) {
                        if (item.isActive == true && item.exchange != null) {
                            ExchangeInfoBar(item)

                            if (infoBars.size > 1) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(UiHelper.dpToPx(0.25f)),
                                    color = LocalInfoBarColors.current.infoBarDivider,
                                )
                            }
                            break
                        }
                    }
                }

                ContentBox {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min),
                        horizontalArrangement = cellSpacing(config),
                    ) {
                        // Every active non-exchange bar gets an equal-width slot, with a separator
                        // before every slot except the first. The cell type is chosen in this
                        // order: cities, then weather, then prayer as the fallback, so a bar with
                        // both cities and weather is drawn as a city cell. For example, three
                        // active bars carrying cities, weather and neither become city | weather |
                        // prayer.
                        data.infoBar
                            ?.filter { it.isActive == true && it.exchange == null }
                            ?.forEachIndexed { index, bar ->
                                if (index > 0) {
                                    InfoBarSeparator()
                                }
                                Box(modifier = Modifier.weight(1f)) {
                                    when {
                                        bar.cities != null -> CitiesInfoBar(bar, infoBarViewModel)
                                        bar.weather != null -> WeatherInfoBar(bar, infoBarViewModel)
                                        else -> PrayerInfoBar(bar, infoBarViewModel)
                                    }
                                }
                            }
                    }
                }
                ContentBox {
                    // The lists follow the shared flags set by the cell taps. Both would render if
                    // both flags were true, but each tap handler clears the other flag first.
                    if (infoBarViewModel.isBusy.value) {
                        PrayTimesList(infoBarViewModel)
                    }
                    if (infoBarViewModel.isRefreshing.value) {
                        WeatherList(infoBarViewModel)
                    }
                }
            }
        }
    }
}

/**
 * Weather cell: shows today's weather, and a tap toggles the weather list. Nothing renders when
 * the bar has no config.
 */
@Composable
fun WeatherInfoBar(infoBar: InfoBar, viewModel: HomeStateViewModel) {
    val weatherViewModel: WeatherViewModel = hiltViewModel()
    // Runs once each time the cell enters composition, launched on the IO dispatcher.
    // InfoBarTemplate also calls getWeather on every resume.
    LaunchedEffect(Unit) {
        launch(Dispatchers.IO) {
            weatherViewModel.getWeather()
        }
    }
    val config = infoBar.config
    if (config != null) {
        val cellModifier = if (viewModel.isRefreshing.value) {
            Modifier.background(LocalInfoBarColors.current.infoBarExpandedBackground)
        } else {
            UiHelper.themedBackground(Modifier, config.cell.bgColorDark, config.cell.bgColorLight)
        }

        InfoBarCell(
            modifier = cellModifier.noRippleClickable {
                // Mirrors the prayer cell's handler: the forecast is copied at tap time, prayer
                // state is cleared so only the weather list can show, and a second tap closes it.
                viewModel.config.value = config
                viewModel.prayTimes.value = null
                viewModel.weatherList.value = weatherViewModel.weather.value?.weather
                viewModel.isBusy.value = false
                viewModel.isRefreshing.value = !viewModel.isRefreshing.value
            },
            config = config,
            content = { TodayWeather(weatherViewModel, config, viewModel) },
            loadingContent = { LoadingIndicator(isLoading = weatherViewModel.loading.value) },
        )
    }
}

/**
 * Renders the expanded forecast row: for each non-null day, an icon, then the day name above the
 * maximum temperature. Nothing is drawn until a weather-cell tap has set both config and
 * weatherList.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WeatherList(
    infoBarVM: HomeStateViewModel,
) {
    if (infoBarVM.config.value != null) {
        val value = infoBarVM.weatherList.value
        if (value != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalInfoBarColors.current.infoBarExpandedBackground)
                    .padding(vertical = UiHelper.dpToPx(1.0f))
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                value.forEach { item ->
                    if (item != null) {
                        val useDark = isDarkTheme()
                        // The icon URL is chosen by theme. A null or empty URL shows the local
                        // placeholder, and the async painter is still created, with an empty
                        // string in place of null.
                        val iconUrl = if (useDark) item.iconDark else item.icon
                        val isIconEmpty = iconUrl.isNullOrEmpty()
                        val placeholder = painterResource(R.drawable.nav_home)
                        val imagePainter = rememberAsyncImagePainter(iconUrl ?: "")
                        Image(
                            painter = if (isIconEmpty) placeholder else imagePainter,
                            contentDescription = "",
                            modifier = Modifier
                                .size(UiHelper.dpToPx(8.0f))
                                .padding(end = UiHelper.dpToPx(0.5f)),
                            colorFilter = ColorFilter.tint(LocalInfoBarColors.current.infoBarWeatherText),
                        )
                        Column {
                            Text(
                                text = item.dayName ?: "",
                                modifier = Modifier.basicMarquee(),
                                color = LocalInfoBarColors.current.infoBarDayText,
                                fontSize = UiHelper.toSp(UiHelper.dpToPx(3.0f)),
                                fontFamily = appFontFamily("bold"),
                                textAlign = TextAlign.Start,
                                lineHeight = 3.0f.scaledSp(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Text(
                                text = (item.max ?: "").toString() + "°",
                                color = LocalInfoBarColors.current.infoBarWeatherText,
                                fontSize = UiHelper.toSp(UiHelper.dpToPx(4.0f)),
                                fontFamily = appFontFamily("bold"),
                                textAlign = TextAlign.Start,
                                lineHeight = 4.0f.scaledSp(),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Today's weather inside the cell: an icon, a localized today label above today's maximum, then an
 * arrow that points up while the weather list is expanded. Nothing in the row draws until the
 * weather has data for today.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TodayWeather(
    weatherViewModel: WeatherViewModel,
    config: Config,
    viewModel: HomeStateViewModel,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val value = weatherViewModel.weather.value?.today?.weather
        if (value != null) {
            val useDark = isDarkTheme()
            // The icon is picked the same way as in WeatherList, with the placeholder used when
            // the themed URL is null or empty.
            val iconUrl = if (useDark) value.iconDark else value.icon
            val isIconEmpty = iconUrl.isNullOrEmpty()
            val placeholder = painterResource(R.drawable.nav_home)
            val imagePainter = rememberAsyncImagePainter(iconUrl ?: "")
            Image(
                painter = if (isIconEmpty) placeholder else imagePainter,
                contentDescription = "",
                modifier = Modifier.size(UiHelper.dpToPx(8.0f)),
                colorFilter = ColorFilter.tint(LocalInfoBarColors.current.infoBarWeatherText),
            )
            Spacer(modifier = Modifier.width(UiHelper.dpToPx(0.5f)))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.today),
                    modifier = Modifier.basicMarquee(),
                    color = LocalInfoBarColors.current.infoBarDayText,
                    fontSize = UiHelper.toSp(UiHelper.dpToPx(3.0f)),
                    fontFamily = appFontFamily("bold"),
                    textAlign = TextAlign.Start,
                    lineHeight = 3.0f.scaledSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = (value.max ?: "").toString() + "°",
                    modifier = Modifier.basicMarquee(),
                    color = LocalInfoBarColors.current.infoBarWeatherText,
                    fontSize = UiHelper.toSp(UiHelper.dpToPx(4.0f)),
                    fontFamily = appFontFamily("bold"),
                    textAlign = TextAlign.Start,
                    lineHeight = 4.0f.scaledSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            Spacer(modifier = Modifier.width(UiHelper.dpToPx(0.5f)))
            ContentBox {
                Image(
                    painter = painterResource(
                        if (viewModel.isRefreshing.value) R.drawable.exchange_up else R.drawable.exchange_down
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .width(UiHelper.dpToPx(2.0f))
                        .height(UiHelper.dpToPx(1.25f)),
                    alignment = Alignment.CenterEnd,
                    colorFilter = ColorFilter.tint(LocalInfoBarColors.current.infoBarIconTint),
                )
            }
        }
    }
}
