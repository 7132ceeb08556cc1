/*
 * Binds and releases the activity's video view field: the constructor looks up the required view
 * by id and assigns it, and unbind clears the field and the target reference. A second unbind call
 * throws because the target is already null.
 */
package tr.Dorrara.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adtech.mobilesdk.publisher.vast.AdtechVideoView;

import tr.Dorrara.R;

public class AdtechStreamActivity_ViewBinding<T extends AdtechStreamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdtechStreamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.adtech_video_view, "field 'videoView'", AdtechVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;

    this.target = null;
  }
}
