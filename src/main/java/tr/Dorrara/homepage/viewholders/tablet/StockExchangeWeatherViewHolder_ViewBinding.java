/*
 * Assigns all sixteen view fields of a StockExchangeWeatherViewHolder by resource id from a source
 * view and releases them on unbind(). The constructor keeps the target and runs one required
 * lookup per field: four quote groups of two texts and an icon, then four weather views. unbind()
 * nulls the same sixteen fields and then the stored target, so one binding supports exactly one
 * unbind().
 */
package tr.Dorrara.homepage.viewholders.tablet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;

public class StockExchangeWeatherViewHolder_ViewBinding<T extends StockExchangeWeatherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StockExchangeWeatherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view
    // cannot be cast to the given class, naming the field in the message. A layout missing any of
    // the sixteen ids therefore fails at construction rather than later with a null field.
    target.text_bist = Utils.findRequiredViewAsType(source, R.id.text_bist, "field 'text_bist'", TextView.class);
    target.text_dollar = Utils.findRequiredViewAsType(source, R.id.text_dollar, "field 'text_dollar'", TextView.class);
    target.text_euro = Utils.findRequiredViewAsType(source, R.id.text_euro, "field 'text_euro'", TextView.class);
    target.text_gold = Utils.findRequiredViewAsType(source, R.id.text_gold, "field 'text_gold'", TextView.class);
    target.bist = Utils.findRequiredViewAsType(source, R.id.bist, "field 'bist'", TextView.class);
    target.dollar = Utils.findRequiredViewAsType(source, R.id.dollar, "field 'dollar'", TextView.class);
    target.euro = Utils.findRequiredViewAsType(source, R.id.euro, "field 'euro'", TextView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
    target.icon_bist = Utils.findRequiredViewAsType(source, R.id.icon_bist, "field 'icon_bist'", ImageView.class);
    target.icon_dollar = Utils.findRequiredViewAsType(source, R.id.icon_dollar, "field 'icon_dollar'", ImageView.class);
    target.icon_euro = Utils.findRequiredViewAsType(source, R.id.icon_euro, "field 'icon_euro'", ImageView.class);
    target.icon_gold = Utils.findRequiredViewAsType(source, R.id.icon_gold, "field 'icon_gold'", ImageView.class);
    // These four weather lookups use the same ids and types as WeatherViewHolder_ViewBinding.
    target.Text_Location = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'Text_Location'", TextView.class);
    target.Text_Hot = Utils.findRequiredViewAsType(source, R.id.text_hot, "field 'Text_Hot'", TextView.class);
    target.Icon_Weather = Utils.findRequiredViewAsType(source, R.id.icon_weather, "field 'Icon_Weather'", SimpleDraweeView.class);
    target.text_searchcity = Utils.findRequiredViewAsType(source, R.id.text_searchcity, "field 'text_searchcity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a prior unbind(), so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text_bist = null;
    target.text_dollar = null;
    target.text_euro = null;
    target.text_gold = null;
    target.bist = null;
    target.dollar = null;
    target.euro = null;
    target.gold = null;
    target.icon_bist = null;
    target.icon_dollar = null;
    target.icon_euro = null;
    target.icon_gold = null;
    target.Text_Location = null;
    target.Text_Hot = null;
    target.Icon_Weather = null;
    target.text_searchcity = null;

    // Clearing the stored reference last is what makes the check above reject any later call.
    this.target = null;
  }
}
