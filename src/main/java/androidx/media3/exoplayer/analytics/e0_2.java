/*
 * Kind-coded callback holder used through four interfaces. invoke dispatches on b to two analytics
 * collector callbacks or to iw.B. onError passes the caption load failure, with the stored target
 * and string, to c_2.a. a() ignores b and forwards to s5_2.c.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.g0_2;

import captions.CaptionFetcher;
import captions.CaptionLoadException;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.nj0;
import com.yandex.mobile.ads.impl.p5_2;
import com.yandex.mobile.ads.impl.rb_2;
import com.yandex.mobile.ads.impl.s5_2;
import com.yandex.mobile.ads.impl.uv_2;

import compat.WindowCompatApi29Helper;

// b picks the callback body; c and d are its captured arguments.
public final class e0_2 implements WindowCompatApi29Helper.Event, CaptionFetcher.Listener, en0.a_2, p5_2.a_2
{
    public final int b;
    public final Object c;
    public final Object d;
    
    @Override
    public final void invoke(final Object o) {
        // Kind 0 expects d to be the g0_2 from the common package, not the g0_2 in this package.
        // Kind 1 expects an Exception, and kind 2 or any higher value reaches iw.B with a uv_2.
        switch (b) {
            case 0: {
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime)c, (g0_2)d, analyticsListener);
                break;
            }
            case 1: {
                final AnalyticsListener analyticsListener2 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.s0((AnalyticsListener.EventTime)c, (Exception)d, analyticsListener2);
                break;
            }
            default: {
                iw.B((rb_2.a_2)c, (uv_2)d, (rb_2)o);
                break;
            }
        }
    }
    
    @Override
    public void onError(final CaptionLoadException ex) {
        // Reads d as a String and passes the exception through unchanged; b is not used.
        com.jwplayer.e.c_2.a((com.jwplayer.e.c_2)c, (String)d, ex);
    }
    
    @Override
    public void a() {
        // Ignores b; c must be an s5_2 and d an nj0.
        s5_2.c((s5_2)c, (nj0)d);
    }
    
    /**
     * Arguments come in the order kind, target, argument, with no checks.
     */
    public e0_2(final int kind, final Object target, final Object argument) {
        this.b = kind;
        this.c = target;
        this.d = argument;
    }
}
