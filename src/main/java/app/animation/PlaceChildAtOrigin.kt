/*
 * Places a measured child at (0, 0); unlike placeRelative, place does not mirror the position in
 * right-to-left layouts.
 */
package app.animation

import androidx.compose.ui.layout.Placeable

class PlaceChildAtOrigin(val placeable: Placeable) :
    (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
