/*
 * Holds a kind code, an owner and a payload so that one object can serve as several callback
 * types; each interface method casts owner and payload to its own types. Most methods forward at
 * once to a static handler or a store query. then records the outcome of a config fetch task in
 * the metadata store under that store's lock and returns the task unchanged.
 * createAdaptiveTrackGroups finds the smallest video size that still fills the viewport and marks
 * each candidate as within or above that pixel limit.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.graphics.Point;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import callbacks.WindowCompatApi29Helper;

import com.applovin.impl.d_2;
import com.applovin.impl.l_2;
import com.applovin.impl.sdk.j_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import events.EventContext;

import java.util.Date;
import java.util.List;

import lifecycle.ActivityLifecycle;

import mediasource.Session;
import mediasource.TrackGroupArray;

import mediautil.Loader;
import mediautil.MediaConstants;

import remoteconfig.FetchThrottledException;

import reporting.Reporter;

import selection.AdaptiveTrackSelection;

import video.VideoSize;

import work.EventWorker;

public final class z_2 implements WindowCompatApi29Helper.Callback, DefaultTrackSelector.TrackInfo.Factory, Loader.Callback, d_2.b_2, AdaptiveTrackSelection.Factory.Callback, Continuation, ActivityLifecycle.Callback {
    /**
     * Read only by invoke, where 0 and 1 go to collector methods and any other value treats the
     * listener as a Reporter.
     */
    public final int b;
    public final Object c;
    public final Object d;

    public z_2(int kind, Object owner, Object payload) {
        this.b = kind;
        this.c = owner;
        this.d = payload;
    }

    @Override
    public final void a(Activity activity) {
        com.applovin.impl.o_2.c((l_2) this.c, (j_2) this.d, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }

    @Override
    public final List create(int groupIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.c, (String) this.d, groupIndex, trackGroup, formatSupport);
    }

    @Override
    public final Object execute() {
        // Runs the query on the worker's store and returns its result unchanged.
        return ((EventWorker) this.c).store.query((EventContext) this.d);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.b) {
            case 0:
                DefaultAnalyticsCollector.i((AnalyticsListener.EventTime) this.c, (androidx.media3.common.g0_2) this.d, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.c, (androidx.media3.common.o_2) this.d, (AnalyticsListener) obj);
                return;
            default:
                // In this branch the owner is the handle and the payload the session, both passed
                // to the reporter.
                Reporter reporter = (Reporter) obj;
                Reporter.Handle handle = (Reporter.Handle) this.c;
                Session session = (Session) this.d;
                reporter.report(handle, session);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.c;
        Date date = (Date) this.d;
        // Writes status -1 and the fetch time on success; failures write 2 when throttled and 1
        // otherwise. Each write holds the client's lock on b.
        if (task.isSuccessful()) {
            ConfigMetadataClient configMetadataClient = configFetchHandler.h;
            synchronized (configMetadataClient.b) {
                configMetadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception exception = task.getException();
        // A failed task with no exception leaves the metadata untouched; every path returns the
        // same task so later stages see the original result.
        if (exception == null) {
            return task;
        }
        ConfigMetadataClient configMetadataClient2 = configFetchHandler.h;
        if (!(exception instanceof FetchThrottledException)) {
            synchronized (configMetadataClient2.b) {
                configMetadataClient2.a.edit().putInt("last_fetch_status", 1).apply();
            }
        } else {
            synchronized (configMetadataClient2.b) {
                configMetadataClient2.a.edit().putInt("last_fetch_status", 2).apply();
            }
        }
        return task;
    }

    @Override
    public final ImmutableList createAdaptiveTrackGroups(int groupIndex, TrackGroupArray trackGroupArray, int[] formatIndices) {
        // The support value for this group is shared by every candidate built below.
        int groupSupport = ((int[]) this.d)[groupIndex];
        AdaptiveTrackSelection.Config config = (AdaptiveTrackSelection.Config) this.c;
        int viewportWidth = config.viewportWidth;
        int viewportHeight;
        int maxPixelCount;
        // Only when both viewport sides are bounded is a pixel limit searched for; otherwise the
        // limit stays at MAX_VALUE and every candidate is marked within it.
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = config.viewportHeight) != Integer.MAX_VALUE) {
            maxPixelCount = Integer.MAX_VALUE;
            for (int index = 0; index < trackGroupArray.length; index++) {
                VideoSize size = trackGroupArray.sizes[index];
                int width = size.width;
                if (width > 0) {
                    int height = size.height;
                    if (height > 0) {
                        int targetWidth;
                        int targetHeight;
                        // Swaps the viewport sides when the size's orientation differs from the viewport's.
                        if (config.allowOrientationSwap && (width > height) != (viewportWidth > viewportHeight)) {
                            targetWidth = viewportHeight;
                            targetHeight = viewportWidth;
                        } else {
                            targetWidth = viewportWidth;
                            targetHeight = viewportHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division: the size is
                        // at least as wide as the target box when width/height >=
                        // targetWidth/targetHeight, and then the box is fitted by width.
                        int scaledWidth = width * targetHeight;
                        int scaledHeight = height * targetWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(targetWidth, MediaConstants.divide(scaledHeight, width));
                        } else {
                            point = new Point(MediaConstants.divide(scaledWidth, height), targetHeight);
                        }
                        int sizeWidth = size.width;
                        int pixelCount = sizeWidth * height;
                        // A size counts when it covers at least 98 percent of the fitted box, and
                        // the smallest such pixel count wins. For a 1280x720 viewport, 1920x1080
                        // fits to (1280, 720) and passes because 1920 >= 1254 and 1080 >= 705,
                        // setting the limit to 2073600.
                        if (sizeWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixelCount < maxPixelCount) {
                            maxPixelCount = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixelCount = Integer.MAX_VALUE;
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int index = 0; index < trackGroupArray.length; index++) {
            VideoSize size = trackGroupArray.sizes[index];
            int width = size.width;
            int height;
            // An unknown side (-1) gives an unknown pixel count, and such a candidate is marked
            // within the limit only when no limit was found.
            int pixelCount = (width == -1 || (height = size.height) == -1) ? -1 : width * height;
            builder.add(new AdaptiveTrackSelection.Candidate(groupIndex, trackGroupArray, index, config, formatIndices[index], groupSupport, maxPixelCount == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixelCount)));
        }
        return builder.build();
    }
}
