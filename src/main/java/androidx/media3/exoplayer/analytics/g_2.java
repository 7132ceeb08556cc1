/*
 * Kind-coded callback holder with three captured objects. invoke dispatches on b: kinds 0 and 1
 * pass the event time, load info and media load data to one of two analytics collector callbacks,
 * and any other kind passes the target and two arguments to iw.T, with the event object last.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.in0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.mr0;
import com.yandex.mobile.ads.impl.rb_2;

import compat.WindowCompatApi29Helper;

// b picks the callback body; c, d and e are its captured arguments.
public final class g_2 implements WindowCompatApi29Helper.Event, en0.a_2
{
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;
    
    @Override
    public final void invoke(final Object o) {
        // Kinds 0 and 1 take the same argument types and differ only in which collector method
        // runs, so a wrong kind still type-checks but calls the other method.
        switch (b) {
            case 0: {
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime)c, (LoadEventInfo)d, (MediaLoadData)e, analyticsListener);
                break;
            }
            case 1: {
                final AnalyticsListener analyticsListener2 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime)c, (LoadEventInfo)d, (MediaLoadData)e, analyticsListener2);
                break;
            }
            default: {
                iw.T((rb_2.a_2)c, (in0)d, (mr0)e, (rb_2)o);
                break;
            }
        }
    }
    
    /**
     * Parameters come in the order target, kind, then the two arguments, so the kind is second
     * here; the third and fourth arguments go to d and e in that order.
     */
    public g_2(final Object target, final int kind, final Object loadInfo, final Object loadData) {
        this.b = kind;
        this.c = target;
        this.d = loadInfo;
        this.e = loadData;
    }
}
