/*
 * Common contract for the SurfaceView and TextureView wrappers: callers get the Surface, the
 * backing View and lifecycle callbacks either way.
 */
package app.player.surface;

import android.view.Surface;
import android.view.View;

import androidx.annotation.Nullable;

import app.player.render.VideoRenderer.SurfaceCallback;

/**
 * Abstracts different types of Surface providers.
 */
public interface VideoSurface {

    void release();
    Surface getSurface2();
    View getView();
    void setCallback(@Nullable SurfaceCallback callback);
}
