/*
 * Bundles a drawer state, closed by default, with a fresh snackbar host state.
 */
package app.menu

import androidx.compose.material.SnackbarHostState

public class DrawerSnackbarState(
  public val drawerState: DrawerState = DrawerState(DrawerValue.Closed),
  public val snackbarHostState: SnackbarHostState = SnackbarHostState(),
)
