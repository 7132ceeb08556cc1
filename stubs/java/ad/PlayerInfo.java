// Stand-in for the Fenbenix live-stream ad SDK (not served): the player that an ad session reports on.
package ad;

public class PlayerInfo {
    public String siteUrl;
    public String playerName;
    public String playerVersion;
}
