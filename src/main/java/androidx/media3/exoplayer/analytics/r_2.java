/*
 * Delivers an int and a boolean with a target to a listener, and the type picks one of two
 * collector helpers or an ad listener helper. The two constructors take their arguments in
 * different orders, and only the second lets the caller pick the type.
 */
package androidx.media3.exoplayer.analytics;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.rb_2;

import mediautil.WindowCompatApi29Helper;

public final class r_2 implements WindowCompatApi29Helper.Event, en0.a_2 {
    public final int type;
    public final Object target;
    public final int value;
    public final boolean flag;

    /**
     * Fixes the type at 2, so invoke always takes the default branch, which needs an rb_2
     * listener; note the argument order is value, target, flag.
     */
    public r_2(int value, rb_2.a_2 target, boolean flag) {
        this.type = 2;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public final void invoke(Object listener) {
        // Types 0 and 1 need an event time target; any other type casts target to rb_2.a_2, so
        // type 2 given to the second constructor with an event time fails at invoke.
        switch (this.type) {
            case 0:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
                DefaultAnalyticsCollector.E(eventTime, this.value, this.flag, (AnalyticsListener) listener);
                return;
            case 1:
                AnalyticsListener.EventTime eventTime2 = (AnalyticsListener.EventTime) this.target;
                DefaultAnalyticsCollector.N(eventTime2, this.value, this.flag, (AnalyticsListener) listener);
                return;
            default:
                iw.h0((rb_2.a_2) this.target, this.value, this.flag, (rb_2) listener);
                return;
        }
    }

    /**
     * Unlike the first constructor, the boolean comes before the int here.
     */
    public r_2(AnalyticsListener.EventTime eventTime, boolean flag, int value, int type) {
        this.type = type;
        this.target = eventTime;
        this.flag = flag;
        this.value = value;
    }
}
