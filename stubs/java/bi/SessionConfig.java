// Stand-in for the Fenbenix live-stream ad SDK (not served): the settings of an ad session (none here).
package bi;

public class SessionConfig {
}
