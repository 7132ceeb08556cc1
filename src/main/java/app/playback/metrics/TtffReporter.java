/*
 * Collects time-to-first-frame timers and error details for playback. Timers live in the timers
 * map keyed by name; PlayerTtffListener creates them, and finishTimer closes them by computing the
 * duration net of paused time and adding attributes. sentFlags tracks which names no longer
 * receive the media id. reportException maps an exception to a numeric code and a message and
 * hands both to reportError.
 */
package app.playback.metrics;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.media3.common.e0_2;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import animation.core.WebViewHost;

import java.io.IOException;
import java.util.HashMap;

import datasource.SourceException;

public final class TtffReporter implements EventLogger {
    public final WebViewHost host;
    /**
     * Maps name to Boolean; true means finishTimer skips adding the id.
     */
    public final HashMap sentFlags;
    public String mediaId;
    public final HashMap timers;

    public TtffReporter(WebViewHost host) {
        this.host = host;
        this.sentFlags = new HashMap();
        this.timers = new HashMap();
        for (String eventName : TtffEventNames.eventNames) {
            sentFlags.put(eventName, true);
        }
    }

    /**
     * Builds sem (message), sec (code) and id attributes. Example: "Error loading player: bad key"
     * loses its 22-character prefix to give "bad key", and messages longer than 64 characters are
     * cut to their first 64. A null or empty message adds no sem entry.
     */
    public final void reportError(int errorCode, @Nullable String error) {
        HashMap eventData = new HashMap();
        if (error != null && error.length() > 0) {
            if (error.startsWith("Error loading player: ")) {
                error = error.substring(22);
            }
            eventData.put("sem", error.length() > 64 ? error.substring(0, 64) : error);
        }
        eventData.put("sec", String.valueOf(errorCode));
        if (!TextUtils.isEmpty(this.mediaId)) {
            eventData.put("id", this.mediaId);
        }
    }


    public final void finishTimer(String eventName) {
        long endTime = SystemClock.elapsedRealtime();
        TimedMetric timer = (TimedMetric) timers.get(eventName);
        if (timer != null) {
            // Net time excludes paused spans: start 1000, end 4500 and paused 500 give 3000 ms.
            timer.durationMs = endTime - timer.startMs - timer.pausedMs;
            // Only se and ss timers get extra attributes; se also records the OS release.
            switch (timer.name) {
                case "se":
                    timer.attributes.put("sst", Long.toString(timer.durationMs));
                    timer.attributes.put("sov", Build.VERSION.RELEASE);
                    break;
                case "ss":
                    timer.attributes.put("sff", Long.toString(timer.durationMs));
                    break;
            }
            String name = timer.name;
            Object sent = sentFlags.get(name);
            // A missing flag counts as not yet sent. Only se is marked sent afterwards, so it gets
            // the id once, while other unmarked names get it on every finish.
            if (sent == null || !(Boolean) sent) {
                if (!TextUtils.isEmpty(this.mediaId)) {
                    timer.attributes.put("id", this.mediaId);
                }
                if (name.equals("se")) {
                    sentFlags.put(name, true);
                }
            }
        }
    }

    public final void reportException(Exception e) {
        Throwable context = e;
        Throwable source;

        if (e instanceof ExoPlaybackException) {
            // Playback exceptions are classified by their cause; a null cause leaves the code at
            // -1.
            source = e.getCause();
        } else {
            source = e;
        }

        String errorMessage = e.getMessage();
        // The message walks the cause chain of e itself until it finds a non-null message or the
        // chain ends.
        while (errorMessage == null && context.getCause() != null) {
            context = context.getCause();
            errorMessage = context.getMessage();
        }

        int errorCode = -1;
        // Checks run in this order and the first match wins; unmatched types keep -1.
        if (source instanceof SourceException) {
            errorCode = 100;
        } else if (source instanceof e0_2) {
            errorCode = 105;
        } else if (source instanceof IOException) {
            errorCode = 106;
        } else if (source instanceof MediaCodecRenderer.DecoderInitializationException) {
            errorCode = 107;
        } else if (source instanceof IllegalArgumentException) {
            errorCode = 108;
        }

        reportError(errorCode, errorMessage);
    }
}
