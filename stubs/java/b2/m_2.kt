// Bridge: b2.m_2 stands for androidx.compose.ui.focus.FocusManager (Compose ui 1.7.6), an interface whose
// real objects (LocalFocusManager.current) pass through the callers, so they name it through this alias.
package b2

typealias m_2 = androidx.compose.ui.focus.FocusManager
