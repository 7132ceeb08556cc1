/*
 * Holds an int selector and two values, and serves as a listener event, a track info factory, a
 * finish listener and an ad callback. invoke uses the selector to pick a static helper and the
 * listener type. create and onFinished ignore the selector: create passes the two values plus its
 * own arguments to a track selector helper, and onFinished turns the flags into an events object
 * for the listener.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.yandex.mobile.ads.impl.en0;
import com.yandex.mobile.ads.impl.iw;
import com.yandex.mobile.ads.impl.rb_2;
import com.yandex.mobile.ads.impl.uv_2;

import java.util.List;

import mediautil.WindowCompatApi29Helper;

import player.PlayerHandle;

import playeranalytics.EventCollector;
import playeranalytics.EventListener;

import playerutil.EventFlags;
import playerutil.ListenerRegistry;

public final class n_2 implements WindowCompatApi29Helper.Event, DefaultTrackSelector.TrackInfo.Factory, ListenerRegistry.FinishListener, en0.a_2 {
    public final int type;
    public final Object first;
    public final Object second;

    public n_2(int switchingEventType, Object container, Object switcher) {
        this.type = switchingEventType;
        this.first = container;
        this.second = switcher;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        // Types 3, 4 and any value not listed fall to the default branch, which needs first to be
        // rb_2.a_2 and second to be uv_2.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.I((AnalyticsListener.EventTime) this.first, (Exception) this.second, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime) this.first, (String) this.second, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.first, (androidx.media3.common.b1_2) this.second, (AnalyticsListener) listener);
                return;
            case 5:
                iw.Y((rb_2.a_2) this.first, (Exception) this.second, (rb_2) listener);
                return;
            default:
                iw.y((rb_2.a_2) this.first, (uv_2) this.second, (rb_2) listener);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, androidx.media3.common.s0_2 group, int[] support) {
        // The first slot must hold the selector parameters and the second an int array; create's
        // own arguments are passed through unchanged.
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, rendererIndex, group, support);
    }

    @Override // playerutil.ListenerRegistry.FinishListener
    public void onFinished(Object listener, EventFlags flags) {
        // The events object pairs the flags with the collector's eventTimes as they are when the
        // listener runs, not when this object was built.
        EventListener.Events events = new EventListener.Events(flags, ((EventCollector) this.first).eventTimes);
        ((EventListener) listener).onEvents((PlayerHandle) this.second, events);
    }
}
