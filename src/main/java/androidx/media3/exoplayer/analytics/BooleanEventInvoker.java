/*
 * Holds a kind, a target and a boolean. When invoked with a listener, it forwards all three to a
 * static handler chosen by kind.
 */
package androidx.media3.exoplayer.analytics;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.rb_2;

import util.ListenerSet;

public final class BooleanEventInvoker implements ListenerSet.Event, en0.a_2 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanEventInvoker(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 expects an event time and an analytics listener. Any other kind casts to the rb_2
        // types, so a kind that does not match target fails with ClassCastException.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) this.target, this.flag, (AnalyticsListener) obj);
                break;
            default:
                iw.p((rb_2.a_2) this.target, this.flag, (rb_2) obj);
                break;
        }
    }
}
