/*
 * Creates app components from Initializer classes listed in a bundle. discoverComponents picks the
 * classes, then calls initializeComponent for each, with one shared in-progress set.
 * initializeComponent creates a class's dependencies first, caches every result in components so
 * each class is created once per instance, and detects cycles. All creation runs under the static
 * lock.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import errors.StartupException;
import tracing.TraceCompat;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    @NonNull public final Context context;
    @NonNull public final HashSet<Class<?>> discoveredClasses;
    @NonNull public final HashMap<Class<?>, Object> components;

    public AppInitializer(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.discoveredClasses = new HashSet<>();
        this.components = new HashMap<>();
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {
        // Double-checked locking on a volatile field; the first caller's context is the one kept.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(@Nullable Bundle bundle) {
        // An entry is picked when its string value equals this resource string; other or
        // non-string values are skipped. Picked classes that do not implement Initializer are
        // ignored, and an unknown class name throws StartupException.
        String string = this.context.getString(StartupIds.androidx_startup);
        if (bundle != null) {
            try {
                HashSet<Class<?>> hashSet = new HashSet<>();
                for (String str : bundle.keySet()) {
                    HashSet<Class<?>> discovered = this.discoveredClasses;
                    if (string.equals(bundle.getString(str, null))) {
                        Class<?> cls = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            discovered.add(cls);
                        }
                    }
                }
                // Covers classes discovered in earlier calls too; those already created just
                // return their cached object.
                for (Class<?> component : this.discoveredClasses) {
                    initializeComponent(component, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    @NonNull
    public final Object initializeComponent(@NonNull Class<?> component, @NonNull HashSet<Class<?>> initializing) {
        Object object = null;
        Class<?> cls = component;
        boolean tracing = TraceCompat.isEnabled();
        try {
            if (tracing) {
                TraceCompat.beginSection(cls.getSimpleName());
            }
            // initializing holds the classes on the current dependency chain. Example: A needs B
            // and B needs A. A and B are added, then B asks for A, which is in the set, so
            // IllegalStateException is thrown and the enclosing calls wrap it in StartupException.
            if (initializing.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            // The lock is reentrant, so the recursive dependency calls can take it again.
            synchronized (lock) {
            HashMap<Class<?>, Object> components = this.components;
            if (!components.containsKey(cls)) {
                initializing.add(cls);
                try {
                    // Each Initializer needs a no-argument constructor; any failure here, in its
                    // dependencies or in create is wrapped in StartupException.
                    Initializer initializer = (Initializer)cls.getDeclaredConstructor(((Class[])(new Class[0]))).newInstance(((Object[])(new Object[0])));
                    List list = initializer.dependencies();
                    if (!list.isEmpty()) {
                        for (Class<?> dependency : (List<Class<?>>) list) {
                            if (!components.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    object = initializer.create(this.context);
                    initializing.remove(cls);
                    components.put(cls, object);
                }
                catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
            else {
                object = components.get(cls);
            }
            }
        }
        finally {
            Trace.endSection();
        }
        return object;
    }
}
