/*
 * Wires a WeatherViewHolder's four view fields to views found by resource id under a source view,
 * and clears them again. The constructor fills the fields and unbind() nulls them, so each binding
 * supports one unbind().
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;

public class WeatherViewHolder_ViewBinding<T extends WeatherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or the view has another class. The
    // quoted string names the field in that error.
    target.Text_Location = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'Text_Location'", TextView.class);
    target.Text_Hot = Utils.findRequiredViewAsType(source, R.id.text_hot, "field 'Text_Hot'", TextView.class);
    target.Icon_Weather = Utils.findRequiredViewAsType(source, R.id.icon_weather, "field 'Icon_Weather'", SimpleDraweeView.class);
    target.text_searchcity = Utils.findRequiredViewAsType(source, R.id.text_searchcity, "field 'text_searchcity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind(), because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Text_Location = null;
    target.Text_Hot = null;
    target.Icon_Weather = null;
    target.text_searchcity = null;

    this.target = null;
  }
}
