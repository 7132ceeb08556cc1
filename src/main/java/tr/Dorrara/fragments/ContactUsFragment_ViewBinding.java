/*
 * Connects ContactUsFragment's annotated fields and its send button to the inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id and writes it into the
 * fragment's fields, then routes button_send clicks to the fragment's OnClick through a debouncing
 * listener. unbind clears those fields and the listener, and may run only once.
 */
package tr.Dorrara.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.Dorrara.R;

public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
  protected T target;

  private View view2131624191;

  @UiThread
  public ContactUsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils here is the ButterKnife helper, not the app's Utils; a missing or wrongly typed view
    // fails at bind time rather than later.
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bottombarLayout, "field 'bottomBarLayout'", LinearLayout.class);
    target.editText_name = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editText_name'", EditText.class);
    target.editText_surname = Utils.findRequiredViewAsType(source, R.id.editText_surname, "field 'editText_surname'", EditText.class);
    target.editText_email = Utils.findRequiredViewAsType(source, R.id.editText_email, "field 'editText_email'", EditText.class);
    target.editText_subject = Utils.findRequiredViewAsType(source, R.id.editText_subject, "field 'editText_subject'", EditText.class);
    target.editText_message = Utils.findRequiredViewAsType(source, R.id.editText_message, "field 'editText_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_send, "method 'OnClick'");
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomBarLayout = null;
    target.editText_name = null;
    target.editText_surname = null;
    target.editText_email = null;
    target.editText_subject = null;
    target.editText_message = null;

    // Removing the listener drops its captured reference to the fragment, so the button no longer
    // keeps the fragment reachable.
    view2131624191.setOnClickListener(null);
    view2131624191 = null;

    this.target = null;
  }
}
