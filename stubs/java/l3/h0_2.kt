// Bridge: l3.h0_2 stands for androidx.compose.ui.text.font.Font (Compose ui-text 1.7.6).
package l3

typealias h0_2 = androidx.compose.ui.text.font.Font
