/*
 * Wires the five buttons of LiveTvAndRadioFragment to its click methods and removes that wiring on
 * unbind. The constructor finds each button by id, stores it in its own field and gives it a
 * debouncing listener that passes the clicked view on to the matching fragment method. unbind
 * clears each listener and field, then the target, and throws if it runs twice.
 */
package tr.Dorrara.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.Dorrara.R;

public class LiveTvAndRadioFragment_ViewBinding<T extends LiveTvAndRadioFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps one bound button so unbind can remove its listener.
   */
  private View view2131624194;

  private View view2131624198;

  private View view2131624202;

  private View view2131624210;

  private View view2131624206;

  @UiThread
  public LiveTvAndRadioFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so a renamed button id
    // breaks binding instead of failing silently on click.
    view = Utils.findRequiredView(source, R.id.button_live, "method 'ButtonLive'");
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonLive(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_radio, "method 'ButtonRadio'");
    view2131624198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonRadio(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_frequency, "method 'ButtonFrequency'");
    view2131624202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonFrequency(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_guide, "method 'ButtonGuide'");
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_webtv, "method 'ButtonWebTv'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonWebTv(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before any field is touched, so a second call throws before it reaches the views
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624198.setOnClickListener(null);
    view2131624198 = null;
    view2131624202.setOnClickListener(null);
    view2131624202 = null;
    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624206.setOnClickListener(null);
    view2131624206 = null;

    this.target = null;
  }
}
