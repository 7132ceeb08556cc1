/*
 * Binds the five view fields of a TabletNewsViewHolder by id, checking each against its field's
 * type, and unbind clears them along with the target. Lookups run in the order shown, so an absent
 * id throws before the later fields are set. A binding object serves one holder and can be unbound
 * only once.
 */
package tr.Dorrara.homepage.viewholders;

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

public class TabletNewsViewHolder_ViewBinding<T extends TabletNewsViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public TabletNewsViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.mCard_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCard_view'", CardView.class);
		target.mSticker_text = Utils.findRequiredViewAsType(source, R.id.text_sticker, "field 'mSticker_text'", TextView.class);
		target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.icon_type, "field 'mTypeIcon'", ImageView.class);
		target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.drawee_tabletnews, "field 'simpleDraweeView'", SimpleDraweeView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target marks a repeated unbind, because the first call sets target to null at its
		// end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCard_view = null;
		target.mSticker_text = null;
		target.mTypeIcon = null;
		target.simpleDraweeView = null;
		target.mTitle = null;

		this.target = null;
	}
}
