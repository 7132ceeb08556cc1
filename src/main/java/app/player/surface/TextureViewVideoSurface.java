/*
 * Wraps a TextureView's SurfaceTexture in a Surface that it owns and exposes it through
 * VideoSurface. The Surface is made when the texture becomes available, or lazily in getSurface2.
 * It is released and cleared on destruction, and both events are forwarded to an optional
 * callback.
 */
package app.player.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;

import app.player.render.VideoRenderer.SurfaceCallback;

public final class TextureViewVideoSurface extends TextureView implements TextureView.SurfaceTextureListener, VideoSurface {
    /**
     * Null until a texture is available and again after it is destroyed.
     */
    public Surface surface;
    @Nullable
    public SurfaceCallback callback;

    public TextureViewVideoSurface(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public synchronized Surface getSurface2() {
        // Builds the Surface once from the current texture if none is held; it stays null while
        // the view has no texture yet.
        if (surface == null) {
            SurfaceTexture surfaceTexture = getSurfaceTexture();
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
            }
        }
        return surface;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCallback(@Nullable SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
        this.surface = new Surface(surface);

        if (callback != null) {
            callback.onSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {
        // Do nothing.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The callback hears of destruction before the Surface is released, so it can stop drawing
        // into it first.
        if (callback != null) {
            callback.onSurfaceDestroyed();
        }

        if (surface != null) {
            surface.release();
        }
        surface = null;

        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Do nothing.
    }
    
    @Override
    public void release() {
        if (this.surface != null) {
            this.surface.release();
        }
    }
}
