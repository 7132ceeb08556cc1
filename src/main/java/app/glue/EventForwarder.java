/*
 * Turns a source-info refresh into empty message 22 on the player's internal handler; the media
 * source and timeline are not passed on.
 */
package app.glue;

import source.BaseMediaSource;
import source.MediaSource;

public final class EventForwarder implements MediaSource.MediaSourceCaller {
   public final MediaSourceList mediaSourceList;

   public EventForwarder(MediaSourceList mediaSourceList) {
      this.mediaSourceList = mediaSourceList;
   }

   @Override
   public final void onSourceInfoRefreshed(BaseMediaSource mediaSource, Timeline timeline) {
      this.mediaSourceList.playerInternal.handler.sendEmptyMessage(22);
   }
}
