package app.menu

/** The left menu's state and values: Material's drawer state, which the main scaffold holds. */
typealias DrawerState = androidx.compose.material.DrawerState

typealias DrawerValue = androidx.compose.material.DrawerValue
