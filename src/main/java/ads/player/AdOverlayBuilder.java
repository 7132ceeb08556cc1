/*
 * Builds the two overlay views of the ad player, a call-to-action details label and a single-ad
 * countdown row, and attaches both to the host's controls container when the builder is
 * constructed. Each builder method reads its sizes, colours and strings from resources through the
 * container's own Context. It gives its view FrameLayout params with gravity and margins, and
 * leaves the view GONE so it shows nothing until its visibility changes. The views can be reached
 * through the public fields and through their string tags.
 */
package ads.player;

import app.lambdas.EventListener2;

import ad.AdContainer;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import compat.ContextHelper;

import com.brivotor.core.R;

import settings.AdConfig2;

/** Builds the details and single-ad timer overlays and adds them to the ad player's controls container. */
public final class AdOverlayBuilder {
  /**
   * Supplies the controls container that both overlays are added to, and whose Context is used to
   * style them.
   */
  @NonNull public final AdContainer host;
  /**
   * Starts null but is assigned in the constructor; each builder method returns a new view, so
   * after construction these fields hold the attached views.
   */
  @Nullable public TextView detailsView = null;
  @Nullable public LinearLayout timerContainer = null;

  /**
   * Both views are built first and then added in order, so the details label is drawn beneath the
   * timer row if they overlap. The controls container must be a ViewGroup, or the cast throws
   * ClassCastException. EventListener2 serves directly as the label's View.OnClickListener.
   */
  public AdOverlayBuilder(@NonNull AdContainer host, @NonNull AdConfig2 config) {
    this.host = host;

    EventListener2 onCtaClicked = config.ctaListener;
    this.detailsView = createDetailsView();
    this.timerContainer = createTimerContainer();

    if (detailsView != null) {
      detailsView.setOnClickListener(onCtaClicked);
      ((ViewGroup) host.adplayerControlsContainer).addView(detailsView);
    }

    if (timerContainer != null) {
      ((ViewGroup) host.adplayerControlsContainer).addView(timerContainer);
    }
  }

  // -----------------------------------------------------------------------------------------------
  // Details button
  // -----------------------------------------------------------------------------------------------

  private TextView createDetailsView() {
    // Resolving resources through the container's Context makes the dimensions follow that view's
    // density and configuration.
    Context context = ((View) host.adplayerControlsContainer).getContext();

    // Padding goes on all four sides, while the margin is applied only to the bottom, left and
    // right, so the top margin stays 0.
    int paddingPx = context.getResources().getDimensionPixelSize(R.dimen.c2a_container_padding);
    int marginPx = context.getResources().getDimensionPixelSize(R.dimen.c2a_container_margin);

    TextView detailsView = new TextView(context);
    detailsView.setText(R.string.fenbenix_c2a_click_for_details_txt);

    // The fixed tag lets code holding the container find this label with findViewWithTag.
    detailsView.setTag("c2aStandardContainer");
    // Layout
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // In a left-to-right layout this anchors the label to the lower left corner; the left and
    // right margins are absolute values rather than start and end.
    layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
    layoutParams.bottomMargin = marginPx;
    layoutParams.leftMargin = marginPx;
    layoutParams.rightMargin = marginPx;
    detailsView.setLayoutParams(layoutParams);

    // Styling
    detailsView.setBackgroundColor(
        context.getResources().getColor(R.color.c2a_background_color));

    detailsView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    // GONE rather than INVISIBLE, so the label takes no space in the container until it is shown.
    detailsView.setVisibility(View.GONE);

    // Override the default styling which uppercases the text
    detailsView.setAllCaps(false);
    detailsView.setTextColor(ContextHelper.getColor(context, R.color.c2a_text_color));

    // The dimension comes back in pixels but setTextSize takes sp, so dividing by scaledDensity
    // converts it; for example, 42 px at scaledDensity 3.0 gives 14 sp. The int cast truncates, so
    // 40 px at 3.0 gives 13.33 and becomes 13 sp.
    int textSizePx = context.getResources().getDimensionPixelSize(R.dimen.c2a_text_size);
    float textSize = textSizePx / context.getResources().getDisplayMetrics().scaledDensity;
    detailsView.setTextSize((int) textSize);

    return detailsView;
  }

  // -----------------------------------------------------------------------------------------------
  // Timer container
  // -----------------------------------------------------------------------------------------------

  private LinearLayout createTimerContainer() {

    Context context = ((View) host.adplayerControlsContainer).getContext();

    LinearLayout timerContainer = new LinearLayout(context);

    // All three margins read the same dimension, so the row is inset equally from the bottom and
    // both sides.
    int timerBottomMarginPx =
        context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_margin);
    int timerEndMarginPx =
        context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_margin);
    int timerStartMarginPx =
        context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_margin);

    FrameLayout.LayoutParams timerParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    timerParams.leftMargin = timerStartMarginPx;
    timerParams.rightMargin = timerEndMarginPx;
    timerParams.bottomMargin = timerBottomMarginPx;
    // In a left-to-right layout this anchors the row to the lower right corner, opposite the
    // details label.
    timerParams.gravity = Gravity.BOTTOM | Gravity.END;

    timerContainer.setTag("singleAdTimerControl");
    timerContainer.setOrientation(LinearLayout.HORIZONTAL);
    timerContainer.setBackgroundColor(context.getResources().getColor(R.color.single_ad_timer_control_background_color));
    timerContainer.setLayoutParams(timerParams);
    int timerPaddingHorizontalPx = context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_padding_h);
    int timerPaddingVerticalPx = context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_padding_v);
    timerContainer.setPadding(timerPaddingHorizontalPx, timerPaddingVerticalPx, timerPaddingHorizontalPx, timerPaddingVerticalPx);
    timerContainer.setVisibility(View.GONE);

    // Label
    TextView singleAdText = new TextView(context);
    // Vertical centring keeps the label aligned with the taller countdown circle next to it in the
    // horizontal row.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER_VERTICAL;

    singleAdText.setLayoutParams(layoutParams);
    singleAdText.setText(R.string.fenbenix_single_ad_txt);
    singleAdText.setTextColor(ContextHelper.getColor(context, R.color.single_ad_timer_control_text_color));
    // Uses the same px-to-sp conversion and truncation as the details label; the countdown text
    // reads the same dimension, so the label and the countdown share one size.
    int adTextSizePx =  context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_text_size);
    float adTextSizeF = adTextSizePx / context.getResources().getDisplayMetrics().scaledDensity;
    singleAdText.setTextSize((int) adTextSizeF);

    // Countdown Circle layout
    ConstraintLayout constraintLayout = new ConstraintLayout(context);
    // Declared as MarginLayoutParams so setMarginStart can put space between the label and the
    // countdown circle.
    FrameLayout.MarginLayoutParams centerConstraintLayoutParams =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    int durationMarginPx =
        context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_duration_margin);
    centerConstraintLayoutParams.setMarginStart(durationMarginPx);
    constraintLayout.setLayoutParams(centerConstraintLayoutParams);

    // The horizontal style makes this a determinate bar that draws its progress level through its
    // progress drawable, which is replaced with the resource below.
    ProgressBar progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    // ConstraintSet refers to views by id, so both children get generated ids; a view left at
    // View.NO_ID could not be constrained.
    progressbar.setId(View.generateViewId());
    progressbar.setTag("singleAdProgressBar");
    Drawable drawable = ContextHelper.getDrawable(context, R.drawable.fenbenix_circular_progress_single_ad);
    progressbar.setProgressDrawable(drawable);
    progressbar.setIndeterminate(false);

    int progressbarSizePx = context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_progressbar_size);
    // A fixed square size, and the surrounding ConstraintLayout wraps its content, so this size
    // also sets the area the timer text is centred in.
    progressbar.setLayoutParams(new ConstraintLayout.LayoutParams(progressbarSizePx, progressbarSizePx));

    TextView textView = new TextView(context);
    textView.setId(View.generateViewId());
    // Tagged so the countdown text can be found with findViewWithTag and updated.
    textView.setTag("singleAdTimer");
    textView.setLayoutParams(new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    textView.setTextColor(ContextHelper.getColor(context, R.color.single_ad_timer_control_text_color));
    int adTimerTextSizePx = context.getResources().getDimensionPixelSize(R.dimen.single_ad_timer_control_text_size);
    float adTimerTextSizeF = adTimerTextSizePx / context.getResources().getDisplayMetrics().scaledDensity;
    textView.setTextSize((int) adTimerTextSizeF);
    textView.setTypeface(null, Typeface.BOLD);

    // Both children are added and have ids before the constraints that reference them are set up.
    constraintLayout.addView(progressbar);
    constraintLayout.addView(textView);

    // Centre the timer text over the progress circle, which fills the layout
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.e(constraintLayout);

    // Opposing constraints on both axes, each pinned to the parent, keep the bar centred inside
    // the layout.
    constraintSet.connect(progressbar.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
    constraintSet.connect(progressbar.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    constraintSet.connect(progressbar.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
    constraintSet.connect(progressbar.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

    // Pinning the text's opposing edges to the bar's matching edges centres it on both axes; for
    // example, a 40 px bar with text 20 px wide leaves 10 px on each side.
    constraintSet.connect(textView.getId(), ConstraintSet.TOP, progressbar.getId(), ConstraintSet.TOP);
    constraintSet.connect(textView.getId(), ConstraintSet.BOTTOM, progressbar.getId(), ConstraintSet.BOTTOM);
    constraintSet.connect(textView.getId(), ConstraintSet.START, progressbar.getId(), ConstraintSet.START);
    constraintSet.connect(textView.getId(), ConstraintSet.END, progressbar.getId(), ConstraintSet.END);
    constraintSet.b(constraintLayout);

    // Add label and countdown clock to view
    timerContainer.addView(singleAdText);
    timerContainer.addView(constraintLayout);


    return timerContainer;
  }
}
