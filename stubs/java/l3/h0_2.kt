// Bridge: l3.h0_2 stands for androidx.compose.ui.text.font.Font (Compose ui-text 1.7.6).
package l3

typealias h0_2 = androidx.compose.ui.text.font.Font

/** A resource font: Font(resId, weight, style, variationSettings) of Compose's FontKt; style 1 is italic. */
@OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
fun h0_2(
    resId: Int,
    weight: androidx.compose.ui.text.font.FontWeight,
    style: Int,
    variationSettings: y_2,
): h0_2 = androidx.compose.ui.text.font.Font(
    resId,
    weight,
    androidx.compose.ui.text.font.FontStyle(style),
    variationSettings = variationSettings,
)
