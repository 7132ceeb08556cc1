/*
 * Wires a LittleNewsViewHolder's four view fields to views found by id in the row, and clears them
 * again. The constructor does the lookups, and unbind nulls the same fields and drops the target.
 * A binding can therefore be unbound only once.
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

public class LittleNewsViewHolder_ViewBinding<T extends LittleNewsViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public LittleNewsViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.Card_View = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'Card_View'", CardView.class);
		target.Text_Type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'Text_Type'", TextView.class);
		target.Title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'Title'", TextView.class);
		// View_Color is declared as a plain View, so this lookup needs no type check, unlike the
		// three calls above. Every lookup here throws if its id is absent.
		target.View_Color = Utils.findRequiredView(source, R.id.view_color, "field 'View_Color'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.Card_View = null;
		target.Text_Type = null;
		target.Title = null;
		target.View_Color = null;

		this.target = null;
	}
}
