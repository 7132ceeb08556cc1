/*
 * Holds one target and an int type, and acts in about ten callback roles, each casting the target
 * to the type it needs. Only invoke and onErrorResponse read the type; every other method uses the
 * target alone. The roles cover subtitle samples, a transfer curve, component and object creation,
 * listener events, failure forwarding and mapping feed load errors to coded reports.
 */
package androidx.media3.exoplayer.analytics;

import colorspace.TransferFunction;
import colorspace.TransferParameters;

import com.applovin.impl.v4_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.common.collect.ImmutableList;
import com.google.gson.e_2;

import components.ComponentContainer;
import components.ComponentFactory;

import cues.Cue;

import dispatch.ErrorDispatcher;

import errors.ErrorReporter;

import functions.Function;

import java.lang.reflect.Type;

import mediautil.ValueConsumer;
import mediautil.WindowCompatApi29Helper;

import network.CaptionLoadException;
import network.HttpResponse;
import network.NetworkException;
import network.ResponseCallbacks;

import player.DeviceDetails;
import player.MediaDetails;
import player.PlaybackState;
import player.PlayerInterface;

import playerutil.ListenerRegistry;

import relatedfeed.RelatedFeedLoader;

import app.dispatch.DispatchRunnable;

import subtitles.CueEncoder;
import subtitles.SubtitleSampleCollector;
import subtitles.TimedCues;

public final class s0_2 implements WindowCompatApi29Helper.Event, ListenerRegistry.ListenerEvent, Function, com.applovin.impl.sdk.c_2.b_2,
        com.google.gson.internal.g_2, TransferFunction, ComponentFactory, ResponseCallbacks.ErrorListener, ValueConsumer, OnFailureListener {
    public final int type;
    public final Object target;

    /**
     * The Type argument is not kept; the type is fixed at 6, which invoke treats as its default
     * case.
     */
    public s0_2(e_2 creator, Type type) {
        this.type = 6;
        this.target = creator;
    }

    @Override // mediautil.ValueConsumer
    public void accept(Object value) {
        // Every sample is added to the collector's list, but only written when no seek time is set
        // or the cue starts at or after it.
        TimedCues timedCues = (TimedCues) value;
        SubtitleSampleCollector collector = (SubtitleSampleCollector) this.target;
        collector.getClass();
        long startTimeUs = timedCues.startTimeUs;
        ImmutableList<Cue> cues = timedCues.cues;
        byte[] data = CueEncoder.encode(timedCues.duration, cues);
        SubtitleSampleCollector.Sample sample = new SubtitleSampleCollector.Sample(startTimeUs, data);
        collector.samples.add(sample);
        long seekTimeUs = collector.seekTimeUs;
        // The value Long.MIN_VALUE + 1 counts as no seek position, so every sample is written;
        // with seekTimeUs 5000000, a cue at 4000000 is stored but not written, one at 5000000 is
        // written.
        if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
            collector.writeSample(sample);
        }
    }

    @Override // functions.Function
    public Object apply(Object value) {
        return com.applovin.impl.sdk.ad.b_2.v((com.applovin.impl.sdk.ad.b_2) this.target, (v4_2) value);
    }

    public s0_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        // Returns the stored object on each call, whatever container is given.
        return this.target;
    }

    @Override // colorspace.TransferFunction
    public double transform(double value) {
        TransferParameters params = (TransferParameters) this.target;
        double linearScale = params.linearScale;
        double breakPoint = params.breakPoint;
        // Below the threshold linearScale times breakPoint the curve is linear. For example, with
        // gamma 2, offset 0, scale 1, linearScale 2 and breakPoint 0.1 the threshold is 0.2: 0.25
        // gives sqrt(0.25) = 0.5, while 0.1 gives 0.1 / 2 = 0.05.
        return value >= linearScale * breakPoint ? (Math.pow(value, 1.0d / params.gamma) - params.offset) / params.scale : value / linearScale;
    }

    @Override // com.google.gson.internal.g_2
    public Object construct() {
        return ((e_2) this.target).a();
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        // The suppression reason is read when the listener runs, not when the event is built; type
        // 6 and any unlisted type fall to the device info case.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.i0((AnalyticsListener.EventTime) this.target, (AnalyticsListener) listener);
                return;
            case 1:
                ((PlayerInterface.Listener) listener).onMediaMetadataChanged((MediaDetails) this.target);
                return;
            case 2:
                ((PlayerInterface.Listener) listener).onPlaybackSuppressionReasonChanged(((PlaybackState) this.target).suppressionReason);
                return;
            default:
                ((PlayerInterface.Listener) listener).onDeviceInfoChanged((DeviceDetails) this.target);
                return;
        }
    }

    @Override // com.applovin.impl.sdk.c_2.b_2
    public void a(com.applovin.impl.sdk.c_2.a_2 event) {
        com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2) this.target, event);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        ErrorDispatcher dispatcher = (ErrorDispatcher) this.target;
        // Only the message goes on, which is null for an exception built without one, and it is
        // sent on the dispatcher's executor rather than the failing thread.
        dispatcher.executor.execute(new DispatchRunnable(16, dispatcher.listener, exception.getMessage()));
    }

    @Override // network.ResponseCallbacks.ErrorListener
    public void onErrorResponse(CaptionLoadException error) {
        // Type 9 sends the error to a UI handler; every other type treats target as the related
        // feed loader.
        switch (this.type) {
            case 9:
                com.jwplayer.ui.a.a.a_2.a((com.jwplayer.ui.a.a.a_2) this.target, error);
                return;
            default:
                RelatedFeedLoader loader = (RelatedFeedLoader) this.target;
                loader.getClass();
                boolean runtimeCause = error.getCause() instanceof RuntimeException;
                ErrorReporter reporter = loader.errorReporter;
                // A malformed URL report applies only when the cause is a RuntimeException with a
                // non-null message containing "Bad URL", and it skips all other checks.
                if (runtimeCause && error.getMessage() != null && error.getMessage().contains("Bad URL")) {
                    reporter.report("Error code: 302003 Related malformed URL", 302003);
                } else {
                    HttpResponse response = error.response;
                    if (response != null) {
                        int status = response.statusCode;
                        // The status checks are independent: 404 reports 302400, 503 reports
                        // 302599, and other statuses or a null response report nothing here.
                        if (status >= 400 && status <= 499) {
                            reporter.report("Error code: 302400 Related Feed NetworkError", 302400);
                        }
                        int statusAgain = response.statusCode;
                        if (statusAgain >= 500 && statusAgain <= 599) {
                            reporter.report("Error code: 302599 Related Feed NetworkError", 302599);
                        }
                    }
                    // Checked after the status checks, so a NetworkException that also has a 4xx
                    // or 5xx response yields two reports.
                    if (error instanceof NetworkException) {
                        reporter.report("Error code: 302001 Related Feed NetworkError", 302001);
                    }
                }
                return;
        }
    }
}
