// Bridge: i1.a5_2 stands for androidx.compose.material3.ExposedDropdownMenuBoxScope (material3 1.3.1); its
// ExposedDropdownMenu member, whose JVM name Java can't call, is i1.a5_2Menu, and i1.a5_2Calls hands calls on to it.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package i1

import androidx.compose.material3.ExposedDropdownMenuBoxScope

typealias a5_2 = ExposedDropdownMenuBoxScope
