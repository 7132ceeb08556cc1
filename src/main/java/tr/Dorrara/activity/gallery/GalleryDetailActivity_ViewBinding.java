/*
 * Attaches GalleryDetailActivity's views and click handlers: the constructor looks up each
 * required view in source, assigns it to the target's field, and hooks the share and back buttons
 * to ButtonShare and ButtonClose. unbind reverses all of this. The clicked views are kept in
 * fields so their listeners can be removed later.
 */
package tr.Dorrara.activity.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tr.Dorrara.R;

public class GalleryDetailActivity_ViewBinding<T extends GalleryDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * Hold the two buttons so unbind can detach their click listeners.
	 */
	private View view2131624090;
	private View view2131624086;

	@UiThread
	public GalleryDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A missing view or one of the wrong type makes the lookup throw an error naming the
		// field.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
		target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", HackyViewPager.class);
		target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", TextView.class);
		target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
		target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", RelativeLayout.class);
		target.text_subtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'text_subtitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.button_share_gallerydetail, "method 'ButtonShare'");
		view2131624090 = view;
		// Debounced listeners drop a second tap that lands before the first is handled, so share
		// or finish does not run twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ButtonShare(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.button_back, "method 'ButtonClose'");
		view2131624086 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ButtonClose(p0);
			}
		});
	}

	@Override
	@CallSuper public void unbind() {
		T target = this.target;
		// target is cleared at the end, so a second unbind call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.progressBar = null;
		target.mPager = null;
		target.text_count = null;
		target.text_title = null;
		target.layout_top = null;
		target.text_subtitle = null;

		view2131624090.setOnClickListener(null);
		view2131624090 = null;
		view2131624086.setOnClickListener(null);
		view2131624086 = null;

		this.target = null;
	}
}
