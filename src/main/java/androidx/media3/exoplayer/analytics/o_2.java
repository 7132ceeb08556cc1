/*
 * Carries an int count and two long values for one of two listener kinds, and the type field picks
 * which static helper receives them along with the listener.
 */
package androidx.media3.exoplayer.analytics;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.rb_2;

import mediautil.WindowCompatApi29Helper;

public final class o_2 implements WindowCompatApi29Helper.Event, en0.a_2 {
    public final int type;
    public final Object target;
    public final int count;
    public final long firstValue;
    public final long secondValue;

    /**
     * The type comes last here; 0 sends the values to the analytics collector and any other value
     * needs target to be rb_2.a_2 and the listener to be rb_2.
     */
    public o_2(Object target, int count, long firstValue, long secondValue, int type) {
        this.type = type;
        this.target = target;
        this.count = count;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public final void invoke(Object listener) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime) this.target, this.count, this.firstValue, this.secondValue, (AnalyticsListener) listener);
                return;
            default:
                iw.l((rb_2.a_2) this.target, this.count, this.firstValue, this.secondValue, (rb_2) listener);
                return;
        }
    }
}
