/*
 * Callback holder that carries an object and an int instead of two objects. invoke dispatches on b
 * and passes d and the int c either to the analytics collector, to a player listener's
 * play-when-ready callback, or to iw.o.
 */
package androidx.media3.exoplayer.analytics;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.rb_2;

import compat.WindowCompatApi29Helper;
import listeners.ListenerGroup;
import player.PlaybackState;
import player.PlayerEvents;

// b picks the callback body; d and c are its captured arguments.
public final class g0_2 implements WindowCompatApi29Helper.Event, ListenerGroup.Event, en0.a_2
{
    public final int b;
    public final Object d;
    /**
     * Unlike in the sibling classes, c here is an int and not an Object.
     */
    public final int c;
    
    @Override
    public final void invoke(final Object o) {
        switch (b) {
            case 0: {
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime)d, c, analyticsListener);
                break;
            }
            // Kind 1 reads the current playWhenReady from the PlaybackState in d and passes c as
            // the second argument.
            case 1: {
                ((PlayerEvents.Listener)o).onPlayWhenReadyChanged(((PlaybackState)d).playWhenReady, c);
                break;
            }
            default: {
                iw.o((rb_2.a_2)d, c, (rb_2)o);
                break;
            }
        }
    }
    
    /**
     * The order is target, int, kind, so the kind comes last here, unlike in the siblings that
     * take it first. Swapping the two ints still compiles but sends the call to the wrong case.
     */
    public g0_2(final Object target, final int index, final int kind) {
        this.b = kind;
        this.d = target;
        this.c = index;
    }
}
