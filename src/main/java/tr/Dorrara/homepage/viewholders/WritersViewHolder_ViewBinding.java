/*
 * Fills a WritersViewHolder's seven view fields by resource id from a source view and empties them
 * again on unbind(). The constructor stores the target, looks up each view and assigns it.
 * unbind() nulls the same seven fields and then its own target reference, so each instance can be
 * unbound once.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;

public class WritersViewHolder_ViewBinding<T extends WritersViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WritersViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so the layout must
    // contain all seven ids. The quoted text names the field in the error.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.picture_module_writers, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.Text_Title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'Text_Title'", TextView.class);
    target.Text_SubTitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'Text_SubTitle'", TextView.class);
    target.Text_Date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'Text_Date'", TextView.class);
    target.Text_FirstName = Utils.findRequiredViewAsType(source, R.id.text_firstname, "field 'Text_FirstName'", TextView.class);
    target.Text_LasttName = Utils.findRequiredViewAsType(source, R.id.text_lastname, "field 'Text_LasttName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a repeat call throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card_view = null;
    target.simpleDraweeView = null;
    target.Text_Title = null;
    target.Text_SubTitle = null;
    target.Text_Date = null;
    target.Text_FirstName = null;
    target.Text_LasttName = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}
