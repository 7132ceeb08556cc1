// Bridge: t3.c_2 stands for androidx.compose.ui.unit.Density (Compose ui-unit 1.7.6).
package t3

typealias c_2 = androidx.compose.ui.unit.Density
