/*
 * Binds the three views of a FlashNewsViewHolder by id. Each is looked up with
 * Utils.findRequiredViewAsType, which names the quoted field when a view is missing or of another
 * type. unbind nulls those fields and the target reference.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.Dorrara.R;

public class FlashNewsViewHolder_ViewBinding<T extends FlashNewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FlashNewsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.layout_flashnews, "field 'cardView'", CardView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text_flashnews_title, "field 'mText'", TextView.class);
    target.text_stock = Utils.findRequiredViewAsType(source, R.id.text_stock, "field 'text_stock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.mText = null;
    target.text_stock = null;

    this.target = null;
  }
}
