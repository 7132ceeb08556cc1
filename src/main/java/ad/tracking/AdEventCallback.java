/*
 * Callback for a sent ad event whose pair holds the event name as its first element. A failure
 * only logs an error; a response logs that name to the shared tracker and closes the response body
 * when one is present.
 */
package ad.tracking;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.ads3.AdLoader2;

import java.io.IOException;

import rv.e_2;
import rv.f_2;
import rv.g0_2;
import rv.h0_2;

public final class AdEventCallback implements f_2 {
    public final Pair eventInfo;

    public AdEventCallback(Pair eventInfo) {
        this.eventInfo = eventInfo;
    }

    @Override
    public void onFailure(@NonNull e_2 call, @NonNull IOException e) {
        Log.e("AdEventCollection", "Sending failed");
    }

    @Override
    public void onResponse(@NonNull e_2 call, @NonNull g0_2 response) {
        AdLoader2.sharedTracker.log("Ad Event: " + (String)eventInfo.first);
        h0_2 body;
        if ((body = response.h) != null) {
            body.close();
        }
    }
}
