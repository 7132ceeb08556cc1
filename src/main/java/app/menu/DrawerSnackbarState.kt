package app.menu

import androidx.compose.material.SnackbarHostState
import app.menu.DrawerValue as DataScreen

/**
 * Default arguments are evaluated per construction, so each instance gets its own closed drawer
 * and host state.
 */
public class DrawerSnackbarState(
  public val drawerState: DrawerState = DrawerState(DataScreen.Closed),
  public val snackbarHostState: SnackbarHostState = SnackbarHostState(),
)
