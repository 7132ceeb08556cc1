// Stand-in for the Fenbenix live-stream ad SDK (not served): the ad session of a player and its view. It holds
// what it is built with and inserts and reports no ads.
package dd;

import ad.PlayerInfo;
import android.view.View;
import androidx.media3.common.Player;
import bi.SessionConfig;

public class AdSession {
    public static class Builder {
        public Player player;
        public View playerView;
        public Object listener;
        public PlayerInfo playerInfo;
        public SessionConfig config;
    }

    public final Builder builder;

    public AdSession(Builder builder) {
        this.builder = builder;
    }
}
