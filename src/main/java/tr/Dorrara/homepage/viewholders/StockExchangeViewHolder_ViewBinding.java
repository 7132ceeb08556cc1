/*
 * Binds the twelve view fields of a StockExchangeViewHolder, eight TextViews and four ImageViews,
 * by id, and later clears them. The constructor stores the target first, then runs the lookups in
 * order. The first missing id or wrong view type throws and leaves the later fields unset. unbind
 * nulls all twelve fields and the target, so the holder no longer references the row's views.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.Dorrara.R;

public class StockExchangeViewHolder_ViewBinding<T extends StockExchangeViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public StockExchangeViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup names its field in the error text, so a failure points to the exact view
		// that is missing.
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
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Copying target to a local and checking it for null makes a second unbind throw rather
		// than touch an absent holder.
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

		this.target = null;
	}
}
