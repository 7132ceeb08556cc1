/*
 * Holds three values that mean different things depending on the constructor used. Built from an
 * event time, it serves as a listener event forwarding an event and a long position. Built from a
 * name, a time and a record, it serves as a deferred handler that reports them.
 */
package androidx.media3.exoplayer.analytics;

import deferred.Deferred;
import deferred.Provider;

import mediautil.WindowCompatApi29Helper;

import records.Record;

import reporting.Reporter;

public final class q0_2 implements WindowCompatApi29Helper.Event, Deferred.Handler {
    public final Object owner;
    public final Object payload;
    public final long value;

    /**
     * Only instances from this constructor suit invoke, since invoke casts owner to an event time.
     */
    public q0_2(AnalyticsListener.EventTime eventTime, Object event, long playbackPositionMs) {
        this.owner = eventTime;
        this.payload = event;
        this.value = playbackPositionMs;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) this.owner, this.payload, this.value, (AnalyticsListener) listener);
    }

    @Override // deferred.Deferred.Handler
    public void handle(Provider provider) {
        // The reporter is fetched from the provider on each handle call; handle casts owner to
        // String, so it needs the second constructor.
        Reporter reporter = (Reporter) provider.get();
        Record record = (Record) this.payload;
        reporter.report((String) this.owner, this.value, record);
    }

    public q0_2(String name, long time, Record record) {
        this.owner = name;
        this.value = time;
        this.payload = record;
    }
}
