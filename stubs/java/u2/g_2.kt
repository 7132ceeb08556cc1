// Bridge: u2.g_2 stands for androidx.compose.ui.layout.ContentScale (Compose ui 1.7.6).
package u2

typealias g_2 = androidx.compose.ui.layout.ContentScale
