/*
 * Bundles three untyped values and hands them to whichever of four callback roles calls in. Each
 * method casts the values to the types its role needs, so an instance only works in the role
 * matching what it was built with. invoke and a forward the values to static helpers together with
 * the listener or JSON they receive. apply turns rows of dropped-event counts into a ClientMetrics
 * report. then decides whether a freshly fetched config result gets stored and activated.
 */
package androidx.media3.exoplayer.analytics;

import android.database.Cursor;

import androidx.media3.exoplayer.DecoderReuseEvaluation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.m_2;
import com.yandex.mobile.ads.impl.j71;
import com.yandex.mobile.ads.impl.lu0;

import eventstore.Releasable;
import eventstore.SqliteEventStore;
import eventstore.TimeWindowQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import logging.Logging;

import mediautil.WindowCompatApi29Helper;

import metrics.ClientMetrics;
import metrics.DroppedEvent;
import metrics.GlobalMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;
import metrics.TypographySet;

import org.json.JSONObject;

import player.SwitchingContinuation;

import remoteconfig.RemoteConfigClient;

public final class n0_2 implements WindowCompatApi29Helper.Event, lu0.a_2, Continuation, SqliteEventStore.CursorFunction {
    /**
     * The meaning of the three slots depends on the role in use; a role cast against values built
     * for another role fails with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public n0_2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // mediautil.WindowCompatApi29Helper.Event
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.o((AnalyticsListener.EventTime) this.first, (androidx.media3.common.t_2) this.second, (DecoderReuseEvaluation) this.third, (AnalyticsListener) listener);
    }

    @Override // com.yandex.mobile.ads.impl.lu0.a_2
    public void a(JSONObject json) {
        j71.b((j71) this.first, (CountDownLatch) this.second, (ArrayList) this.third, json);
    }

    @Override // eventstore.SqliteEventStore.CursorFunction
    public Object apply(Object result) {
        // In this role the slots hold the store, an accumulator map keyed by source name, and a
        // builder whose fields are filled here and then copied into the result.
        SqliteEventStore store = (SqliteEventStore) this.first;
        HashMap<String, List> map = (HashMap<String, List>) this.second;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) this.third;
        Cursor cursor = (Cursor) result;
        // getClass() is used only as a null check, so a null store fails before any row is read.
        store.getClass();
        while (cursor.moveToNext()) {
            // Each row carries the grouping key in column 0, a numeric drop reason in column 1 and
            // a count in column 2.
            String key = cursor.getString(0);
            // The reason starts as REASON_UNKNOWN; a code that matches none of the listed reasons
            // is logged and kept as unknown instead of failing the whole read.
            DroppedEvent.Reason reason = DroppedEvent.Reason.REASON_UNKNOWN;
            int code = cursor.getInt(1);
            if (code != reason.getNumber()) {
                if (code == DroppedEvent.Reason.MESSAGE_TOO_OLD.getNumber()) {
                    reason = DroppedEvent.Reason.MESSAGE_TOO_OLD;
                } else if (code == DroppedEvent.Reason.CACHE_FULL.getNumber()) {
                    reason = DroppedEvent.Reason.CACHE_FULL;
                } else if (code == DroppedEvent.Reason.PAYLOAD_TOO_BIG.getNumber()) {
                    reason = DroppedEvent.Reason.PAYLOAD_TOO_BIG;
                } else if (code == DroppedEvent.Reason.MAX_RETRIES_REACHED.getNumber()) {
                    reason = DroppedEvent.Reason.MAX_RETRIES_REACHED;
                } else if (code == DroppedEvent.Reason.INVALID_PAYLOD.getNumber()) {
                    reason = DroppedEvent.Reason.INVALID_PAYLOD;
                } else if (code == DroppedEvent.Reason.SERVER_ERROR.getNumber()) {
                    reason = DroppedEvent.Reason.SERVER_ERROR;
                } else {
                    Logging.warn("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", code);
                }
            }
            long amount = cursor.getLong(2);
            // Rows sharing a key go into one list, so two rows with key "a" give a single entry
            // holding two DroppedEvent items; entries already in the map before the call are kept
            // as well.
            if (!map.containsKey(key)) {
                map.put(key, new ArrayList());
            }
            ((List) map.get(key)).add(new DroppedEvent(amount, reason));
        }
        for (Map.Entry entry : map.entrySet()) {
            int marker = TypographySet.marker;
            new ArrayList();
            String str = (String) entry.getKey();
            List list = (List) entry.getValue();
            // Sources follow HashMap iteration order, not cursor order, and each list is wrapped
            // unmodifiable.
            builder.sources.add(new TypographySet(str, Collections.unmodifiableList(list)));
        }
        long now = store.clock.getTime();
        // The time window query is run with the clock's current time, read once.
        builder.timeWindow = (TimeWindow) store.execute(new TimeWindowQuery(now));
        // Database size in bytes is page count times page size; for example 100 pages of 4096
        // bytes gives 409600.
        long totalBytes = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxBytes = Releasable.DEFAULT.maxBytes;
        builder.globalMetrics = new GlobalMetrics(new StorageMetrics(totalBytes, maxBytes));
        builder.label = store.labelProvider.get();
        // Built from the builder fields set above, so timeWindow, globalMetrics and label must be
        // assigned before this line.
        return new ClientMetrics(builder.timeWindow, Collections.unmodifiableList(builder.sources), builder.globalMetrics, builder.label);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The task passed in is not read; the decision uses the two tasks held in the second and
        // third slots.
        RemoteConfigClient client = (RemoteConfigClient) this.first;
        client.getClass();
        Task resultTask = (Task) this.second;
        // A failed fetch or a null result resolves to false and nothing is written.
        if (!resultTask.isSuccessful() || resultTask.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) resultTask.getResult();
        Task otherTask = (Task) this.third;
        // If the other task failed, the comparison is skipped and the new result is stored anyway.
        if (otherTask.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 other = (com.google.firebase.remoteconfig.internal.b_2) otherTask.getResult();
            // A result whose c equals the other result's c counts as unchanged and resolves to
            // false.
            if (other != null && result.c.equals(other.c)) {
                return Tasks.forResult(Boolean.FALSE);
            }
        }
        // Runs two steps on the cache's executor, the second only after the first succeeds, then
        // always finishes on the client's executor, where the final continuation also sees any
        // failure from the chain.
        return Tasks.call(client.configCache.executor, new m_2(1, client.configCache, result)).onSuccessTask(client.configCache.executor, new a_2(4, client.configCache, result)).continueWith(client.executor, new SwitchingContinuation(client, 12));
    }
}
