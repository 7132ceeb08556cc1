// Bridge: t3.a_2 stands for androidx.compose.ui.unit.Constraints (Compose ui-unit 1.7.6).
package t3

typealias a_2 = androidx.compose.ui.unit.Constraints
