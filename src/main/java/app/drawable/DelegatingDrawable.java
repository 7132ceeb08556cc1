/*
 * Wraps another Drawable and forwards drawing, sizing, padding, state, level, bounds, tint, filter
 * and alpha calls to it, so this object can stand wherever a Drawable is expected while the
 * wrapped one does the work. Its Drawable.Callback methods turn invalidate, schedule and
 * unschedule requests into the same requests on this wrapper, so they reach whatever callback the
 * wrapper has. The delegate field must be set before any forwarded call, or that call throws a
 * NullPointerException.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DelegatingDrawable extends Drawable implements Drawable.Callback {

    /**
     * Public and mutable. Assigning a new drawable changes what every later call forwards to, but
     * does not copy this wrapper's bounds, state or level onto it.
     */
    public Drawable delegate;

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Not final, unlike most forwarders here, so a subclass may override drawing.
        this.delegate.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return this.delegate.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.delegate.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.delegate.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.delegate.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.delegate.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.delegate.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.delegate.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        // Reports the delegate's state array, not the one this wrapper stored when setState was
        // called on it.
        return this.delegate.getState();
    }

    @Override
    public final boolean onStateChange(int[] state) {
        // Pushes the new state to the delegate and returns whether its appearance changed.
        return this.delegate.setState(state);
    }

    @Override
    public final Region getTransparentRegion() {
        return this.delegate.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Ignores which drawable asked; any invalidation is reported as this wrapper needing a
        // redraw.
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return this.delegate.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return this.delegate.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.delegate.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Keeps the delegate's bounds equal to this wrapper's, because the framework calls this
        // after setBounds on the wrapper.
        this.delegate.setBounds(bounds);
    }

    @Override
    public final boolean onLevelChange(int level) {
        // Returns the delegate's answer to whether the level change altered its appearance, and
        // that answer decides whether the wrapper redraws.
        return this.delegate.setLevel(level);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        // Reposts the delegate's frame request through this wrapper's own callback, with the same
        // runnable and time.
        scheduleSelf(runnable, when);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.delegate.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        this.delegate.setAutoMirrored(mirrored);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        this.delegate.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.delegate.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean dither) {
        this.delegate.setDither(dither);
    }

    @Override
    public final void setFilterBitmap(boolean filter) {
        this.delegate.setFilterBitmap(filter);
    }

    @Override
    public void setHotspot(float x, float y) {
        this.delegate.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        this.delegate.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public final void setTint(int tintColor) {
        this.delegate.setTint(tintColor);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        this.delegate.setTintList(colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        this.delegate.setTintMode(mode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || this.delegate.setVisible(visible, restart);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
