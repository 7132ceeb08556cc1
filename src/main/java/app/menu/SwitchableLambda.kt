package app.menu

import androidx.compose.runtime.saveable.SaverScope
import app.menu.DrawerValue as DataScreen

// Save function of the drawer state's Saver: stores the drawer's current value.
internal val SkipAppDrawerDragPopLambda: (SaverScope, DrawerState) -> DataScreen = { _, drawerState ->
  drawerState.currentValue
}
