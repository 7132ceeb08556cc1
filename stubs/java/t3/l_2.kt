// Bridge: t3.l_2 stands for androidx.compose.ui.unit.IntSize (Compose ui-unit 1.7.6); l_2(packed) is its
// constructor from the packed long (width in the high 32 bits, height in the low 32 bits).
package t3

typealias l_2 = androidx.compose.ui.unit.IntSize
