/*
 * Looks up the four RelativeLayout buttons of a SocialBannerViewHolder row by id and stores them
 * in its fields, and unbind clears the same fields and the target reference. Each lookup throws if
 * the id is absent or the view is not a RelativeLayout, so the layout must hold all four.
 */
package tr.Dorrara.homepage.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.Dorrara.R;

public class SocialBannerViewHolder_ViewBinding<T extends SocialBannerViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public SocialBannerViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.button_facebook = Utils.findRequiredViewAsType(source, R.id.button_facebook, "field 'button_facebook'", RelativeLayout.class);
		target.button_twitter = Utils.findRequiredViewAsType(source, R.id.button_twitter, "field 'button_twitter'", RelativeLayout.class);
		target.button_gplus = Utils.findRequiredViewAsType(source, R.id.button_gplus, "field 'button_gplus'", RelativeLayout.class);
		target.button_instagram = Utils.findRequiredViewAsType(source, R.id.button_instagram, "field 'button_instagram'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran, so a second call throws instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.button_facebook = null;
		target.button_twitter = null;
		target.button_gplus = null;
		target.button_instagram = null;

		this.target = null;
	}
}
