package app.menu

import i1.ia_2

/**
 * Default arguments are evaluated per construction, so each instance gets its own closed drawer
 * and host state.
 */
public class DrawerSnackbarState(
  public val drawerState: DrawerState = DrawerState(DataScreen.Closed),
  public val snackbarHostState: ia_2 = ia_2(),
)
