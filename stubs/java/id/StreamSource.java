// Stand-in for the Fenbenix live-stream ad SDK (not served): a stream's tracker address and the listener of
// its ad events.
package id;

public class StreamSource {
    public final String url;
    public final String adTag;
    public final boolean isLive;
    public final Object listener;

    public StreamSource(String url, String adTag, boolean isLive, Object listener) {
        this.url = url;
        this.adTag = adTag;
        this.isLive = isLive;
        this.listener = listener;
    }
}
