// Bridge: w1.c_2 stands for androidx.compose.ui.Alignment (Compose ui 1.7.6).
package w1

typealias c_2 = androidx.compose.ui.Alignment
