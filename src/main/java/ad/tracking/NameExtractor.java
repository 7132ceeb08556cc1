/*
 * Function returning an event's lowercase name, the key of TrackingEvent's name map.
 */
package ad.tracking;

import java.util.function.Function;

public final class NameExtractor implements Function<TrackingEvent, String> {
    public String apply(TrackingEvent event) {
        return event.getName();
    }
}
