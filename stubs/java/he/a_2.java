// Stand-in: he.a_2 stands for the media session connector of ExoPlayer's mediasession extension
// (MediaSessionConnector), which this build doesn't hold. The podcast notification uses only c, the
// playback actions the session offers, and a(), which hands them to the session as its playback state.
package he;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public final class a_2 {
    public final MediaSessionCompat b;
    public long c;

    public a_2(MediaSessionCompat session) {
        this.b = session;
    }

    public void a() {
        b.setPlaybackState(new PlaybackStateCompat.Builder().setActions(c).build());
    }
}
