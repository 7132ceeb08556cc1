/*
 * Builds the app's theme in one composable: two colour sets of TextStyleConfig, a thirteen-slot
 * typography whose sizes follow screen width, and a square-cornered shape set. These are stored in
 * top-level variables and handed to content through composition locals. They are rebuilt each time
 * AppTheme composes, and because AppTheme reads currentTextStyle.value, a write to that state
 * recomposes it and the provider passes content the new set. The AppTheme object exposes the two
 * sets under dark and light names for code outside the provider. The JvmName annotation makes Java
 * callers see these top-level declarations as ThemeKt.
 */
@file:JvmName("ThemeKt")

package app.ui.theme

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.colors.ThemeColors
import app.ui.skeleton.ThemedSurface
import com.brivotor.core.util.dpToSp
import com.brivotor.core.util.percentWidthToDp

/**
 * Assigned at the start of every AppTheme composition. Reading it before AppTheme has first
 * composed throws UninitializedPropertyAccessException, and the same holds for the three lateinit
 * variables below.
 */
lateinit var mobileTextStyle: TextStyleConfig

/**
 * Served as AppTheme.LightThemeColors, while mobileTextStyle is served as DarkThemeColors.
 */
lateinit var tabletTextStyle: TextStyleConfig

/**
 * Holds thirteen TextStyles in constructor order, so reordering them changes which slot gets which
 * style. Size arguments run from 2.75f (slots 8 and 9) to 5.0f (slot 10). The "semiBold" entries
 * lowercase to "semibold" and hit that branch before bold.
 */
lateinit var CurrentTypography: CustomTypography

/**
 * Provided through LocalCustomShapes; it holds a single shape whose four corner radii are all
 * 0.dp.
 */
lateinit var CurrentShapes: CustomShapes

val fontsLoaded = mutableStateOf(false)

/**
 * Holds a default TextStyleConfig() until one of the two sets is written into it. AppTheme reads
 * .value during composition, so any write recomposes AppTheme and changes what
 * LocalTextStyleConfig provides.
 */
val currentTextStyle: MutableState<TextStyleConfig> = mutableStateOf(
    TextStyleConfig()
)

/**
 * The opt-in covers LocalOverscrollConfiguration, an experimental foundation API used in the
 * provider below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    // apply sets each property in place on a fresh TextStyleConfig. Any property not assigned here
    // keeps TextStyleConfig's default, so a property added to one set needs a value in the other
    // set too, or the two sets will differ without any error.
    mobileTextStyle = TextStyleConfig().apply {
        // HeadlineFullScreen and HeadlineFullScreen2 get the same colours in both sets, so
        // switching sets leaves them unchanged.
        HeadlineFullScreen = ThemeColors.FullScreenHeadline
        HeadlineFullScreen2 = ThemeColors.Headline
        OnError = ThemeColors.Content
        SecondaryButtonStyle = ThemeColors.ButtonSecondary
        HeadlineBottomSheet2 = ThemeColors.Content
        HeadlineBottomSheet3 = ThemeColors.SheetHeadlineAlt
        HeadlineBottomSheet4 = ThemeColors.Headline
        BorderWithColor = ThemeColors.Content
        SecondaryButtonStyle2 = ThemeColors.ButtonSecondary
        MediumButton = ThemeColors.MediumButton
        MediumTextStyle = ThemeColors.ButtonSecondary
        TextButtonColor = ThemeColors.Content
        MediumHeader = ThemeColors.ButtonSecondary
        HeadlineCard = ThemeColors.CardHeadlineAlt
        HeadlineCardAlt = ThemeColors.CardHeadlineAlt
        HeadlineForFullScreen = ThemeColors.FullScreenHeadlineAlt
        DragHandleColor = ThemeColors.DragHandle
        PrimaryTextButtonStyle = ThemeColors.ButtonSecondary
        SearchIconTint = ThemeColors.Headline
        SmallText = ThemeColors.Headline
        CurrentlyWatchingIndicator = ThemeColors.WatchingIndicator
        HeadlineSmall = ThemeColors.CardHeadlineAlt
        SmallShowInfoText = ThemeColors.ButtonSecondary
        PrimaryColor = ThemeColors.Primary
        BottomBarLabel = ThemeColors.ButtonSecondary
        BottomBarText2 = ThemeColors.ButtonSecondary
        HeadlineCard2 = ThemeColors.SheetHeadlineAlt
        MaterialPrimaryColor = ThemeColors.MaterialPrimary
        PrimaryContainerLight = ThemeColors.Secondary
        SecondaryColor = ThemeColors.Secondary
        OnPrimaryTrackNoAlpha = ThemeColors.TrackSolid
        OnPrimaryTrack = ThemeColors.Content
        // Three properties share SecondaryTranslucent here, and the tablet set assigns the same
        // three the same way.
        SecondaryColorHalf = ThemeColors.SecondaryTranslucent
        SecondaryColorQuarter = ThemeColors.SecondaryTranslucent
        OnSecondaryThumb = ThemeColors.Content
        OnSecondaryTrack = ThemeColors.TrackSolid
        SecondaryColorFaded = ThemeColors.SecondaryTranslucent
        OnPrimaryThumb = ThemeColors.Headline
        OnPrimaryTrackAlt = ThemeColors.Content
        BodyText = ThemeColors.DragHandle
        LightSysSecondary = ThemeColors.SysSecondaryLight
        OnPrimaryTrackAlt2 = ThemeColors.DragHandle
        LightSysTertiary = ThemeColors.SysSecondaryLight
        LightSysOnPrimaryContainer = ThemeColors.SysSecondaryLight
        LightSysSecondaryContainer = ThemeColors.SysSecondaryLight
        LightSysOnSurface2 = ThemeColors.Content
        LightSysBorder = ThemeColors.DragHandle
        PrimaryTrackAlt2 = ThemeColors.TrackSolid
        LightSysBorderContainer2 = ThemeColors.Content
        DimmedPlayerControlsIcon = ThemeColors.SysSecondaryLight
        LightSysPrimary = ThemeColors.SysPrimaryLight
        DeepSysSecondary = ThemeColors.SysSecondaryDeep
        DeepSysOnPrimary = ThemeColors.SysSecondaryLight
        LightSysPrimaryContainer = ThemeColors.TrackSolid
        LightSysSecondaryContainer2 = ThemeColors.SysSecondaryLight
        LightSysOnPrimaryContainer2 = ThemeColors.SysOnPrimaryContainer
        // Within this DarkSys block the two sets agree except for three properties.
        // DarkSysOnPrimary, DarkSysOnPrimaryContainer and DarkSysOnSurface2 are Primary here and
        // Content in the tablet set.
        DarkSysSecondary = ThemeColors.DarkSecondary
        DarkSysOnPrimary = ThemeColors.Primary
        PrimaryTrackAlpha = ThemeColors.TrackTranslucent
        DarkSysTertiary = ThemeColors.Headline
        DarkSysOnPrimaryContainer = ThemeColors.Primary
        DarkSysBorder = ThemeColors.TrackTranslucent
        DarkSysPrimary = ThemeColors.DarkPrimary
        DarkSysOnSurface2 = ThemeColors.Primary
        DarkSysPrimaryContainer = ThemeColors.SecondaryTranslucent
        DarkSysSecondaryContainer2 = ThemeColors.DarkPrimary
        DarkSysOnPrimaryContainer2 = ThemeColors.OnPrimaryContainerDark
        // In this set only BackgroundSurface and NoDataText, of the six properties from
        // PrimaryBorder to NoDataTextAlt, use DarkSecondary. The tablet set uses DarkSecondary for
        // all six.
        PrimaryBorder = ThemeColors.ButtonSecondary
        BackgroundSurface = ThemeColors.DarkSecondary
        PrimaryTextColor = ThemeColors.ButtonSecondary
        SecondaryTextColor = ThemeColors.ButtonSecondary
        NoDataText = ThemeColors.DarkSecondary
        NoDataTextAlt = ThemeColors.ButtonSecondary
        LightSysSecondaryContainer3 = ThemeColors.ContainerLight
        DarkSysSecondaryContainer3 = ThemeColors.ContainerDark
        OnPrimaryTrack2 = ThemeColors.Primary
        LightSysSecondary2 = ThemeColors.SecondaryLight
        DarkSysSecondary2 = ThemeColors.ContainerLight
        DarkSysSecondaryContainer4 = ThemeColors.ContainerDark
        OnPrimaryTrack3 = ThemeColors.SecondaryLight
        ContentDescription = ThemeColors.ContentDescription
        HeaderTextStyle = ThemeColors.HeaderText
        SettingsDescription = ThemeColors.ContentDescription
        HeadlineBottomSheet = ThemeColors.ContentDescription
        HeadlineCardAlt2 = ThemeColors.Content
        SourceCardGradientEnd = ThemeColors.ButtonSecondary
        BottomBarLabelUnselected = ThemeColors.CardHeadlineAlt
        DescriptionTextStyle = ThemeColors.CardHeadlineAlt
        PlayButtonTextStyle2 = ThemeColors.FullScreenHeadlineAlt
        UpdateDescriptionColor = ThemeColors.UpdateDescription
        DarkSysOnSurface = ThemeColors.DescriptionText
        HeaderUnderlineColor = ThemeColors.Content
        GrayText = ThemeColors.GrayText
        QualityTextStyle = ThemeColors.Content
        BadgeBackground = ThemeColors.Content
        LightSysOnSecondary = ThemeColors.OnSecondary
        DarkSysOnSecondary = ThemeColors.OnSecondary
        SearchText = ThemeColors.Content
        HeadlineTextLarge = ThemeColors.FullScreenHeadlineAlt
        SubtitleText = ThemeColors.Subtitle
        SpeedOptionTextStyle = ThemeColors.SpeedOption
        SpeedOptionTextStyle2 = ThemeColors.GrayText
        PlaylistDescriptionColor = ThemeColors.DescriptionText
        PlaylistTitleColor = ThemeColors.Content
        HeadlineRowItem = ThemeColors.Content
        HeadlineBottomSheet5 = ThemeColors.ButtonSecondary
        PlayButtonTextStyle = ThemeColors.PlayButtonTextAlt
        IconTint = ThemeColors.Content
        IconTintSecondary = ThemeColors.ButtonSecondary
        DividerColor = ThemeColors.ButtonSecondary
        CaptionText = ThemeColors.Headline
        CardBackground = ThemeColors.CardHeadline
        CardTitle = ThemeColors.Content
        CardSubtitle = ThemeColors.ButtonSecondary
        ChipBackground = ThemeColors.Content
        ChipText = ThemeColors.ButtonSecondary
        DialogBackground = ThemeColors.Content
        DialogText = ThemeColors.ButtonSecondary
        LiveBadgeColor = ThemeColors.Badge
        ErrorColor = ThemeColors.Alert
        SnackbarText = ThemeColors.Content
        SnackbarBackground = ThemeColors.SheetHeadline
        GridCardTint = ThemeColors.CardHeadlineAlt
        TabSelected = ThemeColors.ButtonSecondary
        TabUnselected = ThemeColors.Content
        TabIndicator = ThemeColors.ButtonSecondary
        // From ToolbarTitle to BodyText2 the two sets agree except in two places. ButtonBackground
        // is InfoText here and Border there; InputBackground is Content here and Muted there.
        ToolbarTitle = ThemeColors.Content
        ToolbarIcon = ThemeColors.Headline
        LinkText = ThemeColors.Headline
        ButtonText = ThemeColors.Content
        ButtonBorder = ThemeColors.Headline
        ButtonBackground = ThemeColors.InfoText
        InputText = ThemeColors.Headline
        InputBackground = ThemeColors.Content
        InputHint = ThemeColors.Content
        BodyText2 = ThemeColors.Headline
        MediumTextStyle2 = ThemeColors.MediumText
        HeadlineTextColor = ThemeColors.HeadlineText
        // ShimmerColors is the only list-valued entry: three colours in start, middle and end
        // order. They come from the ShimmerDark group here and from the ShimmerLight group in the
        // tablet set.
        ShimmerColors = listOf(
            ThemeColors.ShimmerDarkStart, ThemeColors.ShimmerDarkMiddle, ThemeColors.ShimmerDarkEnd
        )
        HeaderForDescription = ThemeColors.SysSecondaryLight
        VideoListDetailDescription = ThemeColors.DescriptionText
        VideoListDetailNoDescription = ThemeColors.DescriptionText
        PlaylistListDetailDescription = ThemeColors.SysSecondaryLight
        ShimmerHighlight = ThemeColors.SysPrimaryLight
        ShimmerBase = ThemeColors.Content
        ProgressTrack = ThemeColors.Secondary
        ProgressIndicator = ThemeColors.Secondary
        AlternateTextColor = ThemeColors.AlternateText
        AvailableQualityText = ThemeColors.AlternateText
        QualityMenuSelectedTextColor = ThemeColors.QualitySelected
        QualityMenuTextColor = ThemeColors.HeaderText
        HeadlineBottomSheetNewDesign = ThemeColors.SheetHeadlineNewAlt
        PlayButtonTextStyle3 = ThemeColors.Content
        PrimaryColor2 = ThemeColors.SysOnPrimaryContainer
        VerticalItemHeaderBGColor = ThemeColors.HeaderBackground
        PlaylistCount = ThemeColors.DescriptionText
        PrimaryColor3 = ThemeColors.SysOnPrimaryContainer
        MaterialPrimaryColor2 = ThemeColors.MaterialPrimary
        SettingItemPrimaryColor = ThemeColors.SysSecondaryLight
        TextColor = ThemeColors.TextBody
        ForegroundColor = ThemeColors.Foreground
        FullScreenContainerColor = ThemeColors.FullScreenContainer
        BackgroundSurface2 = ThemeColors.CardHeadlineAlt
        ListButtonAlpha = ThemeColors.ListButton
        BodyText3 = ThemeColors.Headline
        BadgeTextStyle = ThemeColors.Headline
        HeadlineTextColor2 = ThemeColors.Content
        MediumTextStyle3 = ThemeColors.Content
        HeadlineSmallSemiBold = ThemeColors.Content
        MediumThemeTextStyle = ThemeColors.ButtonSecondary
    }

    // Assigns the same property names as the set above, with different ThemeColors choices. A
    // fresh object is built each time, so code still holding the previous instance keeps its old
    // values.
    tabletTextStyle = TextStyleConfig().apply {
        HeadlineFullScreen = ThemeColors.FullScreenHeadline
        HeadlineFullScreen2 = ThemeColors.Headline
        // Several properties that the mobile set draws from Content use Muted here, among them
        // OnError, HeadlineBottomSheet2, TextButtonColor and HeadlineRowItem.
        OnError = ThemeColors.Muted
        SecondaryButtonStyle = ThemeColors.Content
        HeadlineBottomSheet2 = ThemeColors.Muted
        HeadlineBottomSheet3 = ThemeColors.SheetHeadline
        HeadlineBottomSheet4 = ThemeColors.Content
        BorderWithColor = ThemeColors.Border
        SecondaryButtonStyle2 = ThemeColors.Content
        MediumButton = ThemeColors.Muted
        MediumTextStyle = ThemeColors.MediumText
        TextButtonColor = ThemeColors.Muted
        MediumHeader = ThemeColors.Content
        HeadlineCard = ThemeColors.CardHeadline
        HeadlineCardAlt = ThemeColors.Border
        HeadlineForFullScreen = ThemeColors.FullScreenHeadlineTablet
        DragHandleColor = ThemeColors.FullScreenHeadlineTablet
        PrimaryTextButtonStyle = ThemeColors.Content
        SearchIconTint = ThemeColors.Headline
        SmallText = ThemeColors.Content
        CurrentlyWatchingIndicator = ThemeColors.WatchingIndicatorAlt
        HeadlineSmall = ThemeColors.Border
        SmallShowInfoText = ThemeColors.InfoText
        PrimaryColor = ThemeColors.Content
        BottomBarLabel = ThemeColors.Content
        HeadlineCard2 = ThemeColors.SheetHeadline
        MaterialPrimaryColor = ThemeColors.MaterialPrimary
        PrimaryContainerLight = ThemeColors.Content
        SecondaryColor = ThemeColors.Content
        BottomBarText2 = ThemeColors.Content
        OnPrimaryTrackNoAlpha = ThemeColors.OnSecondary
        OnPrimaryTrack = ThemeColors.Muted
        SecondaryColorHalf = ThemeColors.SecondaryTranslucent
        SecondaryColorQuarter = ThemeColors.SecondaryTranslucent
        OnSecondaryThumb = ThemeColors.Content
        OnSecondaryTrack = ThemeColors.OnSecondary
        SecondaryColorFaded = ThemeColors.SecondaryTranslucent
        OnPrimaryThumb = ThemeColors.Content
        OnPrimaryTrackAlt = ThemeColors.FullScreenHeadlineTablet
        BodyText = ThemeColors.BodyTextAlt
        LightSysSecondary = ThemeColors.DragHandle
        OnPrimaryTrackAlt2 = ThemeColors.OnSecondary
        LightSysTertiary = ThemeColors.SysOnPrimaryContainer
        LightSysOnPrimaryContainer = ThemeColors.DragHandle
        LightSysSecondaryContainer = ThemeColors.DragHandle
        LightSysOnSurface2 = ThemeColors.SysSecondaryLight
        LightSysBorder = ThemeColors.OnSecondary
        PrimaryTrackAlt2 = ThemeColors.SysSecondaryLight
        LightSysBorderContainer2 = ThemeColors.FullScreenHeadlineTablet
        DimmedPlayerControlsIcon = ThemeColors.DragHandle
        LightSysPrimary = ThemeColors.OnSecondary
        DeepSysSecondary = ThemeColors.Border
        DeepSysOnPrimary = ThemeColors.SysOnPrimaryContainer
        LightSysPrimaryContainer = ThemeColors.SysSecondaryLight
        LightSysSecondaryContainer2 = ThemeColors.DragHandle
        LightSysOnPrimaryContainer2 = ThemeColors.TextBody
        DarkSysSecondary = ThemeColors.DarkSecondary
        DarkSysOnPrimary = ThemeColors.Content
        PrimaryTrackAlpha = ThemeColors.TrackTranslucent
        DarkSysTertiary = ThemeColors.Headline
        DarkSysOnPrimaryContainer = ThemeColors.Content
        DarkSysBorder = ThemeColors.TrackTranslucent
        DarkSysPrimary = ThemeColors.DarkPrimary
        DarkSysOnSurface2 = ThemeColors.Content
        DarkSysPrimaryContainer = ThemeColors.SecondaryTranslucent
        DarkSysSecondaryContainer2 = ThemeColors.DarkPrimary
        DarkSysOnPrimaryContainer2 = ThemeColors.OnPrimaryContainerDark
        // All six properties from PrimaryBorder to NoDataTextAlt use DarkSecondary in this set.
        PrimaryBorder = ThemeColors.DarkSecondary
        BackgroundSurface = ThemeColors.DarkSecondary
        PrimaryTextColor = ThemeColors.DarkSecondary
        SecondaryTextColor = ThemeColors.DarkSecondary
        NoDataText = ThemeColors.DarkSecondary
        NoDataTextAlt = ThemeColors.DarkSecondary
        LightSysSecondaryContainer3 = ThemeColors.Content
        DarkSysSecondaryContainer3 = ThemeColors.SheetHeadline
        OnPrimaryTrack2 = ThemeColors.Content
        LightSysSecondary2 = ThemeColors.BodyTextAlt
        DarkSysSecondary2 = ThemeColors.Content
        DarkSysSecondaryContainer4 = ThemeColors.SheetHeadline
        OnPrimaryTrack3 = ThemeColors.BodyTextAlt
        ContentDescription = ThemeColors.DragHandle
        HeaderTextStyle = ThemeColors.SysOnPrimaryContainer
        SettingsDescription = ThemeColors.DragHandle
        HeadlineBottomSheet = ThemeColors.SysSecondaryLight
        HeadlineCardAlt2 = ThemeColors.Muted
        SourceCardGradientEnd = ThemeColors.Content
        BottomBarLabelUnselected = ThemeColors.Border
        DescriptionTextStyle = ThemeColors.DescriptionTextAlt
        PlayButtonTextStyle2 = ThemeColors.SysSecondaryLight
        GrayText = ThemeColors.Content
        UpdateDescriptionColor = ThemeColors.SysOnPrimaryContainer
        DarkSysOnSurface = ThemeColors.DescriptionText
        HeaderUnderlineColor = ThemeColors.Content
        QualityTextStyle = ThemeColors.SysSecondaryLight
        BadgeBackground = ThemeColors.BadgeBackground
        LightSysOnSecondary = ThemeColors.Content
        DarkSysOnSecondary = ThemeColors.Content
        SearchText = ThemeColors.SysSecondaryLight
        HeadlineTextLarge = ThemeColors.BodyTextAlt
        SubtitleText = ThemeColors.Content
        SpeedOptionTextStyle = ThemeColors.Content
        SpeedOptionTextStyle2 = ThemeColors.Content
        PlaylistDescriptionColor = ThemeColors.DescriptionText
        PlaylistTitleColor = ThemeColors.Content
        HeadlineRowItem = ThemeColors.Muted
        HeadlineBottomSheet5 = ThemeColors.CardHeadlineAlt
        PlayButtonTextStyle = ThemeColors.PlayButtonText
        IconTint = ThemeColors.Border
        IconTintSecondary = ThemeColors.Content
        DividerColor = ThemeColors.InfoText
        CaptionText = ThemeColors.Headline
        CardBackground = ThemeColors.CardHeadline
        CardTitle = ThemeColors.Content
        CardSubtitle = ThemeColors.Content
        ChipBackground = ThemeColors.Border
        ChipText = ThemeColors.InfoText
        DialogBackground = ThemeColors.Border
        DialogText = ThemeColors.Content
        LiveBadgeColor = ThemeColors.BadgeAlt
        // ErrorColor is Alert in both sets, so the error colour does not change when sets switch.
        ErrorColor = ThemeColors.Alert
        SnackbarText = ThemeColors.Content
        SnackbarBackground = ThemeColors.SheetHeadline
        GridCardTint = ThemeColors.GridTint
        TabSelected = ThemeColors.InfoText
        TabUnselected = ThemeColors.Content
        TabIndicator = ThemeColors.InfoText
        ToolbarTitle = ThemeColors.Content
        ToolbarIcon = ThemeColors.Headline
        LinkText = ThemeColors.Headline
        ButtonText = ThemeColors.Content
        ButtonBorder = ThemeColors.Headline
        ButtonBackground = ThemeColors.Border
        InputText = ThemeColors.Headline
        InputBackground = ThemeColors.Muted
        InputHint = ThemeColors.Content
        BodyText2 = ThemeColors.Headline
        MediumTextStyle2 = ThemeColors.MediumText
        HeadlineTextColor = ThemeColors.HeadlineTextAlt
        ShimmerColors = listOf(
            ThemeColors.ShimmerLightStart, ThemeColors.ShimmerLightMiddle, ThemeColors.ShimmerLightEnd
        )
        HeaderForDescription = ThemeColors.DragHandle
        VideoListDetailDescription = ThemeColors.DescriptionText
        VideoListDetailNoDescription = ThemeColors.DescriptionText
        PlaylistListDetailDescription = ThemeColors.BodyTextAlt
        ShimmerHighlight = ThemeColors.DragHandle
        // ProgressTrack and ProgressIndicator below both take ShimmerDarkMiddle, so track and
        // indicator share one colour here. They also share one colour (Secondary) in the mobile
        // set.
        ShimmerBase = ThemeColors.ShimmerLightMiddle
        ProgressTrack = ThemeColors.ShimmerDarkMiddle
        ProgressIndicator = ThemeColors.ShimmerDarkMiddle
        AlternateTextColor = ThemeColors.QualityAvailable
        AvailableQualityText = ThemeColors.QualityAvailable
        QualityMenuSelectedTextColor = ThemeColors.WatchingIndicatorAlt
        QualityMenuTextColor = ThemeColors.GrayText
        HeadlineBottomSheetNewDesign = ThemeColors.SheetHeadlineNew
        PlayButtonTextStyle3 = ThemeColors.BodyTextAlt
        PrimaryColor2 = ThemeColors.SysOnPrimaryContainer
        VerticalItemHeaderBGColor = ThemeColors.SysSecondaryLight
        PlaylistCount = ThemeColors.DragHandle
        PrimaryColor3 = ThemeColors.TextBody
        MaterialPrimaryColor2 = ThemeColors.Content
        SettingItemPrimaryColor = ThemeColors.DragHandle
        TextColor = ThemeColors.SysSecondaryLight
        ForegroundColor = ThemeColors.SysSecondaryLight
        FullScreenContainerColor = ThemeColors.SysPrimaryLight
        BackgroundSurface2 = ThemeColors.ButtonSecondary
        ListButtonAlpha = ThemeColors.ListButtonAlt
        // BodyText3, BadgeTextStyle, HeadlineTextColor2 and MediumTextStyle3 match the mobile set.
        // HeadlineSmallSemiBold and MediumThemeTextStyle are the two closing entries that differ.
        BodyText3 = ThemeColors.Headline
        BadgeTextStyle = ThemeColors.Headline
        HeadlineTextColor2 = ThemeColors.Content
        MediumTextStyle3 = ThemeColors.Content
        HeadlineSmallSemiBold = ThemeColors.Muted
        MediumThemeTextStyle = ThemeColors.CardHeadlineAlt
    }

    // Font sizes scale with the screen width
    CurrentTypography =
        CustomTypography(
            TextStyle(
                fontFamily = "regular".fontFamilyFromName(),
                fontSize = percentWidthToDp(3.0f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "bold".fontFamilyFromName(),
                fontSize = percentWidthToDp(4.5f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "bold".fontFamilyFromName(),
                fontSize = percentWidthToDp(4.5f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "regular".fontFamilyFromName(),
                fontSize = percentWidthToDp(4.5f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "regular".fontFamilyFromName(),
                fontSize = percentWidthToDp(3.0f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "bold".fontFamilyFromName(),
                fontSize = percentWidthToDp(4.0f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "bold".fontFamilyFromName(),
                fontSize = percentWidthToDp(4.5f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "regular".fontFamilyFromName(),
                fontSize = percentWidthToDp(2.75f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "regular".fontFamilyFromName(),
                fontSize = percentWidthToDp(2.75f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "bold".fontFamilyFromName(),
                fontSize = percentWidthToDp(5.0f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "regular".fontFamilyFromName(),
                fontSize = percentWidthToDp(4.0f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "semiBold".fontFamilyFromName(),
                fontSize = percentWidthToDp(3.5f).dpToSp(),
            ),
            TextStyle(
                fontFamily = "semiBold".fontFamilyFromName(),
                fontSize = percentWidthToDp(3.5f).dpToSp(),
            ),
        )
    // All four corners are 0.dp, so the shape draws square corners. Like the colour sets and
    // typography, it is rebuilt on each composition.
    CurrentShapes =
        CustomShapes(
            RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp)
        )

    // This sits outside the CompositionLocalProvider below, so it cannot see the text style,
    // typography or shapes provided there. Its selector picks the dark or light set for
    // currentTextStyle from App.themeMode.
    ThemedSurface(content = ThemeComposables.themeSelectorLambda)
    // Anything read inside content resolves these four locals to the values given here. Reading
    // currentTextStyle.value in this call is what subscribes AppTheme to that state. Providing
    // null for LocalOverscrollConfiguration turns off the overscroll effect for scrollables inside
    // content.
    CompositionLocalProvider(
        LocalTextStyleConfig provides currentTextStyle.value,
        LocalCustomTypography provides CurrentTypography,
        LocalCustomShapes provides CurrentShapes,
        LocalOverscrollConfiguration provides null,
    ) {
        // Runs after ThemedSurface in each AppTheme composition. Inside it, LocalCustomTypography
        // is the non-null CurrentTypography.
        content()
    }
}

/**
 * The colour sets that AppTheme builds: the dark one, the light one, and the one that content sees.
 */
object AppTheme {
    /**
     * Fully qualified because an unqualified currentTextStyle here would name this property itself
     * and recurse. The getter returns the same MutableState object, so a write through it
     * recomposes AppTheme.
     */
    val currentTextStyle get() = app.ui.theme.currentTextStyle

    /**
     * A getter, not a stored value: each read returns whatever AppTheme last assigned to
     * mobileTextStyle. It throws if read before AppTheme has first composed.
     */
    val DarkThemeColors: TextStyleConfig get() = mobileTextStyle

    /**
     * Likewise returns tabletTextStyle, the set AppTheme builds second, with the same lateinit
     * rule.
     */
    val LightThemeColors: TextStyleConfig get() = tabletTextStyle
}
