/*
 * Holds display settings for a widget as a tree of nested data classes, one per visual part, each
 * with a default for every field so a bare Config() is complete. Parts that show text extend
 * TextProps and pass their own font, alignment and line defaults through its constructor. The
 * @SerializedName on Cell shows Gson reads this tree from JSON. Because every constructor
 * parameter has a default, Kotlin emits a no-arg constructor, so keys missing from the input keep
 * the defaults shown. Only Image and Padding hold logic: size parsing and conversion to Compose
 * PaddingValues.
 */
package com.brivotor.core.domain.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Size
import com.google.gson.annotations.SerializedName
import com.brivotor.core.util.UiHelper
import app.config2.ScrollMode

/**
 * Root of the tree; each section defaults to its own no-argument instance, so none is null when
 * built through this constructor.
 */
data class Config(
    val subText: SubText = SubText(),

    val cell: Cell = Cell(),

    val category: Category = Category(),

    val date: Date = Date(),

    val description: Description = Description(),

    val icon: Icon = Icon(),

    val image: Image = Image(),

    val indicator: Indicator = Indicator(),

    val newsType: NewsType = NewsType(),

    val seperator: Seperator = Seperator(),

    val spot: Spot = Spot(),

    val title: Title = Title(),

    val widget: Widget = Widget(),

    val widgetMore: WidgetMore = WidgetMore(),

    val widgetTitle: WidgetTitle = WidgetTitle(),
) {

    /**
     * The TextProps values come from the fixed super call, not from constructor parameters. copy()
     * therefore resets them to align left, fontSize 14 and maxLines 2, and equals and hashCode
     * ignore them.
     */
    data class Category(
        val bgColorDark: String = "00000000",

        val bgColorLight: String = "00000000",

        val gradient: Boolean = false,

        val isActive: Boolean = false,

        val padding: Padding = Padding(),
    ) : TextProps(
        align = "left",
        fontSize = 14,
        maxLines = 2,
    )

    /**
     * ratio and radius are var and are also constructor properties, so changing one after
     * construction changes equals and hashCode of an instance already used as a map key. The JSON
     * key for spacer is itemSpacer, which stays the same if the property is renamed.
     */
    data class Cell(
        val bgColorDark: String = "00000000",

        val bgColorDarkDeselect: String = "00000000",

        val bgColorLight: String = "00000000",

        val bgColorLightDeselect: String = "00000000",

        val bookmarkIsActive: Boolean = false,

        val borderColor: String = "00000000",

        val borderColorDeselect: String = "00000000",

        val borderColorDark: String = "00000000",

        val borderColorDarkDeselect: String = "00000000",

        val borderIsActive: Boolean = false,

        val hint: String = "",

        val itemPadding: Padding = Padding(),

        var ratio: Float = 1f,
        var radius: Int = 12,

        val shadowRate: Int = 0,

        @SerializedName(value = "itemSpacer")
        val spacer: Int = 8,

        val external: String = "",

    ) : TextProps(
        fontColorLight = "ff000000",
    )

    /**
     * Only the selected background colours are var; the deselect ones stay fixed after
     * construction.
     */
    data class Date(
        val isActive: Boolean = false,

        val isPrefixActive: Boolean = false,

        val padding: Padding = Padding(),

        var bgColorLight: String = "ffffffff",

        val bgColorLightDeselect: String = "ffffffff",

        var bgColorDark: String = "ffffffff",

        val bgColorDarkDeselect: String = "ffffffff",
    ) : TextProps(
        align = "left",
    )

    data class DecorationView(
        val isActive: Boolean = false,
    )

    data class Description(
        val isActive: Boolean = false,

        val padding: Padding = Padding(),
    ) : TextProps(
        fontSize = 14,

        )

    /**
     * position and type are free strings; nothing here checks them against a set of values.
     */
    data class Icon(
        val isActive: Boolean = false,

        val position: String = "center",

        val size: Int = 40,

        val type: String = "play",
    )

    /**
     * isActive defaults to true here, while every other section with that flag defaults to false.
     */
    data class Image(
        val bgColorDark: String = "",

        val bgColorLight: String = "",

        val borderColor: String = "00000000",

        val borderColorDark: String = "00000000",

        val borderIsActive: Boolean = false,

        var borderWidth: Float = 1f,

        val isActive: Boolean = true,

        var padding: Padding = Padding(),

        var radius: Int = 0,

        val showImageIndex: Boolean = true,

        val showTitle: Boolean = false,

        var size: String = "1x1",
        var weight: Float = 1.0f,
    ) {
        // Parses a "WIDTHxHEIGHT" string; falls back to 1x1 when it cannot be read.
        val sizeObject: Size
            get() = try {
                // Only the first two parts are read: "16x9" gives 16 and 9, "2x3x4" reads as 2x3,
                // and a string with no x yields one part, so arr[1] throws.
                val arr = size.split("x")
                // toFloat throws NumberFormatException on text such as "ax9", which the catch
                // turns into 1x1.
                Size(arr[0].toFloat(), arr[1].toFloat())
            } catch (e: Exception) {
                // Catches both the index and the parse failure, so the getter never throws; it
                // reparses on every access.
                Size(1f, 1f)
            }

        // For "16x9" this is about 1.78, and for an unreadable size it is 1. Each read parses size
        // twice. A height of 0 yields Infinity or NaN, since float division does not throw.
        val sizeRatio: Float
            get() = sizeObject.width / sizeObject.height
    }

    /**
     * type may be null, and selectedColorDark defaults to empty while the other dark colours have
     * values.
     */
    data class Indicator(
        val borderColor: String = "00000000",

        val borderColorDark: String = "00000000",

        val height: Int = 0,

        val isActive: Boolean = false,

        val isOverImage: Boolean = false,

        val selectedColor: String = "ffffffff",

        val selectedColorDark: String = "",

        val selectedFontColorLight: String = "ffffffff",

        val selectedFontColorDark: String = "ffffffff",

        val showIndex: Boolean = false,

        val type: String? = null,

        val unselectedColor: String = "ffffffff",

        val unselectedColorDark: String = "ffffffff",
    )

    data class NewsType(
        val isActive: Boolean = false,
    ) : TextProps(
        align = "left",
    )

    /**
     * Sides are plain ints, all 0 by default.
     */
    data class Padding(
        val bottom: Int = 0,

        val left: Int = 0,

        val right: Int = 0,

        val top: Int = 0,
    ) {
        /**
         * left maps to start and right to end, so in a right-to-left layout Compose puts the left
         * value on the right. Each side passes through UiHelper.intToDp first.
         */
        fun toPaddingValues(): PaddingValues = PaddingValues(
            start = UiHelper.intToDp(left),
            top = UiHelper.intToDp(top),
            end = UiHelper.intToDp(right),
            bottom = UiHelper.intToDp(bottom),
        )
    }

    /**
     * width and height stay null unless set, which is distinct from 0.
     */
    data class Seperator(
        val isActive: Boolean = false,

        val bgColorDark: String = "FF27292F",

        val bgColorLight: String = "FFFFFFFF",

        val width: Int? = null,

        val height: Int? = null,
    )

    data class Spot(
        val isActive: Boolean = false,
    ) : TextProps(
        fontSize = 14,
    )

    /**
     * 13 is the only font size here below 14 apart from the TextProps default of 12.
     */
    data class SubText(
        val isActive: Boolean = false,

        val bgColorDark: String = "",

        val bgColorLight: String = "",

        val borderColor: String = "00000000",

        val borderColorDark: String = "00000000",

        val borderIsActive: Boolean = false,

        val padding: Padding = Padding(),
    ) : TextProps(
        fontSize = 13,
    )

    /**
     * Its fields sit outside the subclasses' primary constructors, so data-class equals, hashCode,
     * toString and copy skip them. Each subclass fixes its defaults in the super call.
     * fontColorDark and fontColorLight are the only var fields, so they are the only text settings
     * that can change after construction.
     */
    abstract class TextProps(
        val align: String = "left",

        var fontColorDark: String = "ff000000",

        val fontColorDarkDeselect: String = "ff000000",

        var fontColorLight: String = "ffffffff",

        val fontColorLightDeselect: String = "ffffffff",

        val fontSize: Int = 12,

        val fontType: String = "Medium",

        val isDynamicLines: Boolean = false,

        val maxLines: Int = 1,
    )

    /**
     * Shares Category's TextProps arguments: left, 14, 2 lines.
     */
    data class Title(
        val checkShowTitle: Boolean = false,

        val gradient: Boolean = false,

        val isActive: Boolean = false,

        val padding: Padding = Padding(),
    ) : TextProps(
        align = "left",
        fontSize = 14,
        maxLines = 2,
    )

    /**
     * Many fields are var (columnCount, padding, type, template, scrollBehaviour, timerApiPath and
     * others), so a Widget can be changed after parsing. bgImage is nullable yet defaults to
     * empty. scrollBehaviour defaults to the type of ScrollMode.CONTINUOUS.
     */
    data class Widget(
        val autoSlide: Boolean = false,

        val autoStart: Boolean = false,

        val bgColorDark: String = "FF27292F",

        val bgColorLight: String = "FFFFFFFF",

        val bgImage: String? = "",

        var columnCount: Int = 1,

        var decorationView: DecorationView = DecorationView(),

        val infinityLoop: Boolean = true,

        val interval: Int = 30,

        var isActiveTiak: Boolean = false,

        val isLive: Boolean = false,

        val isMarquee: Boolean = false,

        val isOpenSlider: Boolean = true,

        val isShowErrorMessage: Boolean = false,

        val isResumeOutside: Boolean = false,

        val isStickyHeader: Boolean = false,


        val isActivePipMode: Boolean = false,

        var padding: Padding = Padding(),

        val relatedType: String = "",

        var scrollBehaviour: String = ScrollMode.CONTINUOUS.type,

        val searchType: String = "start",

        var template: String = "template",

        var timerApiPath: String = "",

        var type: String = "horizontal",

        val isPlaylist: Boolean = false,
    )

    /**
     * Both font colours are overridden with the same value, so light and dark text match unless
     * the input differs.
     */
    data class WidgetMore(
        val bgColorDark: String = "00FFFFFF",

        val bgColorLight: String = "00FFFFFF",

        val external: String = "",

        val icon: WidgetTitleIcon = WidgetTitleIcon(),

        val radius: Int = 0,

        val text: String = "",

        val type: String = "",
    ) : TextProps(
        align = "left",
        fontColorDark = "FF2951DD",
        fontColorLight = "FF2951DD",
        fontSize = 14,
    )

    /**
     * The only section that overrides fontType, replacing the TextProps default Medium with Bold.
     */
    data class WidgetTitle(
        val bgColorDark: String = "FF27292F",

        val bgColorLight: String = "FFFFFFFF",

        val icon: WidgetTitleIcon = WidgetTitleIcon(),

        val logo: WidgetTitleLogo = WidgetTitleLogo(),

        val spacer: Int = 0,

        val text: String = "",
    ) : TextProps(
        align = "left",
        fontSize = 14,
        fontType = "Bold",
    )

    /**
     * Used by both WidgetMore and WidgetTitle, so changing a default here affects both.
     */
    data class WidgetTitleIcon(
        val image: String = "",

        val isActive: Boolean = false,

        val isColorFilter: Boolean = true,

        val position: String = "left",

        val size: Int = 40,

        val tintColorDark: String = "FFFFFFFF",

        val tintColorLight: String = "FFFFFFFF",
    )

    /**
     * size uses the same "1x1" string form as Image.size, but nothing here parses it.
     */
    data class WidgetTitleLogo(
        val image: String = "",

        val isActive: Boolean = false,

        val position: String = "left",

        var size: String = "1x1",
    )
}
