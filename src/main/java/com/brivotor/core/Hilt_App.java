package com.brivotor.core;

import android.app.Application;

/**
 * Base of {@link App}: the form Hilt generates for an {@code @HiltAndroidApp} class.
 */
public abstract class Hilt_App extends Application {
}
