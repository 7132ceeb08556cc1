/*
 * Measures each scaffold slot inside the placement pass and works out where each one goes. It
 * handles the top bar, snackbar and FAB first, then the bottom bar, which receives the FAB
 * placement, then the main content, which receives the bottom bar height. The later slots are
 * placed after the main content. Each slot's size is the largest across its placeables, and 0 when
 * the slot is empty. A null FabPlacement means the FAB has zero width or height; it then adds no
 * offset.
 */
package app.menu

class ScaffoldMeasurePolicy(
    val measureScope: u2.b1_2,
    val topBarContent: s1.d_2,
    val snackbarContent: s1.d_2,
    val fabContent: s1.d_2,
    val fabPosition: Int,
    val width: Int,
    val fabEmbedded: Boolean,
    val height: Int,
    val constraints: Long,
    val bottomBarContent: s1.d_2,
    val mainState: s1.d_2
) : (Any?) -> Any? {

    override fun invoke(layoutScope: Any?): Any? {
        val placementScope = layoutScope as androidx.compose.ui.layout.Placeable.PlacementScope

        // 1) Ölç + maxOfOrNull ile yükseklikleri/ genişlikleri çıkar
        val topBarPlaceables = measureScope.J(ScaffoldSlot.TopBar, topBarContent).map { it.k0(constraints) }
        val topBarHeight = topBarPlaceables.maxOfOrNull { it.c_5 } ?: 0

        val snackbarPlaceables = measureScope.J(ScaffoldSlot.Snackbar, snackbarContent).map { it.k0(constraints) }
        val snackbarHeight = snackbarPlaceables.maxOfOrNull { it.c_5 } ?: 0

        val fabPlaceables = measureScope.J(ScaffoldSlot.Fab, fabContent).map { it.k0(constraints) }
        val fabSpacing = ScaffoldDimens.fabSpacing
        val fabWidth  = fabPlaceables.maxOfOrNull { it.b } ?: 0
        val fabHeight = fabPlaceables.maxOfOrNull { it.c_5 } ?: 0
        // Example: width 400, FAB 40 wide. Centered gives (400-40)/2 = 180. Position 2 in LTR with
        // a spacing value of 16 gives 400-16-40 = 344. In RTL it gives 16.
        val fabPlacement = if (fabWidth != 0 && fabHeight != 0) {
            // Position 2 places the FAB at the end edge, anything else centers it
            val fabLeftOffset = if (fabPosition == 2) {
                if (measureScope.layoutDirection == t3.m_2.Ltr)
                    width - placementScope.a1(fabSpacing) - fabWidth
                else
                    placementScope.a1(fabSpacing)
            } else {
                (width - fabWidth) / 2
            }

            FabPlacement(fabLeftOffset, fabHeight)
        } else {
            null
        }

        // The bottom bar content is wrapped with fabPlacement, so it can react to where the FAB
        // sits.
        val bottomBarPlaceables = measureScope.J(
            ScaffoldSlot.BottomBar,
            s1.d_2(-1850417870, BottomBarWithFab(fabPlacement, bottomBarContent), true)
        ).map { it.k0(constraints) }

        val bottomBarHeight = bottomBarPlaceables.maxOfOrNull { it.c_5 } ?: 0
        // Example, FAB 40 high and spacing 16. With no bottom bar the offset is 16+40 = 56. With
        // an embedded FAB over a 56 bar it is 20+56 = 76. With a non-embedded FAB it is 40+56+16 =
        // 112.
        val fabOffsetFromBottom = fabPlacement?.let {
            if (bottomBarHeight == 0) {
                placementScope.a1(fabSpacing) + it.height
            } else if (fabEmbedded) {
                it.height / 2 + bottomBarHeight
            } else {
                it.height + bottomBarHeight + placementScope.a1(fabSpacing)
            }
        }

        // A 48-high snackbar over the embedded case gives 48+76 = 124. Without a FAB it sits on
        // the bottom bar height instead.
        val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
            snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight)
        } else {
            0
        }

        // The body is given the height left below the top bar and is positioned at y =
        // topBarHeight.
        val contentHeight = height - topBarHeight
        // Any exception while measuring or positioning the main content is printed, and the
        // remaining slots are still handled.
        try {
            val bodyContentPlaceables = measureScope.J(
                ScaffoldSlot.MainContent,
                s1.d_2(-1837968339, MainContentWithPadding(placementScope, bottomBarHeight, mainState), true)
            ).map {
                it.k0(
                    t3.a_2.a(
                        constraints,
                        0, 0,
                        0, contentHeight,
                        7
                    )
                )
            }
            for (placeable in bodyContentPlaceables) {
                placementScope.q(
                    placeable,
                    0,
                    topBarHeight,
                    0f
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The top bar and the slots after it come after the body in the placement order, so they
        // draw above the body.
        for (placeable in topBarPlaceables) {
            placementScope.q(placeable, 0, 0, 0f)
        }


        for (placeable in snackbarPlaceables) {
            placementScope.q(
                placeable, 0, height - snackbarOffsetFromBottom, 0f
            )

        }

        for (placeable in bottomBarPlaceables) {
            placementScope.q(placeable, 0, height - bottomBarHeight, 0f)
        }

        // The x value is the FabPlacement left offset; y is height minus the offset from the
        // bottom, both 0 when there is no placement.
        for (placeable in fabPlaceables) {
            placementScope.q(
                placeable,
                fabPlacement?.left ?: 0,
                height - (fabOffsetFromBottom ?: 0),
                0f
            )
        }

        return Unit
    }}
