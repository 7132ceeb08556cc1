package com.brivotor.core;

import android.app.Application;

import app.di.AppModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of {@link App}: the form Hilt generates for an {@code @HiltAndroidApp} class. It holds the
 * app-wide component (app.di.AppModule), built on first use, from which Hilt's entry points and the
 * activity components are read.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppModule(new bt.j_2(Hilt_App.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
