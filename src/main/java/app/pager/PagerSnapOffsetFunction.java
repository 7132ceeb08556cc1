package app.pager;

import gestures.Orientation;

import scroll.FlingDefaults;

import kotlin.jvm.functions.Function3;

import snapping.CellImageRenderer;

import unit.Density;

import unit.LayoutDirection;

/**
 * Calculates the snapping offset for a Pager when a fling gesture occurs.
 * It picks the lower or the upper bound offset based on scroll position and velocity.
 */
public final class PagerSnapOffsetFunction implements Function3 {

    /**
     * The current state of the Pager.
     */
    public final PagerState pagerState;

    /**
     * The layout direction of the UI (LTR or RTL).
     */
    public final LayoutDirection layoutDirection;

    /**
     * Initializes the logic handler with the required state.
     */
    public PagerSnapOffsetFunction(PagerState pagerState, LayoutDirection direction) {
        this.pagerState = pagerState;
        this.layoutDirection = direction;
    }

    /**
     * Calculates the target snap offset.
     * @param velocity Current fling velocity.
     * @param lowerBound Offset of the lower snapping bound.
     * @param upperBound Offset of the upper snapping bound.
     */
    @Override
    public final Object invoke(Object velocity, Object lowerBound, Object upperBound) {
        float flingVelocity = (Float) velocity;
        float lowerBoundOffset = (Float) lowerBound;
        float upperBoundOffset = (Float) upperBound;

        // Step 1: Determine direction based on fling velocity and current scroll
        boolean shouldSnapForward = CellImageRenderer.isPastThreshold(pagerState, flingVelocity);
        Orientation orientation = pagerState.getLayoutInfo().getOrientation();
        Orientation vertical = Orientation.Vertical;

        // Invert direction if layout is Right-To-Left and orientation is Horizontal
        if (orientation != vertical && layoutDirection != LayoutDirection.Ltr) {
            shouldSnapForward = !shouldSnapForward;
        }

        // Step 2: Calculate page-related metrics
        int pageSize = pagerState.getLayoutInfo().getPageSize();
        // A zero page size gives an offset of 0 instead of dividing by zero.
        float normalizedOffset = pageSize == 0 ? 0.0f : CellImageRenderer.currentOffset(pagerState) / pageSize;
        // Keeps only the fractional part, sign included, because the int cast truncates toward
        // zero. For example, 2.7 pages gives 0.7 and -1.3 gives -0.3.
        float offsetFraction = normalizedOffset - ((int) normalizedOffset);

        // Step 3: Check velocity threshold
        Density density = pagerState.density;
        // 0 means below the velocity threshold, 1 a fast fling with positive velocity, and 2 a
        // fast fling with negative velocity.
        int velocityState = Math.abs(flingVelocity) < density.toPx(FlingDefaults.VelocityThreshold) ? 0 : flingVelocity > 0.0f ? 1 : 2;

        // Step 4: Evaluate snap conditions
        if (velocityState == 0) {
            // Fling velocity is low: decide from the scroll position, falling back to the nearer bound
            if (Math.abs(offsetFraction) > 0.5f ? shouldSnapForward
                    : Math.abs(normalizedOffset) >= Math.abs(Math.min(pagerState.density.toPx(
                    PagerDefaults.SnapThreshold), pagerState.pageSizePx() / 2.0f) / pagerState.pageSizePx()) ? !shouldSnapForward
                    : !(Math.abs(lowerBoundOffset) < Math.abs(upperBoundOffset))) {
                lowerBoundOffset = upperBoundOffset;
            }
        } else if (velocityState != 1) {
            if (velocityState != 2) {
                lowerBoundOffset = 0.0f;
            }
        } else {
            // Fast fling in the positive direction
            lowerBoundOffset = upperBoundOffset;
        }

        return lowerBoundOffset;
    }
}
