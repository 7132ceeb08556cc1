package com.jwplayer.ima;

import android.os.Handler;

import com.jwplayer.ima.sdk.ImaSdkProvider;
import com.jwplayer.ima.sdk.SdkConfigProvider;
import com.jwplayer.lifecycle.LifecycleEvent;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.lifecycle.OnDestroyObserver;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <p>Loads the IMA SDK once in a background task, then dispatches the load result to all
 * listeners through the handler.
 * </p>
 */
public final class ImaSdkLoader implements PlayerEvent, OnDestroyObserver {
    /**
     * Moves UNSTARTED to PENDING on the first addListener and to COMPLETE on onSdkLoaded. It never
     * goes back.
     */
    public enum LoadState {
        UNSTARTED,
        PENDING,
        COMPLETE
    }

    /**
     * Shared by every caller until onDestroy. getInstance ignores its arguments while an instance
     * exists.
     */
    private static ImaSdkLoader instance;

    /* Handler the results are posted to */
    private final Handler handler;

    /* Factory holding various IMA SDK methods */
    private final ImaSdkProvider sdkFactory;

    private final String userAgent;

    /* General library settings stored in this object */
    private final SdkConfigProvider settings;

    /**
     * A set, so adding the same listener twice keeps one entry. It can be iterated while listeners
     * are added.
     */
    private final Set<PlayerEvent> listeners = new CopyOnWriteArraySet<>();

    /* State of loading */
    private LoadState loadState = LoadState.UNSTARTED;

    /* Whether have loaded successfully */
    private boolean isLoaded = false;

    private ImaSdkLoader(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, ImaSdkProvider sdkFactory, SdkConfigProvider settings, String userAgent) {
        this.handler = handler;
        this.sdkFactory = sdkFactory;
        this.settings = settings;
        this.userAgent = userAgent;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    /**
     * <p>Lazily retrieves singleton instance of the loader.
     * </p>
     *
     * @param lifecycleEventDispatcher lifecycle event dispatcher to subscribe to lifecycle updates
     * @param handler handler that the loader will dispatch updates on
     * @return singleton loader
     */
    public static ImaSdkLoader getInstance(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, SdkConfigProvider settings, String userAgent) {
        if (instance == null) {
            instance = new ImaSdkLoader(lifecycleEventDispatcher, handler, new ImaSdkProvider(), settings, userAgent);
        }
        return instance;
    }

    /**
     * <p>Adds a listener to the loader. If the loading has not yet started, start it. If it has
     * started, pile the listener onto the existing ones. If it is done, the listener is notified
     * through the handler.
     * </p>
     *
     * @param newListener listener that will be notified when loading is done
     */
    public final void addListener(PlayerEvent newListener) {
        switch (loadState) {
            case UNSTARTED:
                loadState = LoadState.PENDING;
                listeners.add(newListener);
                // Only the first listener starts the load task; later ones just wait.
                new SdkLoadTask(sdkFactory, this, userAgent).execute();
                break;
            case PENDING:
                listeners.add(newListener);
                break;
            case COMPLETE:
                // Late listeners still get the stored result through the handler, never
                // synchronously.
                handler.post(() -> notifyLoaded(newListener));
                break;
        }
    }

    /**
     * <p>Notifies all listeners that have been registered with the loader.
     * </p>
     *
     * @param isLoaded whether the SDK loaded
     */
    @Override
    public final void onSdkLoaded(final boolean isLoaded) {
        // isLoaded is stored before posting, so every posted notification reads this result.
        this.isLoaded = isLoaded;
        loadState = LoadState.COMPLETE;

        for (PlayerEvent listener : listeners) {
            handler.post(() -> notifyLoadedLater(listener));
        }
    }

    private void notifyLoaded(PlayerEvent listener) {
        listener.onSdkLoaded(isLoaded);
    }

    private void notifyLoadedLater(PlayerEvent listener) {
        notifyLoaded(listener);
    }

    @Override
    public final void onDestroy() {
        // Only the static reference is cleared; the next getInstance builds a new loader that
        // loads again.
        instance = null;
    }
}
