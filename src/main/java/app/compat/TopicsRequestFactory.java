/*
 * Returns a fresh builder for an ad-services topics request; each call creates a new one.
 */
package app.compat;

import android.adservices.topics.GetTopicsRequest;

public final class TopicsRequestFactory {
    /**
     * Returns a new {@link GetTopicsRequest.Builder}.
     */
    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
