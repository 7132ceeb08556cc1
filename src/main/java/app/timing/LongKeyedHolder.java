/*
 * Pairs a timeout in milliseconds with a y.a_2 instance, both fixed at construction; the
 * one-argument constructor supplies a newly created y.a_2.
 */
package app.timing;

import androidx.annotation.NonNull;

public final class LongKeyedHolder {

    @NonNull
    public final y.a_2 listener;
    public final long timeoutMillis;

    public LongKeyedHolder(long timeoutMillis) {
        this(timeoutMillis, new y.a_2());
    }

    public LongKeyedHolder(long timeoutMillis, @NonNull y.a_2 listener) {
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    public interface Sink {
    }
}
