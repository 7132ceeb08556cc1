/*
 * Base for view models that open and close their own view. open and close forward to the
 * ViewListener given at construction, and release clears it after the base release, so calling
 * either one afterwards throws a NullPointerException.
 */
package com.jwplayer.ui.casting;

import androidx.annotation.NonNull;

import com.jwplayer.ui.ViewListener;

import bus.EventBus;

public abstract class ComponentViewModel extends BaseViewModel {

    private ViewListener viewListener;

    public ComponentViewModel(@NonNull EventBus eventBus,
                              @NonNull ViewListener viewListener) {
        super(eventBus);
        this.viewListener = viewListener;
    }

    public final void open() {
        viewListener.open();
    }

    public final void close() {
        viewListener.close();
    }

    @Override
    public void release() {
        super.release();
        this.viewListener = null;
    }
}
