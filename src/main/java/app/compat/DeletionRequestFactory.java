package app.compat;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestFactory {
    /**
     * Creates a {@link DeletionRequest.Builder} and discards it.
     *
     * @see DeletionRequest.Builder#Builder()
     */
    public static void newDeletionRequestBuilder() {
        // Nothing is kept or returned, and the builder is unreachable after this line.
        new DeletionRequest.Builder();
    }
}
