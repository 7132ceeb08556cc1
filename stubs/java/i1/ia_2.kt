// Bridge: i1.ia_2 stands for androidx.compose.material3.SnackbarHostState (material3 1.3.1).
package i1

typealias ia_2 = androidx.compose.material3.SnackbarHostState
