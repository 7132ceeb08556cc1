/*
 * Holds one process-wide caption fetcher in a static field, created lazily from a Context, and
 * forwards resume and pause lifecycle callbacks to it. It also builds caption fetch requests for a
 * URL that start disabled.
 */
package com.jwplayer.init;

import android.content.Context;

import callbacks.IndexedCallback;

import com.jwplayer.lifecycle.OnPauseListener;
import com.jwplayer.lifecycle.OnResumeListener;

import fetch.CaptionFetcher;
import fetch.CaptionLoadException;

import fetchtools.CaptionFetchRequest;
import fetchtools.CaptionFetcherFactory;

public final class LifecycleHook implements OnResumeListener, OnPauseListener {

    /**
     * Shared by every instance and null until getOrCreateService runs, so onResume or onPause
     * before that throw NullPointerException.
     */
    public static CaptionFetcher captionFetcher;

    @Override
    public final void onResume() {
        captionFetcher.resume();
    }

    @Override
    public final void onPause() {
        captionFetcher.pause();
    }

    /**
     * Creates the fetcher on the first call only; later calls ignore the Context and return the
     * same object.
     */
    public static CaptionFetcher getOrCreateService(Context context) {
        if (captionFetcher == null) {
            captionFetcher = CaptionFetcherFactory.create(context);
        }
        return captionFetcher;
    }

    public static CaptionFetchRequest createClient(String url) {
        CaptionFetchRequest captionFetchClient = new CaptionFetchRequest(
                url,
                new android.support.v4.media.a_2(21),
                new IndexedCallback(17)
        );
        // Every request returned from here starts with enabled set to false.
        captionFetchClient.enabled = false;
        return captionFetchClient;
    }

    private static void notifyServiceEvent(CaptionLoadException e) {
        // Intentionally empty.
    }

    private static void handleStringEvent(String s) {
        // Intentionally empty.
    }

    /**
     * Delegates to a method with an empty body, so the exception is dropped.
     */
    public static void forwardServiceEvent(CaptionLoadException e) {
        notifyServiceEvent(e);
    }

    public static void dispatchStringEvent(String s) {
        handleStringEvent(s);
    }
}
