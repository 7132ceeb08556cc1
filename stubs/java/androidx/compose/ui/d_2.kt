// Bridge: androidx.compose.ui.d_2 stands for androidx.compose.ui.Modifier (Compose ui 1.7.6).
package androidx.compose.ui

typealias d_2 = Modifier
