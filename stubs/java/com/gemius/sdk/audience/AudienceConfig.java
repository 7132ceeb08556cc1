// Stand-in for the Gemius audience SDK's settings (not served): the script and hit host that new
// events start with, and the buffering timeout.
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig singleton = new AudienceConfig();

    private String hitCollectorHost = "";
    private String scriptIdentifier = "";
    private int bufferingTimeout;

    private AudienceConfig() {
    }

    public static AudienceConfig getSingleton() {
        return singleton;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }

    public void setBufferingTimeout(int seconds) {
        bufferingTimeout = seconds;
    }
}
