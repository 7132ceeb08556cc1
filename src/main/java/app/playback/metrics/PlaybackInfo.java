/*
 * Plain mutable holder for one playback's identity, source, ad and live flags, last error text and
 * retry count.
 */
package app.playback.metrics;

public final class PlaybackInfo {
  public String mediaId;
  public String title;
  public String sourceUrl;
  public boolean hasAds;
  public boolean isLive;
  public String errorMessage;
  public int retryCount;
}
