/*
 * Defines each ad tracking event with a lowercase name, a short id, a generic flag and a
 * single-bit value, plus static lookup maps built when the class loads. fromName turns an event
 * name into a constant case-insensitively, falling back to PENDING. Two fixed arrays list subsets
 * of the events.
 */
package ad.tracking;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum TrackingEvent {
    /**
     * Each value is a distinct power of two from 0x1 up to 0x400000, so several events can be
     * combined in one int mask.
     */
    PENDING("pending", "pd", true, 0x1),
    REQUESTED("da_req", "rq", true, 0x2),
    IMPRESSION("impression", "im", true, 0x4),
    CREATIVE_VIEW("creativeview", "cv", true, 0x8),
    START("start", "st", false, 0x10),
    FIRST_QUARTILE("firstquartile", "fq", false, 0x20),
    MID_POINT("midpoint", "mp", false, 0x40),
    THIRD_QUARTILE("thirdquartile", "tq", false, 0x80),
    COMPLETED("completed", "cp", false, 0x100),
    CLICK("click", "cl", true, 0x200),
    MUTE("mute", "mt", true, 0x400),
    UNMUTE("unmute", "um", true, 0x800),
    PAUSE("pause", "ps", true, 0x1000),
    RESUME("resume", "rs", true, 0x2000),
    REPLAY("replay", "rp", true, 0x4000),
    STOP("stop", "sp", true, 0x8000),
    FULLSCREEN("fullscreen", "fs", true, 0x10000),
    SKIP("skip", "sk", true, 0x20000),
    CLICK_URL("click_url", "cu", true, 0x40000),
    CLICK_THROUGH("clickthrough", "ct", true, 0x80000),
    EXIT_FULLSCREEN("exitfullscreen", "efs", true, 0x100000),
    VOLUME_CHANGED("volumechanged", "vc", true, 0x200000),
    OMSDK_SESSION_FINISHED("omsdksessionfinished", "osf", true, 0x400000);

    /**
     * Collectors.toMap throws on a duplicate key, so adding a constant whose name, id or value
     * repeats an existing one makes class initialization fail.
     */
    private static final Map<Integer, TrackingEvent> reverseLookupValues =
            Arrays.stream(TrackingEvent.values()).collect(Collectors.toMap(new ValueExtractor(), Function.identity()));
    private static final Map<String, TrackingEvent> reverseLookupNames =
            Arrays.stream(TrackingEvent.values()).collect(Collectors.toMap(new NameExtractor(), Function.identity()));
    private static final Map<String, TrackingEvent> reverseLookupId =
            Arrays.stream(TrackingEvent.values()).collect(Collectors.toMap(new IdExtractor(), Function.identity()));

    public static final TrackingEvent[] vastTypes = new TrackingEvent[]{
            IMPRESSION,
            CREATIVE_VIEW,
            START,
            FIRST_QUARTILE,
            MID_POINT,
            THIRD_QUARTILE,
            COMPLETED,
            CLICK,
            MUTE,
            UNMUTE,
            PAUSE,
            RESUME,
            REPLAY,
            STOP,
            FULLSCREEN,
            SKIP,
    };

    /**
     * Compared with vastTypes, this leaves out CREATIVE_VIEW, REPLAY, STOP and SKIP and adds
     * EXIT_FULLSCREEN.
     */
    public static final TrackingEvent[] reportTypes = new TrackingEvent[]{
            IMPRESSION,
            START,
            FIRST_QUARTILE,
            MID_POINT,
            THIRD_QUARTILE,
            COMPLETED,
            CLICK,
            MUTE,
            UNMUTE,
            PAUSE,
            RESUME,
            FULLSCREEN,
            EXIT_FULLSCREEN,
    };

    private final String id;
    private final String name;
    /**
     * False only for START, the three quartiles and COMPLETED.
     */
    private final boolean genericEvent;
    private final int value;

    TrackingEvent(String name, String id, boolean genericEvent, int value) {
        this.name = name;
        this.value = value;
        this.id = id;
        this.genericEvent = genericEvent;
    }

    /**
     * Only names match, not ids: "MidPoint" lowercases to "midpoint" and gives MID_POINT, while
     * "mp", null or an unknown string gives PENDING.
     */
    public static TrackingEvent fromName(String eventName) {
        return (eventName == null ? PENDING : reverseLookupNames.getOrDefault(eventName.toLowerCase(), PENDING));
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final int getValue() {
        return value;
    }
}
