// Bridge: u2.b1_2 stands for androidx.compose.ui.layout.SubcomposeMeasureScope (Compose ui 1.7.6).
package u2

typealias b1_2 = androidx.compose.ui.layout.SubcomposeMeasureScope
