/*
 * Assigns a ZTKViewHolder's three view fields by resource id from a source view and clears them on
 * unbind(), which may be called once per binding.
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

import tr.Dorrara.R;

public class ZTKViewHolder_ViewBinding<T extends ZTKViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZTKViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws if the id is absent or bound to a view of another class. The field-name
    // string feeds that error message.
    target.layout_click = Utils.findRequiredViewAsType(source, R.id.layout_click, "field 'layout_click'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawee_ztknews, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.Text_Title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'Text_Title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind(), since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_click = null;
    target.simpleDraweeView = null;
    target.Text_Title = null;

    this.target = null;
  }
}
