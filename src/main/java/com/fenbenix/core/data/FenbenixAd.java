/*
 * Tracks one ad against playback. resolve fetches the ad's tracking URLs from the events server on
 * a background executor. parse then groups them by event type into AdEventCollection objects and
 * records a click-through URL. tick, sendByProgramDate and sendByPoisition turn a playback
 * position into tracking sends; positions are offsets from startEpoch, and the quartile boundaries
 * are fixed from duration when the ad is built. Each send notifies the pipeline's internal
 * listeners, pause and resume also reach its global listeners, and after a COMPLETED send the ad
 * ignores every later send.
 */
package com.fenbenix.core.data;

import android.util.Pair;

import com.fenbenix.core.events.FenbenixAdEventModel;
import com.fenbenix.core.events.FenbenixEventPipeline;
import com.fenbenix.core.events.IFenbenixEventListener;
import com.fenbenix.core.events.IFenbenixInternalEventListener;
import com.fenbenix.core.utility.HttpClientProvider;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenbenixAd extends FenbenixAdModel {

    /**
     * Null until parse meets an adVerification key; after that it is the parsed deque, or an empty
     * one if that key holds no array.
     */
    private ArrayDeque<AdVerificationEvent> adVerificationEvents;
    private boolean resolved;
    private String clickThrough;
    private FenbenixEventPipeline eventPipeline;
    /**
     * One collection per event type, created by parseEvent; types with no entry here are never
     * sent.
     */
    private Map<AdEventType, AdEventCollection> events;
    /**
     * Once true, sendByPoisition returns at once, so nothing more is tracked for this ad.
     */
    private boolean completed;
    /**
     * Quartile boundaries, in the same units as duration, used by tick.
     */
    private int fq, mid, tq;

    public FenbenixAd(FenbenixEventPipeline eventPipeline, String sessionId, long timestamp, long startEpoch, int duration, String type) {
        super(sessionId, timestamp, startEpoch, duration, type);
        this.eventPipeline = eventPipeline;
        this.events = new HashMap<>();
        // Integer division drops the remainder: duration 30000 gives 7500, 15000 and 22500;
        // duration 10 gives 2, 4 and 6.
        this.fq = duration / 4;
        this.mid = fq * 2;
        this.tq = fq * 3;
    }

    /**
     * Copies only the base fields into a plain model, which pause and resume payloads carry.
     */
    public FenbenixAdModel toModel() {
        return new FenbenixAdModel(
                sessionId,
                timestamp,
                startEpoch,
                duration,
                type
        );
    }

    /**
     * Does nothing if the ad is already resolved or parsed; otherwise the request, parsing and
     * listener calls all run on the given executor, not on the caller's thread.
     */
    public void resolve(Executor executor, String eventsServerHost, String userAgent) {
        if (resolved) {
            return;
        }

        // The flag is set before the request runs, so a failed fetch is not retried by later
        // calls.
        resolved = true;
        FenbenixAd ad = this;

        executor.execute(() -> {
            // Session id and ad timestamp identify this ad to the events server.
            String adEventsUrl = "https://" + eventsServerHost + "/events?sid=" + ad.getSessionId() + "&ts=" + ad.getTimestamp();
            OkHttpClient client = HttpClientProvider.getClient();
            Request request = new Request.Builder()
                    .url(adEventsUrl)
                    .header("User-Agent", userAgent)
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (response.body() != null) {
                    ResponseBody body = response.body();
                    String responseBody = Objects.requireNonNull(body).string();
                    JSONObject adEventsJson = new JSONObject(responseBody);
                    // An empty JSON object skips parse, so listeners never get onAdParsed and no
                    // events are tracked.
                    if (adEventsJson.length() > 0) {
                        parse(adEventsJson, userAgent);
                    }
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each key is an event name; adVerification holds verification data and every other key goes
     * to parseEvent. A JSONException from any key stops the loop and skips the listener calls.
     */
    public void parse(JSONObject adEventsJson, String userAgent) throws JSONException {
        Iterator<String> adEventsJsonKeys = adEventsJson.keys();
        while (adEventsJsonKeys.hasNext()) {
            String eventName = adEventsJsonKeys.next();
            if ("adVerification".equals(eventName)) {
                parseAdVerificationEvent(adEventsJson);
            } else {
                parseEvent(adEventsJson, eventName, userAgent);
            }
        }

        // Listeners learn of the ad only after all keys are parsed.
        for (IFenbenixInternalEventListener eventListener : eventPipeline.getInternalEventListeners()) {
            if (eventListener != null) {
                eventListener.onAdParsed(this);
            }
        }

        // Marks a directly parsed ad as resolved so resolve will not fetch it again.
        resolved = true;
    }

    /**
     * Names for which fromName gives null are dropped. CLICK_URL only feeds clickThrough and gets
     * no collection; every other known type, CLICK_THROUGH included, gets a collection even when
     * it carries no URLs.
     */
    private void parseEvent(JSONObject adEventsJson, String eventName, String userAgent) throws JSONException {
        AdEventType eventType = AdEventType.fromName(eventName);

        if (eventType == AdEventType.CLICK_URL) {
            JSONArray clickUrls = adEventsJson.getJSONArray(eventName);
            // The first click URL is kept only while no click-through is set, and getJSONArray
            // throws if the value is not an array.
            if (clickUrls.length() > 0 && clickThrough == null) {
                clickThrough = clickUrls.getString(0);
            }
            return;
        }

        // CLICK_THROUGH may be an array, whose first item is used, or a plain string; either one
        // replaces an earlier click URL.
        if(eventType == AdEventType.CLICK_THROUGH) {
            if (adEventsJson.optJSONArray(eventName) != null && adEventsJson.getJSONArray(eventName).length() > 0) {
                clickThrough = adEventsJson.getJSONArray(eventName).optString(0);
            }else{
                String clickThroughNotArray = adEventsJson.optString(eventName);
                if(!clickThroughNotArray.isEmpty()){
                    clickThrough = clickThroughNotArray;
                }
            }
        }

        if (eventType != null) {
            // Creating the collection even without URLs still lets tryAddEvent pick this type.
            if (!events.containsKey(eventType)) {
                events.put(eventType, new AdEventCollection(eventType, userAgent));
            }

            // Only array values add URLs, each pushed with the event's name, so a plain-string
            // CLICK_THROUGH leaves its collection empty.
            if (adEventsJson.optJSONArray(eventName) != null && adEventsJson.getJSONArray(eventName).length() > 0) {
                JSONArray urls = adEventsJson.getJSONArray(eventName);
                for (int i = 0; i < urls.length(); i++) {
                    events.get(eventType)
                            .push(new Pair<>(eventType.getName(), urls.getString(i)));
                }
            }
        }
    }

    /**
     * Sends CLICK at the given absolute time and returns the click-through URL, which is null if
     * none was parsed.
     */
    public String clicked(long ts) {
        sendByProgramDate(AdEventType.CLICK, ts);
        return clickThrough;
    }

    private void parseAdVerificationEvent(JSONObject adEvents) {
        if (adVerificationEvents == null) {
            adVerificationEvents = new ArrayDeque<>();
        }

        JSONArray adVerificationArray = adEvents.optJSONArray("adVerification");
        if (adVerificationArray != null) {
            this.adVerificationEvents = AdVerificationEvent.parse(adVerificationArray);
        }
    }

    /**
     * Picks one event from where the offset falls among the boundaries. Example: duration 30000,
     * startEpoch 1000 and position 9000 give offset 8000, which is at least 7500 and below 15000,
     * so FIRST_QUARTILE is sent. Offsets from duration up to duration + 1000 send COMPLETED, later
     * ones send nothing, and negative ones send START.
     */
    public void tick(long playbackPosition) {
        long adPosition = (long) Math.floor(playbackPosition - startEpoch);

        if (adPosition < fq) {
            sendByPoisition(AdEventType.START, adPosition);
        } else if (adPosition >= fq && adPosition < mid) {
            sendByPoisition(AdEventType.FIRST_QUARTILE, adPosition);
        } else if (adPosition >= mid && adPosition < tq) {
            sendByPoisition(AdEventType.MID_POINT, adPosition);
        } else if (adPosition >= tq && adPosition < duration) {
            sendByPoisition(AdEventType.THIRD_QUARTILE, adPosition);
        } else if (adPosition <= duration + 1000) {
            sendByPoisition(AdEventType.COMPLETED, adPosition);
        }
    }

    /**
     * Turns an absolute time into an offset from startEpoch before sending.
     */
    public void sendByProgramDate(AdEventType eventType, long eventTs) {
        long position = (long) Math.floor(eventTs - startEpoch);
        sendByPoisition(eventType, position);
    }

    /**
     * Sends IMPRESSION, START and then the requested type, each only if it has a collection that
     * has not sent yet, so a first call late in the ad still fires impression and start. Quartiles
     * between the last one sent and the requested one are not sent.
     */
    public void sendByPoisition(AdEventType eventType, long positionInAd) {
        if (completed) {
            return;
        }

        // Clamps the offset: 30500 with duration 30000 becomes 30000.
        long clampedPosition = Math.min(positionInAd, duration);
        List<AdEventType> eventsToSend = new ArrayList<>();

        tryAddEvent(eventsToSend, AdEventType.IMPRESSION);
        tryAddEvent(eventsToSend, AdEventType.START);
        tryAddEvent(eventsToSend, eventType);

        for (AdEventType event : eventsToSend) {
            // get cannot return null here, because tryAddEvent only lists types present in the
            // map.
            events.get(event).send(clampedPosition);

            for (IFenbenixInternalEventListener eventListener : eventPipeline.getInternalEventListeners()) {
                if (eventListener != null) {
                    eventListener.onAdAdEvent(event, this);
                }
            }

            // completed is set after COMPLETED is sent, so the loop still finishes but any later
            // call returns early.
            if (event == AdEventType.COMPLETED) {
                completed = true;
            }
        }

        // Volume changes reach internal listeners even when no collection exists for them.
        if (eventType == AdEventType.VOLUME_CHANGED) {
            for (IFenbenixInternalEventListener eventListener : eventPipeline.getInternalEventListeners()) {
                if (eventListener != null) {
                    eventListener.onAdAdEvent(eventType, this);
                }
            }
        }

        // Global listeners get the raw offset inside the model and the clamped offset as a
        // separate argument; a null list is skipped.
        if (eventType == AdEventType.PAUSE) {
            if (eventPipeline.getGlobalEvents() != null) {
                for (IFenbenixEventListener eventListener : eventPipeline.getGlobalEvents()) {
                    eventListener.onFenbenixAdPause(new FenbenixAdEventModel(toModel(), positionInAd), clampedPosition);
                }
            }
        }

        if (eventType == AdEventType.RESUME) {
            if (eventPipeline.getGlobalEvents() != null) {
                for (IFenbenixEventListener eventListener : eventPipeline.getGlobalEvents()) {
                    eventListener.onFenbenixAdResume(new FenbenixAdEventModel(toModel(), positionInAd), clampedPosition);
                }
            }
        }
    }

    /**
     * Adds a type only if it has a collection, that collection says it has not sent, and the list
     * does not hold it yet, so a requested START is listed once.
     */
    private void tryAddEvent(List<AdEventType> alreadySent,
                             AdEventType eventType) {
        if (events.containsKey(eventType) && !events.get(eventType).isDidSend() && !alreadySent.contains(eventType)) {
            alreadySent.add(eventType);
        }
    }

    public boolean completed() {
        return completed;
    }

    /**
     * The ad's timestamp serves as its id; OmidProvider compares ids to spot a new ad.
     */
    public long getId() {
        return timestamp;
    }

    public ArrayDeque<AdVerificationEvent> getAdVerificationEvents() {
        return adVerificationEvents;
    }
}
