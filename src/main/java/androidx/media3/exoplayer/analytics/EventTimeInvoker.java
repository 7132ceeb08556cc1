/*
 * Captures an event time, a window index and a mode. On invoke it passes the first two and the
 * listener to DefaultAnalyticsCollector.n for mode 0, or to p0 for any other mode.
 */
package androidx.media3.exoplayer.analytics;

import util.ListenerSet;

public final class EventTimeInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int mode;
    public final int windowIndex;

    /**
     * mode comes last, after windowIndex, unlike the field order.
     */
    public EventTimeInvoker(AnalyticsListener.EventTime eventTime, int windowIndex, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
    }

    @Override // util.ListenerSet.Event
    public final void invoke(Object obj) {
        int mode = this.mode;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (mode) {
            case 0:
                DefaultAnalyticsCollector.n(this.eventTime, this.windowIndex, analyticsListener);
                break;
            default:
                DefaultAnalyticsCollector.p0(this.eventTime, this.windowIndex, analyticsListener);
                break;
        }
    }
}
