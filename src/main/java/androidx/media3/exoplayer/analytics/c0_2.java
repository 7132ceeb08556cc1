/*
 * One callback object shared by several interfaces. invoke dispatches on the kind code, casts the
 * stored target and argument to the types that kind expects, and passes the event object last. a()
 * ignores the kind and always forwards the same two fields to t5_2.d. Cases 0 and 1 feed analytics
 * collector callbacks with an AnalyticsListener, and the other kinds feed iw helpers with an rb_2.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;
import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.jy;
import com.yandex.mobile.ads.impl.nj0;
import com.yandex.mobile.ads.impl.o5_2;
import com.yandex.mobile.ads.impl.rb_2;
import com.yandex.mobile.ads.impl.t5_2;

import compat.WindowCompatApi29Helper;

// b picks the callback body; c and d are its captured arguments.
public final class c0_2 implements WindowCompatApi29Helper.Event, en0.a_2, o5_2.a_2, TabTitlesLayoutView.b_2
{
    public final int b;
    public final Object c;
    public final Object d;
    
    @Override
    public final void invoke(final Object o) {
        // A kind that does not match the stored object types makes a cast throw
        // ClassCastException, and any kind above 2 lands in the default branch.
        switch (b) {
            case 0: {
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.V((AnalyticsListener.EventTime)c, (MediaLoadData)d, analyticsListener);
                break;
            }
            case 1: {
                final AnalyticsListener analyticsListener2 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.M((AnalyticsListener.EventTime)c, (AudioSink.AudioTrackConfig)d, analyticsListener2);
                break;
            }
            case 2: {
                iw.t((rb_2.a_2)c, (jy)d, (rb_2)o);
                break;
            }
            default: {
                // The default branch expects d to hold an Exception, so kind 3 built with a jy
                // argument would fail here.
                iw.d0((rb_2.a_2)c, (Exception)d, (rb_2)o);
                break;
            }
        }
    }
    
    @Override
    public void a() {
        // Uses c and d whatever b holds, so an instance used through this interface must be built
        // with a t5_2 target and an nj0 argument.
        t5_2.d((t5_2)c, (nj0)d);
    }
    
    /**
     * Arguments come in the order kind, target, argument. Nothing is checked here, so mismatches
     * only show up later as cast failures.
     */
    public c0_2(final int kind, final Object target, final Object argument) {
        this.b = kind;
        this.c = target;
        this.d = argument;
    }
}
