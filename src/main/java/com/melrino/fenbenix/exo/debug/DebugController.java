/*
 * Builds a hidden debug overlay inside the player's view, plus a small tap target that reveals it.
 * The constructor creates the overlay first, which also starts a DebugDateTime writing into its
 * TextView, and then adds the tap target. Both views are added by casting the provider's view to
 * ViewGroup. The click listener finds the overlay again by its tag, and stop ends the refreshing
 * and removes both views.
 */
package com.melrino.fenbenix.exo.debug;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenix.core.adapter.PlayerProvider;

/**
 * Simple DebugController will attach below objects;
 *  - DebugDateTime
 * The debug layout is shown after several clicks on a small area in the top right corner.
 * */
public class DebugController {

    /**
     * Tag the click listener uses to look the overlay up inside the player view.
     */
    private final String TOP_DEBUG_LAYOUT_TAG = "fenbenixTopDebugLayout";
    /**
     * Side of the square tap target in dp, converted to pixels in createClickView.
     */
    private final int CLICK_VIEW_SIZE = 32;
    private final int MIN_CLICK_COUNT_TO_SHOW_LAYOUT = 5;
    private int clickCount = 0;
    private final PlayerProvider playerProvider;
    private LinearLayout topDebugTextLayout;
    private View clickView;
    private DebugDateTime debugDateTime;

    public DebugController(PlayerProvider playerProvider){
        this.playerProvider = playerProvider;
        createDebugTextLayout();
        createClickView();
    }

    private void createDebugTextLayout() {
        try {
            // Every step here sits in one try block, so if any of them throws, the trace is
            // printed and construction goes on with debugDateTime possibly left null, which stop
            // tolerates.
            topDebugTextLayout = new LinearLayout(playerProvider.getPlayerView().getContext());
            TextView textView = new TextView(playerProvider.getPlayerView().getContext());
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(textLayoutParams);
            textView.setPaddingRelative(10, 0, 10, 0);
            textView.setTextSize(10);

            topDebugTextLayout.addView(textView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topDebugTextLayout.setLayoutParams(layoutParams);
            topDebugTextLayout.setBackgroundColor(Color.parseColor("#88000000"));
            topDebugTextLayout.setGravity(Gravity.TOP);
            topDebugTextLayout.setOrientation(LinearLayout.VERTICAL);
            topDebugTextLayout.setTag(TOP_DEBUG_LAYOUT_TAG);
            // Starts hidden; only the click listener makes it visible.
            topDebugTextLayout.setVisibility(View.GONE);

            ((ViewGroup) playerProvider.getPlayerView()).addView(topDebugTextLayout);
            debugDateTime = new DebugDateTime(playerProvider.getPlayer(), textView);
            debugDateTime.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createClickView() {
        clickView = new View(playerProvider.getPlayerView().getContext());

        DisplayMetrics dm = playerProvider.getPlayerView().getResources().getDisplayMetrics();

        int sizeInDp = CLICK_VIEW_SIZE;

        float dp = sizeInDp;

        // Converts dp to pixels using the screen density; for example, 32 dp at density 2.0 gives
        // 64.0, which is truncated to 64 pixels.
        float fpixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
        int pixels = (int) fpixels;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pixels, pixels);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        clickView.setLayoutParams(layoutParams);

        // Taps while the overlay is hidden count up, and the fifth one shows it. Any tap while it
        // is visible hides it and resets the count, so five more taps are needed to show it again.
        // If the tagged view is not found, taps are ignored.
        clickView.setOnClickListener(view -> {
            View playerSurface = playerProvider.getPlayerView();
            View topDebugLayout = playerSurface.findViewWithTag(TOP_DEBUG_LAYOUT_TAG);
            if (topDebugLayout == null) return;
            if (topDebugLayout.getVisibility() == View.VISIBLE){
                clickCount = 0;
                topDebugLayout.setVisibility(View.GONE);
            } else {
                clickCount = clickCount + 1;
                if(clickCount >= MIN_CLICK_COUNT_TO_SHOW_LAYOUT){
                    topDebugLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        ((ViewGroup) playerProvider.getPlayerView()).addView(clickView);
    }

    /**
     * Stops updates before removing the views, and clears debugDateTime so a repeated stop skips
     * that step.
     */
    public void stop(){
        if (debugDateTime != null){
            debugDateTime.stop();
        }
        removeViews();
        debugDateTime = null;
    }

    private void removeViews(){
        ((ViewGroup) playerProvider.getPlayerView()).removeView(topDebugTextLayout);
        ((ViewGroup) playerProvider.getPlayerView()).removeView(clickView);
    }
}
