/*
 * Completes protocol-relative URLs with the scheme of the last absolute http or https URL seen,
 * starting from "https:".
 */
package com.jwplayer.provider;

import androidx.annotation.NonNull;

public final class ProtocolResolver {

    @NonNull
    private String protocol = "https:";

    public final String resolveUrl(String url) {
        if (url == null) {
            return null;
        }

        if (url.startsWith("//")) {
            return protocol + url;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            protocol = url.substring(0, url.indexOf("://") + 1);
        }

        return url;
    }
}
