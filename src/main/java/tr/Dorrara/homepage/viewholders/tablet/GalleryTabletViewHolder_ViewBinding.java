/*
 * Connects a GalleryTabletViewHolder's four view fields to views under a source view and detaches
 * them on unbind(). The constructor fills them; unbind() nulls them and then its own target, so a
 * second unbind() throws.
 */
package tr.Dorrara.homepage.viewholders.tablet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;

public class GalleryTabletViewHolder_ViewBinding<T extends GalleryTabletViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryTabletViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The card_view id fills main_layout, matching the holder's annotation. Each lookup throws if
    // its id is missing or the view's class differs, and names the field in the message.
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'main_layout'", CardView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawee_gallerytablet, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.Text_Title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'Text_Title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_type, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_layout = null;
    target.simpleDraweeView = null;
    target.Text_Title = null;
    target.icon = null;

    this.target = null;
  }
}
