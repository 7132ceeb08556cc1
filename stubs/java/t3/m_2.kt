// Bridge: t3.m_2 stands for androidx.compose.ui.unit.LayoutDirection (Compose ui-unit 1.7.6).
package t3

typealias m_2 = androidx.compose.ui.unit.LayoutDirection
