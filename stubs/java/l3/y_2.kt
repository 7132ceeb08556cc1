// Bridge: l3.y_2 stands for Compose's androidx.compose.ui.text.font.FontVariation.Settings (ui-text 1.7.6).
package l3

typealias y_2 = androidx.compose.ui.text.font.FontVariation.Settings
