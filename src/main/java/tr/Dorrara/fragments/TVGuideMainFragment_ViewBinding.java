/*
 * Connects TVGuideMainFragment's six view fields to the inflated layout by id; each view must
 * exist and have the expected type. The left and right buttons get debounced click listeners that
 * call ButtonLeft and ButtonRight. unbind nulls the fields, removes the two listeners and refuses
 * a second call.
 */
package tr.Dorrara.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import tr.Dorrara.R;

public class TVGuideMainFragment_ViewBinding<T extends TVGuideMainFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131624217;

  private View view2131624219;

  @UiThread
  public TVGuideMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.text_day = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'text_day'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view is cast and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'button_left' and method 'ButtonLeft'");
    target.button_left = Utils.castView(view, R.id.button_left, "field 'button_left'", Button.class);
    view2131624217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right, "field 'button_right' and method 'ButtonRight'");
    // Cast as TextView to match the type declared for button_right in the fragment.
    target.button_right = Utils.castView(view, R.id.button_right, "field 'button_right'", TextView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ButtonRight(p0);
      }
    });
    target.IconTextView_leftbutton = Utils.findRequiredViewAsType(source, R.id.IconTextView_leftbutton, "field 'IconTextView_leftbutton'", IconTextView.class);
    target.IconTextView_rightbutton = Utils.findRequiredViewAsType(source, R.id.IconTextView_rightbutton, "field 'IconTextView_rightbutton'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.text_day = null;
    target.button_left = null;
    target.button_right = null;
    target.IconTextView_leftbutton = null;
    target.IconTextView_rightbutton = null;

    view2131624217.setOnClickListener(null);
    view2131624217 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;

    this.target = null;
  }
}
