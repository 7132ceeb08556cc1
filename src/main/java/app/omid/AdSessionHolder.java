/*
 * Bundles one measurement session's OMID ad session, its ad and media event objects, and a player
 * event forwarder in mutable public fields.
 */
package app.omid;

import com.iab.omid.library.erstream.adsession.AdEvents;
import com.iab.omid.library.erstream.adsession.AdSession;
import com.iab.omid.library.erstream.adsession.media.MediaEvents;

import ads.player.PlayerEventForwarder;

public final class AdSessionHolder {
    public AdEvents adEvents;
    public MediaEvents mediaEvents;
    public PlayerEventForwarder sessionData;
    public AdSession session;
}
