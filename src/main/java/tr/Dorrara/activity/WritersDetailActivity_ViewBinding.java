/*
 * Connects the activity's annotated fields and click handlers to views of the layout passed as
 * source. The constructor looks up each view by id, casts it to the field's type and assigns it to
 * the target. For the four buttons it also installs a debouncing listener that forwards to the
 * matching activity method. The clickable views are kept in fields so unbind can remove those
 * listeners; unbind then clears every bound field and the target, and may run only once.
 */
package tr.Dorrara.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import tr.Dorrara.R;

public class WritersDetailActivity_ViewBinding<T extends WritersDetailActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These clickable views are stored only so unbind can detach their listeners.
   */
  private View buttonTodayView;

  private View buttonOldView;

  private View buttonShareView;

  private View buttonCloseView;

  @UiThread
  public WritersDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollView_today, "field 'scrollview'", ScrollView.class);
    target.layout_bottombar = Utils.findRequiredViewAsType(source, R.id.layout_bottombar, "field 'layout_bottombar'", LinearLayout.class);
    View view;
    // One lookup serves both the button field and its click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.button_today, "field 'button_today' and method 'ButtonToday'");
    target.button_today = Utils.castView(view, R.id.button_today, "field 'button_today'", Button.class);
    buttonTodayView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession and otherwise
    // calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ButtonToday(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_old, "field 'button_old' and method 'ButtonOld'");
    target.button_old = Utils.castView(view, R.id.button_old, "field 'button_old'", Button.class);
    buttonOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ButtonOld(view);
      }
    });
    target.first_name = Utils.findRequiredViewAsType(source, R.id.text_firstname, "field 'first_name'", TextView.class);
    target.first_lastname = Utils.findRequiredViewAsType(source, R.id.text_lastname, "field 'first_lastname'", TextView.class);
    target.profile_picture = Utils.findRequiredViewAsType(source, R.id.picture_writersdetail, "field 'profile_picture'", SimpleDraweeView.class);
    target.linearLayout_bar = Utils.findRequiredViewAsType(source, R.id.linearLayout_bar, "field 'linearLayout_bar'", LinearLayout.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_spot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'text_spot'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // Share and close have no field, only a click handler, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.button_share, "method 'ButtonShare'");
    buttonShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ButtonShare(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'ButtonClose'");
    buttonCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ButtonClose(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its view references.
    target.progressBar = null;
    target.mRecyclerView = null;
    target.scrollview = null;
    target.layout_bottombar = null;
    target.button_today = null;
    target.button_old = null;
    target.first_name = null;
    target.first_lastname = null;
    target.profile_picture = null;
    target.linearLayout_bar = null;
    target.text_title = null;
    target.text_spot = null;
    target.mWebView = null;

    // Removing the listeners releases the anonymous classes that hold the target.
    buttonTodayView.setOnClickListener(null);
    buttonTodayView = null;
    buttonOldView.setOnClickListener(null);
    buttonOldView = null;
    buttonShareView.setOnClickListener(null);
    buttonShareView = null;
    buttonCloseView.setOnClickListener(null);
    buttonCloseView = null;

    this.target = null;
  }
}
