/*
 * Binds the adapter's item holder to its views: the constructor looks up five views in the
 * inflated item and stores them in the holder's fields, and unbind clears those fields and drops
 * the holder reference, so unbinding works only once.
 */
package tr.Dorrara.utils;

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

public class DoubleSliderAdapter$DoubleSliderItemViewHolder_ViewBinding<T extends DoubleSliderAdapter.DoubleSliderItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoubleSliderAdapter$DoubleSliderItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.mCard_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCard_view'", CardView.class);
    target.mSticker_text = Utils.findRequiredViewAsType(source, R.id.text_sticker, "field 'mSticker_text'", TextView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.icon_type, "field 'mTypeIcon'", ImageView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawee_doubleslider, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCard_view = null;
    target.mSticker_text = null;
    target.mTypeIcon = null;
    target.simpleDraweeView = null;
    target.mTitle = null;

    this.target = null;
  }
}
