// Bridge: sl.d_2 stands for the JW Player SDK's internal player state, named in the events passed on to
// the player's web page.
package sl;

public enum d_2 {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE,
    ERROR
}
