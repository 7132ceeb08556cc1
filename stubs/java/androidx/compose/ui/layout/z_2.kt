// Bridge: androidx.compose.ui.layout.z_2 stands for androidx.compose.ui.layout.Placeable (Compose ui 1.7.6);
// its nested z_2.a_2 is Placeable.PlacementScope, which callers name as such.
package androidx.compose.ui.layout

typealias z_2 = Placeable
