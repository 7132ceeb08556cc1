/*
 * Delivers a position-change style event, meaning the event time, a code and an old and a new info
 * object, to an analytics listener through a static collector helper.
 */
package androidx.media3.exoplayer.analytics;

import mediautil.WindowCompatApi29Helper;

public final class o0_2 implements WindowCompatApi29Helper.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int code;
    public final androidx.media3.common.i0_2.d_2 oldInfo;
    public final androidx.media3.common.i0_2.d_2 newInfo;

    /**
     * The code comes last in the constructor but is passed second to the helper, so callers must
     * keep the constructor's argument order.
     */
    public o0_2(AnalyticsListener.EventTime eventTime, androidx.media3.common.i0_2.d_2 oldInfo, androidx.media3.common.i0_2.d_2 newInfo, int code) {
        this.eventTime = eventTime;
        this.code = code;
        this.oldInfo = oldInfo;
        this.newInfo = newInfo;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public final void invoke(Object listener) {
        DefaultAnalyticsCollector.h(this.eventTime, this.code, this.oldInfo, this.newInfo, (AnalyticsListener) listener);
    }
}
