// Stand-in for the Gemius audience SDK's audience event (not served): a BaseEvent made for a context.
package com.gemius.sdk.audience;

import android.content.Context;

public class AudienceEvent extends BaseEvent {
    public AudienceEvent(Context context) {
    }
}
