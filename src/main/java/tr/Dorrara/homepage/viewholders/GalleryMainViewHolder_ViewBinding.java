/*
 * Looks up the five views of a GalleryMainViewHolder by id and assigns them to its public fields.
 * Each view must exist and match the expected type; the quoted field name appears in the error
 * when one does not. unbind clears those fields and then the target, so the holder no longer
 * refers to the views.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;

public class GalleryMainViewHolder_ViewBinding<T extends GalleryMainViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryMainViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawee_gallerymain, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.Text_Title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'Text_Title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.icon_play = Utils.findRequiredViewAsType(source, R.id.icon_play, "field 'icon_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_layout = null;
    target.simpleDraweeView = null;
    target.Text_Title = null;
    target.icon = null;
    target.icon_play = null;

    this.target = null;
  }
}
