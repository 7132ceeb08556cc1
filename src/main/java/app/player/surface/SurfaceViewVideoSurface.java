/*
 * Adapts a SurfaceView to VideoSurface. As a SurfaceHolder.Callback2 it can pass holder creation
 * and destruction to an optional SurfaceCallback, and it exposes the holder's Surface and the view
 * itself.
 */
package app.player.surface;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import app.player.render.VideoRenderer.SurfaceCallback;

public final class SurfaceViewVideoSurface extends SurfaceView implements SurfaceHolder.Callback2, VideoSurface {
    /**
     * While null, creation and destruction events are dropped; it is set through setCallback.
     */
    @Nullable public SurfaceCallback callback;

    public SurfaceViewVideoSurface(Context context) {
        super(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (callback != null) {
            callback.onSurfaceCreated();
        }
    }

    // Do nothing.
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (callback != null) callback.onSurfaceDestroyed();
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    /**
     * The Surface belongs to the SurfaceView's holder, so there is nothing of its own to free
     * here.
     */
    @Override
    public void release() {
        // Do nothing
    }

    @Override
    public Surface getSurface2() {
        // Reads the holder's current Surface on every call; nothing is created or cached, unlike
        // the texture variant.
        return getHolder().getSurface();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCallback(@Nullable SurfaceCallback callback) {
        this.callback = callback;
    }
}
