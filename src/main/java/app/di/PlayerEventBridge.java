/*
 * One class serving several unrelated roles chosen by its constructor, with the two Object fields
 * holding what that role needs: synchronized maps or AtomicIntegers by mode, an r0_2 target plus a
 * JSON helper for player events, the AppModule and ComponentFactory for building
 * MainActivityComponent, or scratch arrays for view-to-window matrix math. Methods that read the
 * fields cast them to their role's types, so calling one on an instance made by another
 * constructor throws ClassCastException.
 */
package app.di;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import d2.j0_2;

import di.r0_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import x2.b0_2;
import x2.y0_2;

public final class PlayerEventBridge implements sl.b_2, y0_2,
        dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final Object bridge;
    public final Object helper;

    public PlayerEventBridge(int mode) {
        switch (mode) {
            // Mode 4 gives two synchronized maps that keep insertion order; any other mode, 0
            // included, gives two AtomicIntegers starting at 0.
            case 4:
                this.bridge = Collections.synchronizedMap(new LinkedHashMap<>());
                this.helper = Collections.synchronizedMap(new LinkedHashMap<>());
                return;
            default:
                this.bridge = new AtomicInteger();
                this.helper = new AtomicInteger();
                return;
        }
    }

    /**
     * Player-event role: bridge is the r0_2 that b, c and d call, and helper turns a QualityLevel
     * into JSON in d.
     */
    public PlayerEventBridge(r0_2 bridge) {
        this.helper = new com.jwplayer.api.b.a.v_2();
        this.bridge = bridge;
    }

    public PlayerEventBridge(AppModule appModule, ComponentFactory componentFactory) {
        this.bridge = appModule;
        this.helper = componentFactory;
    }

    /** Builds MainActivity's component from the AppModule and ComponentFactory it was made with. */
    @Override
    public PlayerEventBridge activity(Activity activity) {
        // Returns this unchanged so the call can chain straight into build().
        return this;
    }

    @Override
    public MainActivityComponent build() {
        // Creates a new MainActivityComponent on each call; it works only on instances made by the
        // AppModule constructor.
        return new MainActivityComponent((AppModule) this.bridge, (ComponentFactory) this.helper);
    }

    /**
     * Matrix role: the given array is kept by reference and reused as scratch space by
     * transformToWindow, so its contents are overwritten; helper receives the two window
     * coordinates.
     */
    public PlayerEventBridge(float[] matrix) {
        this.bridge = matrix;
        this.helper = new int[2];
    }

    @Override
    public void a(View view, float[] matrix) {
        // matrix goes through j0_2.d before transformToWindow multiplies the view chain into it.
        j0_2.d(matrix);
        transformToWindow(view, matrix);
    }

    /**
     * The event name and player ID are wrapped in single quotes and the bounds are not; for
     * example ("p1", 0.0, 30.5) passes 'seekableRangeChanged', 'p1', 0.0 and 30.5.
     */
    public void b(String playerID, double rangeStart, double rangeEnd) {
        ((r0_2) this.bridge).i("'seekableRangeChanged'", "'" + playerID + "'", String.valueOf(rangeStart), String.valueOf(rangeEnd));
    }

    public void c(String playerID, sl.d_2 state) {
        // Quotes are added here, not by the callee, and state.toString() throws
        // NullPointerException if state is null.
        String quotedPlayerID = "'" + playerID + "'";
        String playerState = "'" + state.toString() + "'";
        ((r0_2) this.bridge).h("'state'", quotedPlayerID, playerState);
    }

    public void d(String playerID, boolean isAuto, QualityLevel level, String reason) {
        // isAuto picks 'auto' or 'manual'; the level's JSON is passed unquoted, and a null reason
        // arrives as 'null' because string concatenation turns null into that text.
        String playerMode = isAuto ? "auto" : "manual";
        ((r0_2) this.bridge).j("'visualQuality'", "'" + playerID + "'", "'" + playerMode + "'", ((com.jwplayer.api.b.a.v_2) this.helper).toJson(level).toString(), "'" + reason + "'");
    }

    // Multiplies into matrix the transforms of the view and its ancestors up to the window.
    public void transformToWindow(View view, float[] matrix) {
        ViewParent parent = view.getParent();
        boolean hasViewParent = parent instanceof View;
        float[] temp = (float[]) this.bridge;
        // Recursing first builds the parent's chain into matrix, so every ancestor is combined
        // before this view's own offsets.
        if (hasViewParent) {
            transformToWindow((View) parent, matrix);
            // temp is filled from the negated scroll, then from the view's left and top in its
            // parent, and after each fill b0_2.b combines it into matrix.
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            j0_2.d(temp);
            j0_2.f(temp, scrollX, scrollY);
            b0_2.b(matrix, temp);
            float left = view.getLeft();
            float top = view.getTop();
            j0_2.d(temp);
            j0_2.f(temp, left, top);
            b0_2.b(matrix, temp);
        } else {
            // With no View parent, the top of the chain uses the window location from
            // getLocationInWindow instead of left and top.
            int[] location = (int[]) this.helper;
            view.getLocationInWindow(location);
            float scrollX = -(float) view.getScrollX();
            float scrollY = -(float) view.getScrollY();
            j0_2.d(temp);
            j0_2.f(temp, scrollX, scrollY);
            b0_2.b(matrix, temp);
            float windowX = location[0];
            float windowY = location[1];
            j0_2.d(temp);
            j0_2.f(temp, windowX, windowY);
            b0_2.b(matrix, temp);
        }
        // The view's own Matrix is combined last, and only when it is not the identity.
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            a2.g_2.V(viewMatrix, temp);
            b0_2.b(matrix, temp);
        }
    }
}
