/*
 * Bundles a kind code, an owner and a payload so that one small object can serve as several
 * callback types. Each interface method casts the owner and payload to the types it expects and
 * forwards them to a static method, except apply, which does its own work. The kind code selects a
 * target only in invoke. apply reads stored events for a context from an SQLite database, fills
 * the batch up to the load limit from the other typography sets, and then merges each event's rows
 * from event_metadata into its data.
 */
package androidx.media3.exoplayer.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import androidx.media3.common.v0_2;
import androidx.media3.exoplayer.source.MediaLoadData;

import callbacks.WindowCompatApi29Helper;

import com.applovin.impl.p0_2;

import events.EventContext;
import events.EventData;
import events.EventInfo;

import eventstore.EventRecord;
import eventstore.EventRow;
import eventstore.EventStore;
import eventstore.Releasable;

import imaging.ListenerSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import typography.TypographySet;

public final class v_2 implements WindowCompatApi29Helper.Callback, p0_2.c_2, ListenerSet.Event, EventStore.Mapper {
    /**
     * Read only by invoke: 0 and 1 pick specific collector methods, and any other value falls
     * through to the default branch.
     */
    public final int b;
    /**
     * Owner and payload are cast differently by each interface method, so the constructor must
     * receive objects matching the method that will be called, or that cast throws
     * ClassCastException.
     */
    public final Object c;
    public final Object d;

    public v_2(int kind, Object owner, Object payload) {
        this.b = kind;
        this.c = owner;
        this.d = payload;
    }

    @Override
    public final void a(p0_2.b_2 event) {
        // Forwards to the static handler with owner, payload and the incoming event, in that
        // order.
        p0_2.d((p0_2) this.c, (p0_2.c_2) this.d, event);
    }

    // Loads the rows for the context, tops the batch up from the other sets, then attaches the stored metadata.
    @Override
    public final Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;

        EventStore eventStore = (EventStore) this.c;
        Releasable config = eventStore.config;

        EventContext context = (EventContext) this.d;

        // The first query may use the whole limit, because rows for the context's own typography
        // set come first.
        int limit = config.getLoadLimit();
        ArrayList<EventRow> rows = eventStore.loadEvents(database, context, limit);

        for (TypographySet set : TypographySet.values()) {
            if (set != context.typographySet) {
                // The remaining count shrinks as rows are added. For example, with a limit of 100
                // and 60 rows loaded, the next set is asked for 40; if it returns 40, the next
                // pass computes 0 and breaks before querying again.
                int remainingEventCount = config.getLoadLimit() - rows.size();
                if (remainingEventCount <= 0) {
                    break;
                }

                EventContext otherContext = context.withTypographySet(set);
                ArrayList<EventRow> moreRows = eventStore.loadEvents(database, otherContext, remainingEventCount);

                rows.addAll(moreRows);
            }
        }

        Map<Long, Set<EventStore.Attribute>> metadataMap = new HashMap<>();

        // Builds an id list with a comma only between entries, so rows with ids 4 and 9 give
        // "event_id IN (4,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < rows.size(); index++) {
            sb.append(rows.get(index).getId());

            if (index < rows.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');

        Cursor cursor =
                database.query(
                        "event_metadata",
                        new String[] {"event_id", "name", "value"},
                        sb.toString(),
                        null,
                        null,
                        null,
                        null);

        // The finally block closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);

                // Groups metadata by event id, creating a set the first time an id appears in the
                // cursor.
                Set<EventStore.Attribute> attributes = metadataMap.get(eventId);

                if (attributes == null) {
                    attributes = new HashSet<>();
                    metadataMap.put(eventId, attributes);
                }

                attributes.add(new EventStore.Attribute(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // ListIterator.set swaps each enriched record into the same position, so the loaded order
        // is kept and rows without metadata stay as they were loaded.
        ListIterator<EventRow> iterator = rows.listIterator();
        while (iterator.hasNext()) {
            EventRow row = iterator.next();

            if (!metadataMap.containsKey(row.getId())) {
                continue;
            }

            EventData.Builder eventDataBuilder = row.getEventData().toBuilder();
            Iterator<EventStore.Attribute> attributeIterator = metadataMap.get(row.getId()).iterator();
            while (attributeIterator.hasNext()) {
                EventStore.Attribute attribute = attributeIterator.next();
                eventDataBuilder.addAttribute(attribute.name, attribute.value);
            }

            long id = row.getId();
            EventInfo eventInfo = row.getEventInfo();
            EventData eventData = eventDataBuilder.build();
            EventRecord eventRecord = new EventRecord(id, eventInfo, eventData);

            iterator.set(eventRecord);
        }
        return rows;
    }

    @Override
    public final void onBitmapLoaded(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // Passes the loaded bitmap on together with the string key held as payload.
        com.jwplayer.e.c_2.b((com.jwplayer.e.c_2) this.c, (String) this.d, bitmap);
    }

    @Override
    public final void invoke(Object obj) {
        // Each branch hands the event time, the payload and the listener being notified to a
        // different static collector method.
        switch (this.b) {
            case 0:
                DefaultAnalyticsCollector.h0(
                        (AnalyticsListener.EventTime) this.c,
                        (androidx.media3.common.x0_2) this.d, (AnalyticsListener) obj);
                break;
            case 1:
                DefaultAnalyticsCollector.b(
                        ((AnalyticsListener.EventTime) this.c),
                        (MediaLoadData) this.d, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.r(
                        ((AnalyticsListener.EventTime) this.c),
                        (v0_2) this.d, (AnalyticsListener) obj);
                break;
        }
    }
}
