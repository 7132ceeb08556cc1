package app.menu

import androidx.compose.runtime.saveable.SaverScope

// Save function of the drawer state's Saver: stores the drawer's current value.
internal val SkipAppDrawerDragPopLambda: (SaverScope, DrawerState) -> DrawerValue = { _, drawerState ->
  drawerState.currentValue
}
