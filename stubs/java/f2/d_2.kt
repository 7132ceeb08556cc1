// Bridge: f2.d_2 stands for androidx.compose.ui.graphics.drawscope.DrawScope (Compose ui-graphics 1.7.6).
package f2

typealias d_2 = androidx.compose.ui.graphics.drawscope.DrawScope
