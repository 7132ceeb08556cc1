package app.menu

import androidx.compose.runtime.saveable.SaverScope

// Save function of the drawer state's Saver: stores the drawer's current value.
internal val DrawerStateSaveLambda: (SaverScope, DrawerState) -> DrawerValue = { _, drawerState ->
  drawerState.currentValue
}
