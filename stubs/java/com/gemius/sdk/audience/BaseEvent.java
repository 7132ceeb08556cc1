// Stand-in for the Gemius audience SDK's event (not served): it keeps the event's script, host, type
// and extra parameters, and sendEvent writes them to the log instead of sending a hit.
package com.gemius.sdk.audience;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseEvent {
    public enum EventType { FULL_PAGEVIEW, ACTION }

    private final Map<String, String> extraParameters = new LinkedHashMap<>();
    private EventType eventType = EventType.FULL_PAGEVIEW;
    private String scriptIdentifier = AudienceConfig.getSingleton().getScriptIdentifier();
    private String hitCollectorHost = AudienceConfig.getSingleton().getHitCollectorHost();

    public void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setEventType(EventType type) {
        eventType = type;
    }

    public void sendEvent() {
        Log.d("Gemius", hitCollectorHost + " " + scriptIdentifier + " " + eventType + " " + extraParameters);
    }
}
