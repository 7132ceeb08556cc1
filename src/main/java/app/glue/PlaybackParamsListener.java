/*
 * Replays fields of one PlaybackInfo to each Player.Listener: kind 0 sends play-when-ready with
 * the playback state, and any other kind sends the playback parameters.
 */
package app.glue;

import util.ListenerSet;

public final class PlaybackParamsListener implements ListenerSet.Event {
   public final int kind;
   public final PlaybackInfo playbackInfo;

   public PlaybackParamsListener(PlaybackInfo playbackInfo, int kind) {
      this.kind = kind;
      this.playbackInfo = playbackInfo;
   }

   @Override
   public final void invoke(Object listener) {
      // Fields are read at each invoke, so every listener sees the same PlaybackInfo instance.
      int kind = this.kind;
      Player.Listener playerListener = (Player.Listener)listener;
      switch(kind) {
      case 0:
         playerListener.onPlayerStateChanged(this.playbackInfo.playWhenReady, this.playbackInfo.playbackState);
         return;
      default:
         playerListener.onPlaybackParametersChanged(this.playbackInfo.playbackParameters);
      }
   }
}
