// Stand-in for the Google Mobile Ads video controller (part of the ads stand-in): the callbacks of an
// ad's video, which never plays here.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
