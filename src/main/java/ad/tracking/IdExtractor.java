/*
 * Function returning an event's short id, the key of TrackingEvent's id map.
 */
package ad.tracking;

import java.util.function.Function;

public final class IdExtractor implements Function<TrackingEvent, String> {
    public String apply(TrackingEvent event) {
        return event.getId();
    }
}
