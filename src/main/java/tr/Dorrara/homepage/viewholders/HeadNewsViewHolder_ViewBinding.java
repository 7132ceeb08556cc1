/*
 * Fills the four public fields of a HeadNewsViewHolder with the views of the given ids. Each view
 * must be present and of the expected class, and the quoted field name is used for the error
 * message. unbind sets the fields and the target back to null.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.viewpagerindicator.CirclePageIndicator;

import tr.Dorrara.R;

public class HeadNewsViewHolder_ViewBinding<T extends HeadNewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HeadNewsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_click = Utils.findRequiredViewAsType(source, R.id.layout_click, "field 'layout_click'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawee_headnews, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title_text'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding; a second call finds no target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_click = null;
    target.simpleDraweeView = null;
    target.title_text = null;
    target.indicator = null;

    this.target = null;
  }
}
