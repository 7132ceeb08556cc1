// Bridge: i1.x9_2 stands for androidx.compose.material3.SliderState (material3 1.3.1), the argument of a slider's
// thumb and track content.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package i1

typealias x9_2 = androidx.compose.material3.SliderState
