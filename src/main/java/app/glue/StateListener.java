/*
 * Reports loading or playing status from one PlaybackInfo to each Player.Listener, chosen by kind.
 */
package app.glue;

import util.ListenerSet;

public final class StateListener implements ListenerSet.Event {
   public final int kind;
   public final PlaybackInfo playbackInfo;

   public StateListener(PlaybackInfo playbackInfo, int kind) {
      this.kind = kind;
      this.playbackInfo = playbackInfo;
   }

   @Override
   public final void invoke(Object listener) {
      int kind = this.kind;
      Player.Listener playerListener = (Player.Listener)listener;
      switch(kind) {
      case 0:
         // Kind 0 calls both loading callbacks with the same flag.
         playerListener.onLoadingChanged(this.playbackInfo.isLoading);
         playerListener.onIsLoadingChanged(this.playbackInfo.isLoading);
         return;
      default:
         // Other kinds compute is-playing through PlayerImpl.isPlaying instead of reading a stored
         // field.
         playerListener.onIsPlayingChanged(PlayerImpl.isPlaying(this.playbackInfo));
      }
   }
}
