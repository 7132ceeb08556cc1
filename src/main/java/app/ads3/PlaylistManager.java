/*
 * Tracks ad segments announced by a stream's manifest tags and routes playback events to them.
 * parseManifest turns one HLS attribute line or DASH event XML into a VastVideoTracker and drops
 * it if a queued segment has the same startTime. Otherwise it appends the tracker, notifies
 * listeners, expires at most one old segment and submits one zl2 task per tracker. dispatchEvent
 * uses findSegment to reach the segment covering an offset. The constructor adds a timer control
 * to the shared listener list, and release unregisters it.
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;

import com.yandex.mobile.ads.impl.zl2;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ad.AdContainer;
import ad.tracking.TrackingEvent;
import ad.tracking.VastVideoTracker;
import analytics.AdTracker;
import events.AdEventListeners;
import events.PlaylistListener;
import events.PlaylistSource;
import events.ProgressEvent;
import manifest.ManifestType;
import overlay.TimerOverlay;
import session.EventContext;
import timer.TimerControl;

public final class PlaylistManager implements PlaylistSource, Releasable {
    public final AdEventListeners eventSource;
    public final AdConfig2 config;
    public final ExecutorService executor;
    public final EventContext eventContext;
    /**
     * Expiry threshold: the head of the queue is dropped once its offsetMillis falls below minus
     * this value.
     */
    public long windowMillis;
    /**
     * Segments in arrival order; findSegment scans them from the newest end.
     */
    public final ArrayDeque<VastVideoTracker> segments;
    public String url;
    /**
     * Within this class only reset assigns it, and only to null.
     */
    public VastVideoTracker currentSegment;
    public TimerOverlay timerOverlay;
    public final TimerControl timerControl;
    public AdTracker tracker;

    public PlaylistManager(AdEventListeners eventSource, ExecutorService executor, AdConfig2 config, String url, AdContainer container) {
        this.segments = new ArrayDeque<>();
        this.eventSource = eventSource;
        this.config = config;
        this.url = url;
        config.getClass();
        this.windowMillis = 1_200_000;  // Default window of 20 minutes
        this.executor = executor;
        EventContext eventContext = new EventContext();
        eventContext.config = config;
        eventContext.container = container;

        this.eventContext = eventContext;
        this.timerControl = new TimerControl();

        if(container != null) {
            // The timer view is found by its tag in the container's view tree; with no container
            // or view, neither timerControl field is set here.
            View appContext = (View)container.view;
            if(appContext != null) {
                timerControl.timerView = (ViewGroup)appContext.findViewWithTag("singleAdTimerControl");
                timerControl.container = container;
            }
        }

        eventSource.listeners.add(timerControl);

        if(this.windowMillis == 0L) {
            this.windowMillis = 1_200_000L;
        }
    }

    @Override
    public final void release() {
        reset();
        TimerControl timerControl = this.timerControl;
        if(timerControl != null) {
            View view = (View)timerControl.timerView;
            if(view != null) {
                view.setVisibility(8);
            }
            this.eventSource.listeners.remove(timerControl);
        }
    }

    /**
     * Returns the segment whose half-open range [offsetMillis, endOffsetMillis) holds time. The
     * cached currentSegment is tried first. On a miss, the queue is scanned newest to oldest, so
     * with overlapping ranges the latest added wins, and null is returned if none fits. Example:
     * with segments [0, 30000) and [30000, 60000), time 45000 returns the second. A null time
     * throws on unboxing.
     */
    public final VastVideoTracker findSegment(Long time) {
        VastVideoTracker currentSegment = this.currentSegment;
        if(currentSegment == null || (currentSegment.offsetMillis > time) || (currentSegment.endOffsetMillis <= time)) {
            currentSegment = null;
            Iterator<VastVideoTracker> segments = this.segments.descendingIterator();
            while(segments.hasNext()) {
                VastVideoTracker segment = segments.next();
                if(segment.offsetMillis <= time) {
                    long timeValue = time;
                    if(segment.endOffsetMillis > timeValue) {
                        return segment;
                    }
                }
            }

            return currentSegment;
        }

        return this.currentSegment;
    }

    public final void parseManifest(String manifest, ManifestType manifestType) {
        VastVideoTracker tracker = null;
        String token = null;
        // HLS: everything after the first colon is read as a comma-separated attribute list; with
        // no colon, the whole string is read.
        if(manifestType == ManifestType.HLS) {
            HashMap attributes = new HashMap();
            ArrayList ints = new ArrayList();
            ArrayList strings = new ArrayList();
            int startAt = manifest.indexOf(":") + 1;
            boolean quoted = false;
            int end = 0;
            // Collect the positions of commas that are outside quoted values
            for(int i = startAt; i < manifest.length(); ++i) {
                // Inside quotes, a backslash (92) makes the next character be skipped and a quote
                // (34) closes the quotes; outside quotes, a comma (44) is recorded and a quote
                // opens them.
                if(quoted) {
                    if(end != 0) {
                        end = 0;
                    }
                    else {
                        char ch = manifest.charAt(i);
                        if(ch == 92) {
                            end = 1;
                        }
                        else if(ch == 34) {
                            quoted = false;
                        }
                    }
                }
                else {
                    char ch = manifest.charAt(i);
                    if(ch == 44) {
                        ints.add(i);
                    }
                    else if(ch == 34) {
                        quoted = true;
                    }
                }
            }

            if(quoted) {
                throw new Error("UNCLOSED_QUOTED_STRING");
            }

            // The recorded commas cut the list; the last piece runs to the end. Example:
            // ID="7",X-FENBENIX-DUR="30" gives two pieces.
            for(Object separator: ints) {
                int index = (Integer) separator;
                strings.add(manifest.substring(startAt, index));
                startAt = index + 1;
            }
            strings.add(manifest.substring(startAt));

            for(Object obj: strings) {
                String attr = (String) obj;
                int key = attr.indexOf("=");
                int quote = attr.indexOf("\"");
                // Each piece needs an '=' before any quote. Names are trimmed, and values keep
                // their quotes. An empty name or value, or a repeated name, throws an Error that
                // lists the attributes parsed so far.
                if(key == -1 || quote != -1 && quote < key) {
                    throw new Error("MISSING_ATTRIBUTE_SEPARATOR: " + attributes.toString());
                }

                String name = attr.substring(0, key).trim();
                String value = attr.substring(key + 1);
                if(name == null || name.isEmpty()) {
                    throw new Error("MISSING_ATTRIBUTE_NAME: " + attributes.toString());
                }

                if(value == null || value.isEmpty()) {
                    throw new Error("MISSING_ATTRIBUTE_VALUE: " + attributes.toString());
                }

                if(attributes.containsKey(name)) {
                    throw new Error("MULTIPLE_ATTRIBUTE_NAME_INSTANCES: " + attributes.toString());
                }

                attributes.put(name, value);
            }

            long startDate;
            try {
                // START-DATE is read as UTC after its quotes are removed. DateFormat.parse may
                // stop before the end of the text, so trailing fractions or a zone are ignored. A
                // parse failure gives 0, and a missing START-DATE throws NullPointerException.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = format.parse(((String)attributes.get("START-DATE")).replace("\"", ""));
                startDate = date == null ? 0L : date.getTime();
            }
            catch(ParseException ex) {
                ex.printStackTrace();
                startDate = 0L;
            }
            // X-FENBENIX-DUR, X-FENBENIX-SID and ID are required and stripped of quotes; a missing one
            // throws NullPointerException, a non-numeric DUR or ID throws NumberFormatException.
            int duration = Integer.parseInt(((String)attributes.get("X-FENBENIX-DUR")).replace("\"", ""));
            String sid = ((String)attributes.get("X-FENBENIX-SID")).replace("\"", "");
            long id = Long.parseLong(((String)attributes.get("ID")).replace("\"", ""));
            // X-FENBENIX-TYPE is optional; token is still null on this path.
            String type = attributes.get("X-FENBENIX-TYPE") != null ? ((String)attributes.get("X-FENBENIX-TYPE")).replace("\"", "") : token;
            tracker = new VastVideoTracker(this.eventSource, sid, id, startDate, duration, type);
        }
        else if(manifestType == ManifestType.DASH) {
            // DASH: the XML is read until END_DOCUMENT (1), and only EventStream and Event start
            // tags are used.
            AdEventListeners eventSource = this.eventSource;
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(manifest));

                long presentationTime = 0;
                int duration = 0;
                String id = null;

                for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                    String value = parser.getName();
                    if(eventType == XmlPullParser.START_TAG) {
                        if("EventStream".equals(value)) {
                            // A non-numeric value throws NumberFormatException, which the catch
                            // below does not handle.
                            String timescale = parser.getAttributeValue(null, "value");
                            if(timescale != null && !timescale.isEmpty()) {
                                presentationTime = Long.parseLong(timescale);
                            }
                        }
                        else if("Event".equals(value)) {
                            String eventDuration = parser.getAttributeValue(null, "duration");
                            if(eventDuration != null && !eventDuration.isEmpty()) {
                                // Integer division: 30500 becomes 30.
                                duration = Integer.parseInt(eventDuration) / 1000;
                            }
                            String messageData = parser.getAttributeValue(null, "messageData");
                            if(messageData != null) {
                                // Only messageData with exactly three colon-separated parts
                                // counts: the first part becomes id and the third becomes token.
                                // Later Event tags overwrite earlier ones.
                                String[] part = messageData.split(":");
                                if(part.length == 3) {
                                    id = part[0];
                                    token = part[2];
                                }
                            }
                        }
                    }
                }

                // presentationTime fills both time arguments. The tracker is built even when no
                // Event was found, with a null id and token and a duration of zero.
                tracker = new VastVideoTracker(eventSource, id, presentationTime, presentationTime, duration, token);
            }
            catch(XmlPullParserException | IOException ex) {
                ((Exception)ex).printStackTrace();
            }
        }

        if(tracker != null) {
            ArrayDeque<VastVideoTracker> segments = this.segments;
            // Duplicate guard: if a queued segment already has this startTime, the new tracker is
            // released and dropped.
            Iterator<VastVideoTracker> iterator = segments.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    segments.add(tracker);
                    ArrayList listeners = this.eventSource.listeners;
                    if(listeners != null) {
                        // Every listener must be a PlaylistListener, or the cast throws
                        // ClassCastException.
                        for(Object obj1: listeners) {
                            ((PlaylistListener)obj1).onProgress(new ProgressEvent(tracker.snapshot(), 0L));
                        }
                    }

                    // Only the head is checked, so at most one segment expires per call. Example:
                    // with the default window, a head at -1,500,000 is below -1,200,000 and is
                    // polled and released.
                    if(segments.peek() != null && (segments.peek().offsetMillis < 0L - this.windowMillis)) {
                        VastVideoTracker expired = segments.poll();
                        if(expired != null) {
                            expired.release();
                        }
                    }

                    String url = this.url;
                    String urlOverride = this.config.url;
                    // The parsed flag keeps a tracker from being handed to the executor twice.
                    if(tracker.parsed) {
                        return;
                    }
                    tracker.parsed = true;
                    this.executor.execute(new zl2(tracker, url, tracker, urlOverride, 2));
                    return;
                }

                Object next = iterator.next();
                if(((VastVideoTracker)next).startTime == tracker.startTime) {
                    tracker.release();
                    return;
                }
            }
        }
    }

    /**
     * Passes the offset relative to the covering segment's start, or drops the event if no segment
     * covers it. Example: absOffset 45000 in a segment starting at 30000 gives 15000.
     */
    public final void dispatchEvent(TrackingEvent ev, Long absOffset) {
        VastVideoTracker segment = this.findSegment(absOffset);
        if(segment != null) {
            segment.trackEvent(ev, ((long)Math.floor(((double)(absOffset - segment.offsetMillis)))));
        }
    }

    /**
     * Releases every segment before clearing the queue, then forgets the cached segment and hides
     * and drops the overlay.
     */
    public final void reset() {
        ArrayDeque segments = this.segments;
        for(Object obj: segments) {
            ((VastVideoTracker)obj).release();
        }

        segments.clear();
        this.currentSegment = null;
        TimerOverlay timerOverlay = this.timerOverlay;
        if(timerOverlay != null) {
            View view = (View)timerOverlay.view;
            if(view != null) {
                view.setVisibility(8);
            }
        }
        this.timerOverlay = null;
    }
}
