/*
 * Plain holder for a URL, a queue of string pairs, and two flags.
 */
package ad.tracking;

import android.util.Pair;

import java.util.ArrayDeque;

public final class EventBuffer {
    public String url;
    public ArrayDeque<Pair<String, String>> queue;
    public boolean flushing;
    public boolean paused;
}
