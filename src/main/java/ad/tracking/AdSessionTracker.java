/*
 * Reports ad playback events to an OMID ad session, one event per call to track. An event passes
 * only if it is not yet recorded and the tracker is not finished, except OMSDK_SESSION_FINISHED,
 * which passes even after finishing. A passing event is retried every 100 ms while the state is
 * Started, dropped in other states, and dispatched in Completed, where a missing impression is
 * reported first. COMPLETED marks the tracker finished and posts a task to the main handler one
 * second later, which a later OMSDK_SESSION_FINISHED cancels.
 */
package ad.tracking;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.k_2;

import app.ads3.AdLoader2;
import app.omid.AdSessionHolder;
import app.omid.SessionState;

import com.iab.omid.library.erstream.adsession.media.InteractionType;
import com.iab.omid.library.erstream.adsession.media.MediaEvents;
import com.iab.omid.library.erstream.adsession.media.PlayerState;

import java.util.ArrayList;
import java.util.List;

public final class AdSessionTracker {
    /**
     * Events already reported; only IMPRESSION, CREATIVE_VIEW, START, the quartiles and COMPLETED
     * are ever added, so only those are deduplicated.
     */
    public final ArrayList trackedEvents = new ArrayList();
    /**
     * Set when COMPLETED is dispatched; afterwards track accepts only OMSDK_SESSION_FINISHED.
     */
    public boolean finished = false;
    /**
     * Gates track: Started defers events, Completed dispatches them, and any other state drops
     * them.
     */
    public SessionState state;
    public List<TrackingPayload> verificationScripts;
    public AdSessionHolder adSession;
    public String creativeId;
    public String sessionId;
    /**
     * Bound to the main looper; it posts pendingFinish and is the handler it must be removed from.
     */
    public final Handler handler;

    /**
     * Task posted one second after COMPLETED, kept so OMSDK_SESSION_FINISHED can cancel it before
     * it runs.
     */
    public k_2 pendingFinish;

    public AdSessionTracker() {
        this.handler = new Handler(Looper.getMainLooper());
        this.state = SessionState.Pending;
    }

    public AdSessionTracker(String creativeId, String sessionId, List verificationScripts) {
        this.handler = new Handler(Looper.getMainLooper());
        this.state = SessionState.Pending;
        this.creativeId = creativeId;
        this.sessionId = sessionId;
        this.verificationScripts = verificationScripts;
    }

    /**
     * tracker is read only for its duration on IMPRESSION. Callers need a thread with a Looper,
     * because the retry and the impression task use new Handler(), which binds to the calling
     * thread's looper.
     */
    public final void track(TrackingEvent event, VastVideoTracker tracker) {
        if ((this.trackedEvents.indexOf(event) < 0 && ((!this.finished || event == TrackingEvent.OMSDK_SESSION_FINISHED))))
            if (this.state == SessionState.Started) {
                // Retries the same event until the state leaves Started; the guard is checked
                // again on each retry, so an event recorded in the meantime is skipped.
                new Handler().postDelayed(() -> track(event, tracker), 100);
                return;
            } else if (this.state == SessionState.Completed) {
                ArrayList screenshot;
                // Any event implies an impression, so report that first if it is still missing
                if (!(this.trackedEvents.contains(TrackingEvent.IMPRESSION) || event == TrackingEvent.IMPRESSION))
                    track(TrackingEvent.IMPRESSION, tracker);
                switch (event) {
                    case IMPRESSION:
                    case CREATIVE_VIEW:
                    case START:
                    case FIRST_QUARTILE:
                    case MID_POINT:
                    case THIRD_QUARTILE:
                    // These seven are recorded before dispatch and then fall through to default;
                    // all other events skip recording and can be reported again.
                    case COMPLETED:

                        screenshot = trackedEvents;
                        screenshot.add(event);
                    default:
                        // Without an OMID session the event is still recorded but nothing is
                        // reported.
                        if (adSession != null) {
                            MediaEvents mediaEvents = adSession.mediaEvents;
                            try {
                                switch (event) {
                                    case IMPRESSION:
                                        adSession.adEvents.impressionOccurred();
                                        // Playback start is sent together with the impression,
                                        // using the tracker's duration and the player's current
                                        // volume.
                                        mediaEvents.start(tracker.duration, adSession.sessionData.player.getVolume());
                                        AdLoader2.sharedTracker.log("OMID - Impression");
                                        // Schedules a delayed task 1,200,000 ms (20 minutes) later
                                        // on the calling thread's looper.
                                        new Handler().postDelayed(new androidx.core.widget.b_2(this, 11), 1200000);
                                        return;
                                    default:
                                        break;
                                }
                                // CREATIVE_VIEW, START and events with no case here, such as
                                // REPLAY or SKIP, reach default and report nothing.
                                switch (event) {
                                    case FIRST_QUARTILE:
                                        mediaEvents.firstQuartile();
                                        AdLoader2.sharedTracker.log("OMID - First Quartile");
                                        return;
                                    case MID_POINT:
                                        mediaEvents.midpoint();
                                        AdLoader2.sharedTracker.log("OMID - MidPoint");
                                        return;
                                    case THIRD_QUARTILE:
                                        mediaEvents.thirdQuartile();
                                        AdLoader2.sharedTracker.log("OMID - Third Quartile");
                                        return;
                                    case COMPLETED:
                                        // Set before reporting, so later calls other than
                                        // OMSDK_SESSION_FINISHED are refused even if complete()
                                        // throws.
                                        finished = true;
                                        mediaEvents.complete();
                                        AdLoader2.sharedTracker.log("OMID - Completed");
                                        // The handle is stored so a session-finished event
                                        // arriving within the second can cancel the task.
                                        handler.postDelayed(pendingFinish = new k_2(this, 16), 1000);
                                        return;
                                    case OMSDK_SESSION_FINISHED:
                                        AdLoader2.sharedTracker.log("OMID - OmSDK Session Finished");
                                        if (adSession != null)
                                            adSession.session.finish();
                                        k_2 pendingFinish = this.pendingFinish;
                                        if (pendingFinish != null)
                                            this.handler.removeCallbacks(pendingFinish);
                                        return;
                                    case PAUSE:
                                        mediaEvents.pause();
                                        AdLoader2.sharedTracker.log("OMID - Pause");
                                        return;
                                    case RESUME:
                                        mediaEvents.resume();
                                        AdLoader2.sharedTracker.log("OMID - Resume");
                                        return;
                                    case MUTE:
                                        // Mute is reported as volume 0, while unmute reports the
                                        // player's current volume.
                                        mediaEvents.volumeChange(0f);
                                        AdLoader2.sharedTracker.log("OMID - Mute");
                                        return;
                                    case UNMUTE:
                                        mediaEvents.volumeChange(adSession.sessionData.player.getVolume());
                                        AdLoader2.sharedTracker.log("OMID - Unmute");
                                        return;
                                    case VOLUME_CHANGED:
                                        mediaEvents.volumeChange(adSession.sessionData.player.getVolume());
                                        AdLoader2.sharedTracker.log("OMID - Volume Changed " + adSession.sessionData.player.getVolume());
                                        return;
                                    case FULLSCREEN:
                                        mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                                        AdLoader2.sharedTracker.log("OMID - Fullscreen");
                                        return;
                                    case EXIT_FULLSCREEN:
                                        mediaEvents.playerStateChange(PlayerState.NORMAL);
                                        AdLoader2.sharedTracker.log("OMID - Exit Fullscreen");
                                        return;
                                    case CLICK:
                                        mediaEvents.adUserInteraction(InteractionType.CLICK);
                                        AdLoader2.sharedTracker.log("OMID - Click");
                                        return;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                // Exceptions from the OMID calls are logged and swallowed; a
                                // recorded event stays in trackedEvents, so it is not retried.
                                AdLoader2.sharedTracker.logError("OMID - " + e.getMessage());
                            }
                        }
                        break;
                }
            }
    }

    public static final class TrackingPayload {
        public String url;
    }
}
