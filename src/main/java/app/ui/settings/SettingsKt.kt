/*
 * Builds the settings screen: a list of rows taken from the global view model's menu items, with
 * pages drawn over that list when a row is opened. SettingsEntry creates the view model and a
 * dialog flag and hands them to SettingsContent, which picks each row's composable by its type: a
 * font-size slider, a version row, or a generic row that may carry a switch or an arrow. One float
 * slider state is shared by every row, so moving the slider rescales all titles at once. Each
 * MenuItem's visibilityState is set by the row click and read by the page layer to decide what to
 * show. The pages are a notification-series editor, a consent popup, a popup screen, or a web page
 * whose URL is assembled from device details.
 */
package app.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Build
import android.telephony.TelephonyManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import ui.screen.builder.NotificationViewModel
import ui.screen.builder.CategoryContent as PopupScreen
import app.ui.theme.AppFonts
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors
import app.di.DrawableResources
import app.di.StringIds
import com.brivotor.core.App
import com.brivotor.core.domain.model.AllConfigItem
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Data
import com.brivotor.core.domain.model.Dimensions
import com.brivotor.core.domain.model.Firebase
import com.brivotor.core.domain.model.LayoutConfig
import com.brivotor.core.domain.model.LeftMenuModel
import com.brivotor.core.domain.model.MenuItem
import com.brivotor.core.domain.model.NavBarConfig
import com.brivotor.core.domain.model.Stats
import com.brivotor.core.domain.model.WebViewData
import com.brivotor.core.ui.templates.TemplateWebView
import com.brivotor.core.util.PlaybackUiState as GlobalsState
import com.brivotor.core.util.UiHelper
import com.brivotor.core.util.getAllConfigItems
import com.brivotor.core.util.getApiLinks
import com.brivotor.core.util.getDeviceId
import com.brivotor.core.util.getFontSizeSetting
import com.brivotor.core.util.getPackageInfo2
import com.brivotor.core.util.getScreenSize
import com.brivotor.core.util.getSettings
import com.brivotor.core.util.getThemeColor
import com.brivotor.core.util.isDarkTheme
import com.brivotor.core.util.isNetworkAvailable
import com.brivotor.core.util.saveFontSizeSetting
import com.brivotor.core.util.sendAnalyticsEvent
import com.brivotor.core.util.showMessage
import cp.AppColors
import ui.topbar.TopBar
import app.menu.GlobalsViewModel
import app.menu.NotificationItem as NotificationSettingsItem
import app.menu.Prefs
import app.menu.StatsEvent
import app.ui.modifier.noRippleClickable
import app.config2.brand
import app.config2.getPlatformId
import app.config2.ErrorMessages
import app.config2.LinkScheme
import app.config2.SettingKey
import app.ui.common.resolveColor as configColor
import ht.lineHeightForPercent
import app.ui.helpers.cellSpacing as widgetArrangement
import kotlin.math.roundToInt
import consent.KvkkPopup
import settings.SettingsPanel as SettingsDialog
import container.ScreenContainer
import app.ui.skeleton.ThemedSurface as ContentContainer
import app.ui.skeleton.LogEntry
import app.home.NewsMenuViewModel

/**
 * Lays out the settings list and, above it, every page whose item is marked visible. Configuration
 * comes from the global view model's menu items and from the config lookup for the settings
 * category link. The nav bar config found here is pushed to the view model on resume and is also
 * handed to the notification page.
 */
@Composable
fun SettingsContent(
    theme: ThemeColors,
    showSettingsDialog: MutableState<Boolean>,
    globalsVM: GlobalsViewModel
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Font size step from the saved setting, remembered for the life of this composable. The same
    // state object goes to every row, so they all resize while the slider moves.
    val stateSlider = remember { mutableFloatStateOf(getFontSizeSetting().toFloat()) }
    // Push token read once from the brand-specific preferences file, or an empty string when
    // absent. It is passed to the switch rows and into the contact-us URL.
    val token = remember {
        val sharedPreferences = App.instance.getSharedPreferences("sp_${brand.name}", Context.MODE_PRIVATE)
        mutableStateOf(sharedPreferences.getString("token", "") as String)
    }
    // The list starts empty and the config starts as a default Config, so the screen still renders
    // when no menu model carries settings.
    var list: List<MenuItem> = arrayListOf()
    var generalConfig = Config()

    // Every model is visited, so the last one with non-null settings supplies the rows. Its config
    // replaces the current one only when non-null; otherwise a config from an earlier match, or
    // the default, stays.
    globalsVM.state.menuItems.forEach { settingMenuModel: LeftMenuModel ->
        val settings = settingMenuModel.settings
        if (settings != null) {
            list = settings
            settingMenuModel.config?.let { generalConfig = it }
        }
    }

    // Both lookups use the settings category link. With no config items both stay null: the nav
    // bar update then passes null and the background color is left unchanged.
    val allConfigItem: ArrayList<AllConfigItem>? = getAllConfigItems()
    val navBarConfig: NavBarConfig? = allConfigItem?.let { UiHelper.findNavBarConfig(getApiLinks().categorySettings, it) }
    val layoutConfig: LayoutConfig? = allConfigItem?.let { UiHelper.findLayoutConfig(getApiLinks().categorySettings, it) }

    ContentContainer {
        // Keyed on the lifecycle owner, so the observer is re-registered if the owner changes and
        // is removed on dispose. A new observer on an already resumed lifecycle is brought up to
        // the current state and receives ON_RESUME. The nav bar is therefore applied on first show
        // as well as on every later resume.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    globalsVM.updateNavBar(navBarConfig)
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    layoutConfig?.let {
        // Written during composition, so the list background below follows the layout config's
        // dark or light color as chosen by getThemeColor.
        globalsVM.state.backgroundColor = getThemeColor(it.bgColorDark, it.bgColorLight)
    }

	Box(modifier = Modifier) {
		// Padding values pass through UiHelper.quarterUnitsToDp from the general config. zIndex 1
		// keeps the list under the page layer, which uses zIndex 2.
		LazyColumn(
			modifier = Modifier
				.fillMaxSize()
				.background(globalsVM.state.backgroundColor)
				.zIndex(1f),
			contentPadding = PaddingValues(
				start = UiHelper.quarterUnitsToDp(generalConfig.widget.padding.left),
				top = UiHelper.quarterUnitsToDp(generalConfig.widget.padding.top),
				end = UiHelper.quarterUnitsToDp(generalConfig.widget.padding.right),
				bottom = UiHelper.quarterUnitsToDp(generalConfig.widget.padding.bottom)
			),
			verticalArrangement = widgetArrangement(generalConfig)
		) {
			// Row kind is chosen by item type. FONT_SIZE gets the slider, VERSION gets the app
			// info row with the hidden dialog trigger, and anything else becomes a generic row.
			items(list) { settingMenuItem: MenuItem ->
				when (settingMenuItem.type) {
					SettingKey.FONT_SIZE.value -> FontSizeRow(settingMenuItem, generalConfig, theme, stateSlider)
					SettingKey.VERSION.value -> AppInfoItem(settingMenuItem, generalConfig, theme, showSettingsDialog, stateSlider)
					else -> MenuRow(token.value, settingMenuItem, generalConfig, layoutConfig, stateSlider, globalsVM)
				}
			}
		}
		// Opened settings pages are drawn above the list
		ContentContainer(Modifier.zIndex(2f)) {
			// A copy sorted by each item's order, so several open pages compose in that order.
			// Only items whose visibilityState is true are drawn.
			val sortedList = ArrayList<MenuItem>().apply { addAll(list) }.sortedWith(compareBy<MenuItem> { it.order })
			sortedList.filter { it.visibilityState.value }.forEach { settingMenuItem: MenuItem ->
				BackHandler(enabled = true) {
					settingMenuItem.visibilityState.value = false
				}
				// The PAGE prefix is stripped before matching, so a page link ending in kvkk or
				// notifySettings opens those built-in pages. Any other value goes to
				// ContactUsSection with its prefix still intact, and that section checks its own
				// schemes.
				when (settingMenuItem.external.removePrefix(LinkScheme.PAGE.value)) {
					"kvkk" -> {
						// Dismissing the consent popup clears the flag of every item in the list,
						// not only this one.
						KvkkPopup(onDismiss = { list.forEach { it.visibilityState.value = false } })
					}
					"notifySettings" -> {
						NotificationSettings(settingMenuItem, navBarConfig, globalsVM)
					}
					else -> {
						ContactUsSection(settingMenuItem.visibilityState, settingMenuItem.external, token.value, generalConfig, globalsVM)
					}
				}
			}
		}
	}
}

/**
 * Toggle that flips the given state on each tap and slides a white thumb along a rounded track.
 */
@Composable
fun ToggleSwitch(switchOnState: MutableState<Boolean>) {
	// Every size here is a percentage of screen width, as converted by UiHelper.percentWidthToDp.
	val width = UiHelper.percentWidthToDp(10.0f)
	val height = UiHelper.percentWidthToDp(5.0f)
	val thumbSize = UiHelper.percentWidthToDp(4.0f)
	val thumbColorOn = AppColors.toggleOn
	val thumbColor = AppColors.toggleOff
	val thumbPadding = UiHelper.percentWidthToDp(0.5f)
	// The thumb center sits height/2 from either end. With the 10% by 5% track, the off center is
	// 0.5% + 2% = 2.5% of screen width and the on center is 10% − 2% − 0.5% = 7.5%, leaving a 0.5%
	// margin around the 4% thumb.
	val thumbOffset = (height / 2 - thumbPadding)

	ContentContainer {
		val targetOffset = if (switchOnState.value) {
			with(LocalDensity.current) { (width - thumbOffset - thumbPadding).toPx() }
		} else {
			with(LocalDensity.current) { (thumbPadding + thumbOffset).toPx() }
		}
		// Animates between the two x positions, in pixels, whenever the state flips.
		val animatePosition = animateFloatAsState(targetOffset)
		Canvas(
			modifier = Modifier
				.size(width, height)
				.pointerInput(Unit) {
					// pointerInput(Unit) keeps this block across recompositions. Because it reads
					// the same MutableState object each time, it always toggles the current value.
					detectTapGestures { switchOnState.value = !switchOnState.value }
				}
		) {
			// Track color follows the state at draw time. A corner radius of half the height makes
			// the ends round.
			drawRoundRect(
				color = if (switchOnState.value) thumbColorOn else thumbColor,
				cornerRadius = CornerRadius(height.toPx() / 2)
			)
			drawCircle(
				color = Color.White,
				radius = thumbSize.toPx() / 2,
				center = Offset(animatePosition.value, height.toPx() / 2)
			)
		}
	}
}

/**
 * Editor for per-series notification choices plus a master switch. Series load once when the page
 * enters composition. The choices are handed to saveSelectedSeries only when the page leaves
 * composition, while the master switch is written to preferences on each change.
 */
@Composable
fun NotificationSettings(item: MenuItem, navBarConfig: NavBarConfig?, globalsVM: GlobalsViewModel) {
    val scrollState = rememberScrollState()
    // Measured pixel height of the series column, used to size the dimming overlay to match.
    val columnHeight = remember { mutableIntStateOf(0) }
    val mutableList = remember {
        mutableStateListOf<NotificationSettingsItem>()
    }
    val context = Prefs.getPreferences()
    // Stored series string passed to the loader. It is read on each composition but consumed only
    // by the first-run effect below.
    val seriesList: String = context.getString("NOTIFICATION_SERIES_LIST", "") as String
    // Master switch, which defaults to true when no value has been stored.
    val mutableState = remember {
        mutableStateOf(Prefs.getPreferences().getBoolean("NOTIFICATION_SERIES_IS_ACTIVE", true))
    }
    val notificationViewModel: NotificationViewModel = hiltViewModel()
    val newsMenuViewModel: NewsMenuViewModel = hiltViewModel()

    // Replaces the global top bar with this page's title each time this composes.
    globalsVM.state.topBar.value = {
        TopBar(
            s = item.title,
            config = navBarConfig,
        )
    }
    DisposableEffect(Unit) {
        onDispose {
            // Runs when the page leaves composition, for example when its visibility flag is
            // cleared. It hands the current list and master switch to saveSelectedSeries.
            saveSelectedSeries(mutableList, mutableState, notificationViewModel, globalsVM, navBarConfig)
        }
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the list is filled only once each time the page enters composition.
        loadNotificationSettings(newsMenuViewModel, mutableList, seriesList)
    }
    ContentContainer {
        // Keyed on the switch value, so it also runs once at start and rewrites the stored value
        // unchanged.
        LaunchedEffect(mutableState.value) {
            Prefs.getPreferences().edit().putBoolean("NOTIFICATION_SERIES_IS_ACTIVE", mutableState.value).apply()
        }
    }

    Column(
        modifier = Modifier
            .padding(UiHelper.percentWidthToDp(2.0f))
            .fillMaxSize()
            .background(AppColors.notificationPanel, RoundedCornerShape(UiHelper.percentWidthToDp(3.0f)))
            .padding(UiHelper.percentWidthToDp(4.0f)),
        verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(3.0f))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.notificationRow, RoundedCornerShape(UiHelper.percentWidthToDp(4.0f)))
                .padding(UiHelper.percentWidthToDp(2.0f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(StringIds.notification_settings_series),
                modifier = Modifier.padding(start = UiHelper.percentWidthToDp(1.0f)),
                color = Color.White,
                fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4.0f)),
                fontFamily = AppFonts.fontWeightFromName("semiBold")
            )
            // Master switch; the overlay below reacts to its state.
            ToggleSwitch(mutableState)
        }

        Spacer(modifier = Modifier.height(UiHelper.percentWidthToDp(2.0f)))

        Text(
            text = stringResource(StringIds.notification_settings_title),
            modifier = Modifier.padding(start = UiHelper.percentWidthToDp(1.0f)),
            color = Color.White,
            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(3.5f)),
            fontFamily = AppFonts.fontWeightFromName("semiBold"),
            lineHeight = lineHeightForPercent(3.5f)
        )

        Box {
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .onGloballyPositioned { columnHeight.intValue = it.size.height },
                verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(3.0f))
            ) {
                // Each row toggles its own item's checked state. These edits stay in memory until
                // dispose.
                mutableList.forEach { notif ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.notificationRow, RoundedCornerShape(UiHelper.percentWidthToDp(4.0f)))
                            .padding(UiHelper.percentWidthToDp(2.0f)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = notif.model.name ?: "",
                            modifier = Modifier.padding(start = UiHelper.percentWidthToDp(1.0f)),
                            color = Color.White,
                            fontSize = UiHelper.dpToSp(UiHelper.percentWidthToDp(4.0f)),
                            fontFamily = AppFonts.fontWeightFromName("semiBold")
                        )
                        ToggleSwitch(notif.checked)
                    }
                }
            }
            // Dims the series list and blocks its touches while series notifications are off
            ContentContainer {
                // Overlay height in dp is the column's pixel height divided by the system density:
                // 900 px at density 3.0 gives 300 dp.
                if (!mutableState.value) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((columnHeight.intValue / Resources.getSystem().displayMetrics.density).dp)
                            .background(Color.Black.copy(alpha = 0.5f))
                            .noRippleClickable { }
                    )
                }
            }
        }
    }
}

/**
 * Shows the page behind a link. A link with the popup API scheme opens the popup screen for the
 * rest of the link. An internal link opens a web view on the contact-us URL, with a close icon.
 * Any other link renders only the background.
 */
@Composable
fun ContactUsSection(
	visibilityState: MutableState<Boolean>,
	external: String,
	token: String,
	config: Config,
	globalsVM: GlobalsViewModel
) {
	// Base URL and pid come from the settings object and form the start of the URL.
	val settings = getSettings()
	val base = settings.contactUs.baseUrl
	val pid = settings.contactUs.pid
	val state = globalsVM.state
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(state.backgroundColor)
	) {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.background(state.backgroundColor),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			ScreenContainer {
				if (external.startsWith(LinkScheme.POPUP_API_LINK.value)) {
					val popupKey = external.removePrefix(LinkScheme.POPUP_API_LINK.value)
					PopupScreen(popupKey)
				} else {
					if (external.startsWith(LinkScheme.INTERNAL.value)) {
						Column(modifier = Modifier.fillMaxSize()) {
							// The close icon clears only this page's visibility flag, which
							// removes the page from the layer in SettingsContent.
							Image(
								painter = painterResource(DrawableResources.svg_common_exit),
								contentDescription = "",
								modifier = Modifier
									.padding(UiHelper.percentWidthToDp(1.5f))
									.size(UiHelper.percentWidthToDp(7.0f))
									.align(Alignment.End)
									.noRippleClickable { visibilityState.value = false },
								colorFilter = ColorFilter.tint(configColor(config, config.title.fontColorDark))
							)
							val context = LocalContext.current
							val mobileOperator = stringResource(StringIds.contact_us_operator)
							val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
							val mobileOperatorName = stringResource(StringIds.contact_us_operator_non)
							// Default operator label, kept when the SIM reports an empty operator
							// name.
							var operatorName = mobileOperatorName
							if (telephonyManager.simOperatorName.isNotEmpty()) {
								operatorName = telephonyManager.simOperatorName
							}
							val pushToken = stringResource(StringIds.contact_us_push_token)
							val appVersion = stringResource(StringIds.contact_us_app_version)
							val deviceModel = stringResource(StringIds.contact_us_device_model)
							val appRef = stringResource(StringIds.contact_us_app_ref)
							val platformId = getPlatformId()
							val internetTitle = stringResource(StringIds.contact_us_internet)
							val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

							// Cellular is checked first, so a network with several transports
							// reports mobile. No active network, or no capabilities for it, gives
							// the "none" string.
							val internetType = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { capabilities ->
								when {
									capabilities.hasTransport(TRANSPORT_CELLULAR) -> stringResource(StringIds.contact_us_internet_mobile)
									capabilities.hasTransport(TRANSPORT_WIFI) -> stringResource(StringIds.contact_us_internet_wifi)
									capabilities.hasTransport(TRANSPORT_ETHERNET) -> stringResource(StringIds.contact_us_internet_mobile)
									else -> stringResource(StringIds.contact_us_internet_non)
								}
							} ?: stringResource(StringIds.contact_us_internet_non)

							val osVersion = stringResource(StringIds.contact_us_os)
							val osVersionValue = android.os.Build.VERSION.SDK_INT
							val deviceId = stringResource(StringIds.contact_us_device_id)
							val screenSize = stringResource(StringIds.contact_us_screen_size)
							val screenSizeValue= getScreenSize()
							// The dark-mode flag is appended only in dark theme; in light theme
							// nothing is added.
							val darkmode = if (isDarkTheme()) "&dark=1" else ""
							// Each value follows the string resource read for it above, so those
							// resources supply the text between the values. For example, in dark
							// theme the URL ends with the screen size value followed by &dark=1.
							val url = StringBuilder()
								.append(base)
								.append(pid)
								.append(mobileOperator).append(operatorName)
								.append(pushToken).append(token)
								.append(appVersion).append(getPackageInfo2().versionName ?: "")
								.append(deviceModel).append(Build.MODEL)
								.append(appRef).append(platformId)
								.append(internetTitle).append(internetType)
								.append(osVersion).append(osVersionValue)
								.append(deviceId).append(getDeviceId())
								.append(screenSize).append(screenSizeValue)
								.append(darkmode)
								.toString()
							// Connectivity is checked when this composes. When offline, no web
							// view is shown and the message is raised once.
							if (isNetworkAvailable()) {
								// Keyed on the URL, so the analytics event and the track entry are
								// sent once per distinct URL rather than on every recomposition.
								LaunchedEffect(url) {
									sendAnalyticsEvent(
										event = StatsEvent(
											stats = Stats(
												firebase = Firebase(
													event = com.brivotor.core.domain.model.Event(
														dimensions = Dimensions(
															title = url,
															clickType = "internal"
														)
													)
												)
											)
										)
									)
									// Also records the URL in the global track list, as both
									// fields of the entry.
									GlobalsState.tracks.add(LogEntry(url, url))
								}
								TemplateWebView(data = Data(true, null, webView = WebViewData(-1, -1, "", url)))
							} else {
								LaunchedEffect(Unit) {
									showMessage(ErrorMessages.errorNoInternet)
								}
							}
						}
					}
				}
			}
		}
	}
}

/**
 * Card with the font-size title, a description, and a slider over the shared step state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontSizeRow(item: MenuItem, config: Config, theme: ThemeColors, stateSlider: MutableFloatState) {
    val padding = UiHelper.percentWidthToDp(6.0f)
    val mainTitle = item.title

    val c: Int = stateSlider.floatValue.roundToInt()
    // Size offset from the middle step, added to the config font sizes before quarterUnitsToDp.
    // Step 3 adds 0, step 7 adds (7 − 3) * 2 = 8, and step 1 adds −4.
    val diff = (c - 3) * 2

    Column(
        modifier = UiHelper.themedBackground(
            Modifier
                .clip(RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius)))
                .fillMaxWidth(),
            config.cell.bgColorDark,
            config.cell.bgColorLight
        )
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(UiHelper.percentWidthToDp(2.5f))
    ) {
        // The title and the description each show only when the config marks them active.
        if (config.title.isActive) {
            val fontWeightTitle = AppFonts.fontWeightFromName(config.title.fontType)
            Text(
                text = mainTitle,
                color = configColor(config, config.title.fontColorDark),
                fontSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize + diff)),
                fontFamily = fontWeightTitle,
                lineHeight = UiHelper.lineHeightFor(UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize + diff)))
            )
        }
        if (config.description.isActive) {
            val changeFontSizeString = stringResource(StringIds.change_font_size)
            Text(
                text = changeFontSizeString,
                color = getThemeColor(config.description.fontColorDark, config.description.fontColorLight),
                fontSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp((config.description.fontSize + diff))),
                fontFamily = AppFonts.fontWeightFromName(config.description.fontType),
                lineHeight = UiHelper.lineHeightFor(UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.description.fontSize + diff)))
            )
        }
        val sliderColors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = theme.sliderActiveColor,
            activeTickColor = Color.Transparent,
            inactiveTrackColor = theme.sliderInactiveColor,
            inactiveTickColor = Color.Transparent
        )
        val trackHeight = UiHelper.percentWidthToDp(1.0f)
        val thumbSize = UiHelper.percentWidthToDp(4.0f)
        // valueRange 1..7 with 5 intermediate steps gives the seven positions 1 through 7.
        // onValueChange updates the shared state so every row resizes live, while the value is
        // saved only when dragging ends.
        Slider(
            value = stateSlider.floatValue,
            onValueChange = { stateSlider.floatValue = it },
            onValueChangeFinished = { saveFontSizeSetting(stateSlider.floatValue) },
            colors = sliderColors,
            steps = 5,
            thumb = {
                SliderDefaults.Thumb(
                    interactionSource = remember { MutableInteractionSource() },
                    modifier = Modifier
                        .size(thumbSize)
                        .shadow(UiHelper.percentWidthToDp(1.0f), CircleShape, clip = false),
                    colors = sliderColors,
                    thumbSize = DpSize(thumbSize, thumbSize)
                )
            },
            track = { sliderState ->
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = Modifier.height(trackHeight),
                    colors = sliderColors,
                    drawStopIndicator = { },
                    thumbTrackGapSize = UiHelper.percentWidthToDp(0.0f)
                )
            },
            valueRange = 1f..7f
        )
    }
}

/**
 * Switch whose position is not toggled locally. It shows either the system notification permission
 * or the dark theme flag, and a tap is forwarded to onSettingSwitchClick. The shown state changes
 * only when the source it reads changes.
 */
@Composable
fun SwitchRow(
	width: Dp = UiHelper.percentWidthToDp(12.5f),
	height: Dp = UiHelper.percentWidthToDp(7.5f),
	type: String,
	token: String,
	config: LayoutConfig?,
	globalsVM: GlobalsViewModel,
) {
	val widthSize = UiHelper.percentWidthToDp(4.0f)
	val thumbPadding = UiHelper.percentWidthToDp(0.5f)
	val thumbColorOn = AppColors.switchOn
	val thumbColorOff = AppColors.toggleOff
	// Initial read of whether the app may post notifications.
	val notificationsEnabled = remember {
		mutableStateOf(App.instance.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled())
	}
	if (type == SettingKey.SWITCH_NOTIFY.value) {
		ContentContainer {
			// Re-reads the permission whenever the token changes.
			LaunchedEffect(token) {
				notificationsEnabled.value =
					App.instance.getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()
			}
		}
	}
	val myState = remember { mutableStateOf(false) }
	// Recomputed on every composition; types other than the two switch keys show as off.
	myState.value = when (type) {
		SettingKey.SWITCH_NOTIFY.value -> notificationsEnabled.value
		SettingKey.SWITCH_THEME.value -> {
			isDarkTheme()
		}
		else -> false
	}
	// Same geometry as ToggleSwitch: with the 12.5% by 7.5% defaults, the thumb centers sit at
	// 3.75% and 8.75% of screen width.
	val thumbOffset = (height / 2 - thumbPadding)
	val targetOffset = if (myState.value) {
		with(LocalDensity.current) { (width - thumbOffset - thumbPadding).toPx() }
	} else {
		with(LocalDensity.current) { (thumbOffset + thumbPadding).toPx() }
	}
	val animatePosition = animateFloatAsState(targetOffset)
	ContentContainer {
		Canvas(
			modifier = Modifier
				.size(width, height)
				.pointerInput(Unit) {
					// A tap leaves myState as it is and passes the type and layout config to the
					// view model.
					detectTapGestures { globalsVM.onSettingSwitchClick(type, config) }
				}
		) {
			drawRoundRect(
				color = if (myState.value) thumbColorOn else thumbColorOff,
				cornerRadius = CornerRadius(height.toPx() / 2)
			)
			drawCircle(
				color = Color.White,
				radius = widthSize.toPx() / 2,
				center = Offset(animatePosition.value, height.toPx() / 2)
			)
		}
	}
}


/**
 * Generic settings row showing the item title. It adds a trailing switch for theme or notification
 * types, an arrow for contact-us or static types, and nothing for other types.
 */
@Composable
fun MenuRow(
	token: String,
	item: MenuItem,
	config: Config,
	layoutConfig: LayoutConfig?,
	stateSlider: MutableFloatState,
	globalsVM: GlobalsViewModel,
) {
	// Same step offset as FontSizeRow, so these titles scale with the slider.
	val c: Int = stateSlider.floatValue.roundToInt()
	val diff = (c - 3) * 2
	Row(
		modifier = UiHelper.themedBackground(
			Modifier
				.clip(RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius)))
				.fillMaxSize(),
			config.cell.bgColorDark,
			config.cell.bgColorLight
		)
			.padding(
				horizontal = UiHelper.percentWidthToDp(4.0f),
				vertical = UiHelper.percentWidthToDp(4.5f)
			)
			// A row opens the page of its link; a switch row has none.
			.noRippleClickable { item.visibilityState.value = item.external.isNotEmpty() },
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (config.title.isActive) {
			Text(
				text = item.title,
				color = configColor(config, config.title.fontColorDark),
				fontSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp((config.title.fontSize + diff))),
				fontFamily = AppFonts.fontWeightFromName(config.title.fontType),
				lineHeight = UiHelper.lineHeightFor(UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize + diff)))
			)
		}

		if (item.type == SettingKey.SWITCH_THEME.value || item.type == SettingKey.SWITCH_NOTIFY.value) {
			SwitchRow(type = item.type, token = token, config = layoutConfig, globalsVM = globalsVM)
		} else if (item.type == SettingKey.CONTACT_US.value || item.type == SettingKey.STATIC.value) {
			Icon(
				painter = painterResource(id = DrawableResources.svg_settings_right_arrow),
				contentDescription = "",
				modifier = Modifier.size(UiHelper.percentWidthToDp(6.0f)),
				tint = configColor(config, config.title.fontColorDark)
			)
		}
	}
}

/**
 * Screen entry point. It gets the global view model, owns the dialog flag that the version row
 * sets, sends the stats event once, and shows the settings dialog while the flag is true.
 */
@Composable
fun SettingsEntry() {
    val globalsViewModel: GlobalsViewModel = hiltViewModel()
    val showDialog = remember { mutableStateOf(false) }
    SettingsContent(LocalThemeColors.current, showDialog, globalsViewModel)
    LaunchedEffect(Unit) {
        sendAnalyticsEvent(StatsEvent(globalsViewModel.state.stats))
    }
    if (showDialog.value) {
        SettingsDialog(showDialog)
    }
}

/**
 * Version row that also holds a hidden tap trigger for the settings dialog.
 */
@Composable
fun AppInfoItem(
	item: com.brivotor.core.domain.model.MenuItem,
	config: Config,
	theme: ThemeColors,
	showSettingsDialog: MutableState<Boolean>,
	stateSlider: MutableFloatState,
) {
	// Counter and timestamp holders passed to onVersionTap. pointerInput(Unit) keeps the gesture
	// block from the first composition, so taps keep using the holders created then.
	val pressCount = kotlin.jvm.internal.Ref.IntRef()
	val lastPressTime = kotlin.jvm.internal.Ref.LongRef()
	val c: Int = stateSlider.floatValue.roundToInt()
	val diff = (c - 3) * 2
	Box(
		modifier = Modifier
			.fillMaxSize()
			.border(
				UiHelper.percentWidthToDp(0.25f),
				AppColors.cellBorder,
				RoundedCornerShape(UiHelper.quarterUnitsToDp(config.cell.radius))
			)
			.background(Color.Transparent)
			.pointerInput(Unit) {
				// The tenth press within 2 s of the first opens the dialog.
				detectTapGestures(onPress = { onVersionTap(it, lastPressTime, pressCount, showSettingsDialog) })
			}
	) {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					horizontal = UiHelper.percentWidthToDp(4.0f),
					vertical = UiHelper.percentWidthToDp(4.5f)
				)
		) {
			// Reads the same brand preferences file that SettingsContent reads for the token.
			val sharedPreferences = App.instance.getSharedPreferences("sp_${brand.name}", Context.MODE_PRIVATE)
			// Only Test, QA and Staging are shown. Prod, which is the default, and any other value
			// show nothing.
			val environment = when (sharedPreferences.getString("APP_MODE", "Prod") as String) {
				"Test" -> "Test"
				"QA" -> "QA"
				"Staging" -> "Staging"
				else -> ""
			}
			Row(
				modifier = Modifier.fillMaxWidth(),
				verticalAlignment = Alignment.CenterVertically
			) {
				// Başlık
				Text(
					text = item.title,
					color = configColor(config, config.title.fontColorDark),
					fontSize = UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize + diff)),
					fontFamily = AppFonts.fontWeightFromName(config.title.fontType),
					lineHeight = UiHelper.lineHeightFor(UiHelper.dpToSp(UiHelper.quarterUnitsToDp(config.title.fontSize + diff)))
				)

				val versionName = getPackageInfo2().versionName
				// From API 28 the long version code is read and cut to an Int; older releases use
				// the deprecated int field. For example, versionName 2.4.1 with code 120 in QA
				// shows "2.4.1 (120) QA".
				@Suppress("DEPRECATION")
				val versionCode = if (Build.VERSION.SDK_INT >= 28) getPackageInfo2().longVersionCode.toInt() else getPackageInfo2().versionCode

				// Version değeri
				Text(
					text = "${versionName ?: ""} ($versionCode) $environment",
					color = configColor(config, config.title.fontColorDark),
					fontSize = UiHelper.dpToSp(
						UiHelper.quarterUnitsToDp(
							config.title.fontSize + diff
						)
					),
					fontFamily = AppFonts.fontWeightFromName("regular")
				)
			}
		}
	}
}
