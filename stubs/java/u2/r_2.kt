// Bridge: u2.r_2 stands for androidx.compose.ui.layout.LayoutCoordinates (Compose ui 1.7.6).
package u2

typealias r_2 = androidx.compose.ui.layout.LayoutCoordinates
