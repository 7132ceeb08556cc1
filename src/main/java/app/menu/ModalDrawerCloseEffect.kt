package app.menu

class ModalDrawerCloseEffect( 
    val drawerState: DrawerState 
) {
    // Animates the drawer to its closed state
    suspend operator fun invoke() {
        // Must be called from a coroutine; returns once the close animation call completes.
        drawerState.close()
    }
}
