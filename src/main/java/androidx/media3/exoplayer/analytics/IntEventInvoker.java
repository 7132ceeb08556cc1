/*
 * Dispatches one event carrying an int to a listener. Kind 0 forwards an event time and the int to
 * DefaultAnalyticsCollector.e. Other kinds treat source as playback info and pass its timeline
 * with the int to onTimelineChanged.
 */
package androidx.media3.exoplayer.analytics;

import util.ListenerSet;

public final class IntEventInvoker implements ListenerSet.Event, playerutil.CopyOnWriteListeners.Event {
    public final int kind;
    public final Object source;
    public final int windowIndex;

    public IntEventInvoker(Object source, int windowIndex, int kind) {
        this.kind = kind;
        this.source = source;
        this.windowIndex = windowIndex;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.e((AnalyticsListener.EventTime) this.source, this.windowIndex, (AnalyticsListener) obj);
                break;
            default:
                ((glue.Player.Listener) obj).onTimelineChanged(((glue.PlaybackInfo) this.source).timeline, this.windowIndex);
                break;
        }
    }
}
