/*
 * Function returning an event's bit value, the key of TrackingEvent's value map.
 */
package ad.tracking;

import java.util.function.Function;

public final class ValueExtractor implements Function<TrackingEvent, Integer> {
    public Integer apply(TrackingEvent event) {
        return event.getValue();
    }
}
