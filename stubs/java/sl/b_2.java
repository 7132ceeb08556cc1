// Bridge: sl.b_2 stands for the JW Player SDK's listener of player events that are passed on to the
// player's web page (no member is called through this type here).
package sl;

public interface b_2 {
}
