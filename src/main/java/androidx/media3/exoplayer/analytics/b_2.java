/*
 * Deferred listener event: once it is given an AnalyticsListener, it passes that listener and the
 * stored event time to one of two static DefaultAnalyticsCollector callbacks.
 */
package androidx.media3.exoplayer.analytics;

import compat.WindowCompatApi29Helper;

// b picks the collector callback that receives the captured event time.
public final class b_2 implements WindowCompatApi29Helper.Event
{
    public final int b;
    public final AnalyticsListener.EventTime c;
    
    @Override
    public final void invoke(final Object o) {
        // Only kind 0 goes to R; every other value of b, including unexpected ones, falls through
        // to a.
        switch (b) {
            case 0: {
                DefaultAnalyticsCollector.R(c, (AnalyticsListener)o);
                break;
            }
            default: {
                DefaultAnalyticsCollector.a(c, (AnalyticsListener)o);
                break;
            }
        }
    }
    
    /**
     * Unlike its siblings, this constructor takes the event time first and the kind second.
     */
    public b_2(final AnalyticsListener.EventTime eventTime, final int kind) {
        this.b = kind;
        this.c = eventTime;
    }
}
