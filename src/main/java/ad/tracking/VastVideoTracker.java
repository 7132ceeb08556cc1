/*
 * Turns an ad's JSON tracking description into per-event queues of beacon URLs, then fires those
 * URLs over HTTP as playback reaches each event and tells the registered listeners. parseFromJson
 * fills the trackers map, the click-through URL and the verification sessions. It must run before
 * playback reports, since trackEvent sends URLs only for events that have a buffer in that map.
 * trackProgress turns a playback position into a quartile event and passes it to trackEvent, which
 * also sends any still pending impression and start URLs. Once-only events pause their buffer
 * after the first send, a completed ad ignores all further events, and release empties the shared
 * state.
 */
package ad.tracking;

import android.os.Build;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.AdEventListeners;
import listeners.PlaylistListener;
import listeners.ProgressEvent;
import listeners.TrackingListener;
import rv.x_2;
import rv.z_2;
import util.DebugLog;
import util.HttpClientProvider;

public final class VastVideoTracker extends AdTimingInfo {
    public boolean parsed;
    public AdEventListeners listener;
    /**
     * Maps each TrackingEvent to its EventBuffer; an event gets one buffer the first time its key
     * is parsed, and addIfPending treats a missing buffer as nothing to fire.
     */
    public final HashMap trackers;
    /**
     * Quarter points are whole milliseconds from integer division: a 30000 ms ad gives 7500, 15000
     * and 22500, and a 10001 ms ad gives 2500, 5000 and 7500.
     */
    public final int firstQuartileOffset;
    public final int midPointOffset;
    public final int thirdQuartileOffset;
    public String clickThroughUrl;
    /**
     * Set once a COMPLETED event has been processed; from then on trackEvent returns at once, so
     * nothing more is sent or reported.
     */
    public boolean completed;
    /**
     * Holds the parsed verification sessions, or null when an adVerification array yielded none.
     */
    public ArrayDeque<AdSessionTracker> verifications;

    /**
     * Walks every key of the tracking object: adVerification builds verification sessions, names
     * known to TrackingEvent.fromName fill the click-through URL and the event buffers, and any
     * other key is ignored. userAgent is kept on each new buffer and later sent as its User-Agent
     * header.
     */
    public final void parseFromJson(final String userAgent, final JSONObject trackingInfo) throws JSONException {
        Iterator<String> iterator = trackingInfo.keys();

        while(iterator.hasNext()) {
            String key = iterator.next();
            TrackingEvent event;
            if("adVerification".equals(key)) {
                // If adVerification is present but not an array, this empty deque is what remains,
                // rather than null.
                if(this.verifications == null) {
                    this.verifications = new ArrayDeque<>();
                }

                JSONArray verificationArray = trackingInfo.optJSONArray("adVerification");
                int k;
                if(verificationArray != null) {
                    // Sessions collect in a local deque that then replaces the field, so the
                    // result reflects only this array.
                    ArrayDeque<AdSessionTracker> verifications = new ArrayDeque<>();

                    for(k = 0; k < verificationArray.length(); ++k) {
                        try {
                            JSONObject verification = verificationArray.getJSONObject(k);
                            String parameters;

                            // Entries without a javascriptResource array add no session.
                            if(verification.optJSONArray("javascriptResource") != null) {
                                JSONArray resources = verification.getJSONArray("javascriptResource");
                                JSONObject optimalResource = null;

                                for(int r = 0; r < resources.length(); ++r) {
                                    JSONObject res = (JSONObject) resources.opt(r);
                                    // The first resource is taken, then any later one without
                                    // browserOptional replaces it, so the last such resource wins;
                                    // for [A with browserOptional, B, C with browserOptional] the
                                    // choice is B.
                                    if(optimalResource == null || res.opt("browserOptional") == null) {
                                        optimalResource = res;
                                    }
                                }

                                // A missing vendor or parameters throws JSONException, which the
                                // catch below reports, so only this entry is dropped and the loop
                                // goes on.
                                String vendor = verification.getString("vendor");
                                parameters = verification.getString("parameters");
                                AdSessionTracker.TrackingPayload trackingPayload = new AdSessionTracker.TrackingPayload();
                                if(optimalResource != null) {
                                    // With an empty resource array the payload url stays unset.
                                    trackingPayload.url = optimalResource.optString("url");
                                }

                                List<AdSessionTracker.TrackingPayload> payloads = new ArrayList<>();

                                AdSessionTracker session = new AdSessionTracker(vendor, parameters, Collections.singletonList(trackingPayload));
                                // push adds at the front, so the deque holds sessions in reverse
                                // of their JSON order.
                                verifications.push(session);
                            }
                        } catch(JSONException exception) {
                            exception.printStackTrace();
                        }
                    }

                    // An array that yields no session leaves the field null, not empty.
                    if(verifications.isEmpty()) {
                        verifications = null;
                    }

                    this.verifications = verifications;
                }
            } else if((event = TrackingEvent.fromName(key)) != null) {
                // CLICK_URL only supplies its first URL when none is set yet, and the continue
                // means it never gets a tracker buffer.
                if(event == TrackingEvent.CLICK_URL) {
                    JSONArray jsonArray = trackingInfo.getJSONArray(key);
                    if(jsonArray.length() > 0 && this.clickThroughUrl == null) {
                        this.clickThroughUrl = jsonArray.getString(0);
                    }
                    continue;
                }

                // CLICK_THROUGH accepts an array (first element) or a plain string and overwrites
                // any earlier value, so it wins over CLICK_URL whatever order the keys come in; it
                // then falls through and also gets a buffer.
                if(event == TrackingEvent.CLICK_THROUGH) {
                    if(trackingInfo.optJSONArray(key) != null && trackingInfo.getJSONArray(key).length() > 0) {
                        JSONArray array = trackingInfo.getJSONArray(key);
                        this.clickThroughUrl = array.optString(0);
                    } else {
                        String uri = trackingInfo.optString(key);
                        if(!uri.isEmpty()) {
                            this.clickThroughUrl = uri;
                        }
                    }
                }

                // A buffer is made once per event; the seven listed events set flushing, which
                // trackEvent copies into paused after their first send, while all other events may
                // send again on each call.
                if(!this.trackers.containsKey(event)) {
                    EventBuffer trackerBuffer = new EventBuffer();
                    trackerBuffer.queue = new ArrayDeque<>();
                    trackerBuffer.url = userAgent;
                    switch(event) {
                        case IMPRESSION:
                        case CREATIVE_VIEW:
                        case START:
                        case FIRST_QUARTILE:
                        case MID_POINT:
                        case THIRD_QUARTILE:
                        case COMPLETED:
                            trackerBuffer.flushing = true;
                            break;
                        default:
                            break;
                    }
                    this.trackers.put(event, trackerBuffer);
                }

                // Only an array value queues URLs; a string value leaves the buffer with an empty
                // queue. URLs not starting with http are dropped, which still keeps https ones.
                if(trackingInfo.optJSONArray(key) != null && trackingInfo.getJSONArray(key).length() > 0) {
                    JSONArray trackerUrls = trackingInfo.getJSONArray(key);
                    for(int j = 0; j < trackerUrls.length(); ++j) {
                        EventBuffer eventTracker = (EventBuffer)this.trackers.get(event);
                        if(eventTracker != null) {
                            Pair<String, String> tracker = new Pair<>(event.getName(), trackerUrls.getString(j));
                            if(((String)tracker.second).indexOf("http") == 0) {
                                // push puts each URL at the front, so they are later sent in
                                // reverse of their JSON order.
                                eventTracker.queue.push(tracker);
                            }
                        }
                    }
                }
            }
        }

        if(this.listener != null && this.listener.trackingListeners != null) {
            for(TrackingListener trackingListener: (ArrayList<TrackingListener>) this.listener.trackingListeners) {}
        }

        // Reached only after every key is handled; a JSONException from a top-level value escapes
        // before this point.
        this.parsed = true;
    }

    /**
     * timestampMillis is the time since the ad began, as trackProgress passes it. Pending
     * IMPRESSION and START fire along with the requested event, so a first report of 8000 on a
     * 30000 ms ad fires IMPRESSION, START and FIRST_QUARTILE together; addIfPending keeps each
     * event once.
     */
    public final void trackEvent(final TrackingEvent event, long timestampMillis) {
        if(this.completed) {
            return;
        }

        // Clamps the media time to the ad's length, so a COMPLETED report at 30800 on a 30000 ms
        // ad uses 30000 for [AD_MT] and the tick.
        long timeSinceStart = Math.min(timestampMillis, this.durationMillis);

        ArrayList<TrackingEvent> events = new ArrayList<>();
        this.addIfPending(events, TrackingEvent.IMPRESSION);
        this.addIfPending(events, TrackingEvent.START);
        this.addIfPending(events, event);

        for(TrackingEvent e: events) {
            if(e == null) {
                continue;
            }

            EventBuffer eventTracker = (EventBuffer)this.trackers.get(e);
            if(eventTracker != null && !eventTracker.paused) {
                ArrayDeque<Pair<String, String>> queue = eventTracker.queue;
                // A buffer with an empty queue is never paused, so its event stays pending and is
                // reported to listeners on every call.
                if(!queue.isEmpty()) {
                    // Once-only events are marked as sent and are not fired again.
                    eventTracker.paused = eventTracker.flushing;

                    // The queue is not drained, so events without flushing resend the same URLs
                    // each time.
                    for(Pair<String, String> item: queue) {
                        String url = (String)item.second;

                        // Replace the [AD_MT] macro with the ad media time in milliseconds.
                        if(url.indexOf("[AD_MT]") > 0) {
                            url = url.replace("[AD_MT]", Long.toString(timeSinceStart));
                        }
                        // Replace the [timestamp] macro with the current epoch time in seconds.
                        if(url.indexOf("[timestamp]") > 0) {
                            // Instant needs API level 26; older devices get the same whole-second
                            // value from currentTimeMillis.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                long now = Instant.now().getEpochSecond();
                                url = url.replace("[timestamp]", Long.toString(now));
                            } else {
                                long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                url = url.replace("[timestamp]", Long.toString(now));
                            }
                        }

                        // Every URL gets the tick appended, e.g. "...&fenbenix_tick=7500" at 7.5 s.
                        url = url.concat(url.indexOf('?') < 0 ? "?" : "&").concat("fenbenix_tick=").concat(String.valueOf(timeSinceStart));
                        DebugLog.log(url);

                        x_2 client = HttpClientProvider.getClient();
                        z_2.a_2 requestBuilder = new z_2.a_2();
                        requestBuilder.h(url);
                        // The buffer's url field holds the userAgent given to parseFromJson.
                        requestBuilder.c("User-Agent", eventTracker.url);

                        z_2 request = new z_2(requestBuilder);

                        // enqueue sends asynchronously, so trackEvent does not wait for the reply;
                        // the callback gets the original pair, with its macros unreplaced.
                        FirebasePerfOkHttpClient.enqueue(
                                client.a(request),
                                new AdEventCallback(item));
                    }
                }
            }

            // Listeners hear about each fired event once its requests are queued, whether or not
            // those requests succeed.
            if(this.listener != null && this.listener.trackingListeners != null) {
                for(TrackingListener trackingListener: (ArrayList<TrackingListener>) this.listener.trackingListeners) {
                    if(trackingListener != null) {
                        trackingListener.onTrackingEvent(e, this);
                    }
                }
            }

            // completed is set only when COMPLETED had a buffer, since only then is it in the
            // list; an ad without completion URLs never stops accepting events.
            if(e == TrackingEvent.COMPLETED) {
                this.completed = true;
            }
        }

        // CLICK and VOLUME_CHANGED reach listeners even without a tracker buffer; the contains
        // check stops a second notice when the loop already sent one.
        if((event == TrackingEvent.CLICK || event == TrackingEvent.VOLUME_CHANGED) && !events.contains(event)) {
            if(this.listener != null && this.listener.trackingListeners != null) {
                for(TrackingListener trackingListener: (ArrayList<TrackingListener>) this.listener.trackingListeners) {
                    if(trackingListener != null) {
                        trackingListener.onTrackingEvent(event, this);
                    }
                }
            }
        }

        // Pause and resume go to playlist listeners with a fresh snapshot, the raw timestamp in
        // the event and the clamped time as a separate argument.
        if(event == TrackingEvent.PAUSE && this.listener != null && this.listener.playlistListeners != null) {
            for(PlaylistListener playlistListener: (ArrayList<PlaylistListener>) this.listener.playlistListeners) {
                playlistListener.onPause(new ProgressEvent(this.snapshot(), timestampMillis), timeSinceStart);
            }
        }

        if(event == TrackingEvent.RESUME && this.listener != null && this.listener.playlistListeners != null) {
            for(PlaylistListener playlistListener: (ArrayList<PlaylistListener>) this.listener.playlistListeners) {
                playlistListener.onResume(new ProgressEvent(this.snapshot(), timestampMillis), timeSinceStart);
            }
        }
    }

    /**
     * Measures the position from offsetMillis and picks the quarter it falls in. With duration
     * 30000 and offset 10000, a timestamp of 25500 gives 15500 and fires MID_POINT; a timestamp
     * before the offset gives a negative time and fires START.
     */
    public final void trackProgress(long timestampMillis) {
        long timeSinceStart = (long)Math.floor(timestampMillis - this.offsetMillis);
        if(timeSinceStart < this.firstQuartileOffset) {
            this.trackEvent(TrackingEvent.START, timeSinceStart);
        } else if(timeSinceStart >= this.firstQuartileOffset && timeSinceStart < this.midPointOffset) {
            this.trackEvent(TrackingEvent.FIRST_QUARTILE, timeSinceStart);
        } else if(timeSinceStart >= this.midPointOffset && timeSinceStart < this.thirdQuartileOffset) {
            this.trackEvent(TrackingEvent.MID_POINT, timeSinceStart);
        } else if(timeSinceStart >= this.thirdQuartileOffset && timeSinceStart < this.durationMillis) {
            this.trackEvent(TrackingEvent.THIRD_QUARTILE, timeSinceStart);
        } else {
            // Completion is accepted for up to one second past the end: 30800 fires COMPLETED,
            // 31500 fires nothing.
            if(timeSinceStart <= (long)this.durationMillis + 1000L) {
                this.trackEvent(TrackingEvent.COMPLETED, timeSinceStart);
            }
        }
    }

    /**
     * Drops the listener and verifications and empties the trackers map, which is final and so is
     * cleared rather than nulled; later trackEvent calls then find no buffers and send nothing.
     */
    public final void release() {
        this.listener = null;
        if(this.verifications != null) {
            this.verifications.clear();
        }

        this.verifications = null;
        if(this.trackers != null) {
            this.trackers.clear();
        }
    }

    /**
     * Adds event only when it has a buffer that is not paused and is not already listed, which
     * keeps once-only events from firing twice and avoids duplicates.
     */
    public final void addIfPending(ArrayList events, TrackingEvent event) {
        EventBuffer trackerBuffer = (EventBuffer)this.trackers.get(event);
        if(this.trackers.containsKey(event) && trackerBuffer != null && !trackerBuffer.paused && !events.contains(event)) {
            events.add(event);
        }
    }

    /**
     * Copies the base timing fields into a plain AdTimingInfo, recomputing endOffsetMillis, so
     * listeners get the ad's timing without the tracker state.
     */
    public final AdTimingInfo snapshot() {
        return new AdTimingInfo(this.durationMillis, this.startTime, this.offsetMillis, this.adId, this.adType);
    }

    /**
     * listener may be null, and every use checks it; the quarter offsets are fixed here from
     * durationMillis and never change.
     */
    public VastVideoTracker(final AdEventListeners listener, final String adId, final long startTimeMillis, final long offsetMillis, final int durationMillis, final String adType) {
        super(durationMillis, startTimeMillis, offsetMillis, adId, adType);
        this.listener = listener;
        this.trackers = new HashMap();
        this.firstQuartileOffset = this.durationMillis / 4;
        this.midPointOffset = this.firstQuartileOffset * 2;
        this.thirdQuartileOffset = this.firstQuartileOffset * 3;
    }
}
