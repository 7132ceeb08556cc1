/*
 * Keeps chapter titles in step with playback. When a playlist item arrives it loads any chapter
 * track, parses it into WebVTT cues and stores them in the chapters LiveData. Time and seek events
 * then pick the cue that contains the current position and expose its text. Setup, a new item and
 * a failed fetch each clear the cue list and the current chapter. External tracks go through the
 * fetcher, while cached and bundled tracks are read in place and parsed at once.
 */
package com.jwplayer.ui.util.captions;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.exoplayer.analytics.m0_2;
import androidx.media3.exoplayer.analytics.s0_2;

import com.jwplayer.provider.ProtocolResolver;
import com.jwplayer.core.setup.events.PlayerSetupEvent;
import com.jwplayer.core.setup.events.SetupEvents;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.captions.CaptionType;
import com.jwplayer.pub.ui.models.VttCue;

import com.google.common.io.Files;

import com.jwplayer.ui.util.CaptionFileResolver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import eventbus.PlaylistEventBus;
import eventbus.ReadyEventBus;
import eventbus.TimeEventBus;

import eventtype.PlaylistEventType;
import eventtype.SetupEventType;
import eventtype.TimeEventType;

import fetch.CaptionFetcher;
import fetch.CaptionLoadException;

import request.CaptionFetchRequest;

public final class ChapterController implements SetupEvents.OnSetupListener,
        VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnSeekListener,
        VideoPlayerEvents.OnTimeListener {
  /**
   * Shows whether a cue list is loaded or a cue was matched, not whether the position lies inside
   * a chapter.
   */
  public MutableLiveData<Boolean> hasChapters = new MutableLiveData<>(false);
  public MutableLiveData<String> chapterText = new MutableLiveData<>("");
  public MutableLiveData<List<VttCue>> chapters = new MutableLiveData<>(Collections.emptyList());
  private CaptionFetcher fetcher;
  private PlaylistEventBus playlistEvents;
  private TimeEventBus playerEvents;
  private ReadyEventBus setupEvents;
  private WebVttParser parser;
  private final ProtocolResolver urlResolver;
  private final CaptionFileResolver assetLoader;
  /**
   * The cue last matched; null means the next time or seek event searches the whole list.
   */
  private VttCue currentCue;

  public ChapterController(CaptionFetcher captionFetcher, PlaylistEventBus playlistEvents, TimeEventBus playerEvents, ReadyEventBus setupEvents, WebVttParser parser, ProtocolResolver urlResolver, CaptionFileResolver captionFileResolver) {
    this.fetcher = captionFetcher;
    this.playlistEvents = playlistEvents;
    this.playerEvents = playerEvents;
    this.setupEvents = setupEvents;
    this.parser = parser;
    this.urlResolver = urlResolver;
    this.assetLoader = captionFileResolver;
    this.playlistEvents.subscribe(PlaylistEventType.PLAYLIST_ITEM, this);
    this.playerEvents.subscribe(TimeEventType.TIME, this);
    this.playerEvents.subscribe(TimeEventType.SEEK, this);
    this.setupEvents.subscribe(SetupEventType.SETUP, this);
    // The list is replaced before reset, so hasChapters starts out false.
    this.chapters.k(new ArrayList<>());
    reset();
  }

  // Entry point for the failed chapter fetch callback
  public static void onChapterLoadError(ChapterController controller, CaptionLoadException exception) {
    controller.handleLoadError(exception);
  }

  // Entry point for the successful chapter fetch callback
  public static void onChapterDataLoaded(ChapterController controller, String data) {
    controller.loadChapters(data);
  }

  @Override
  public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
    // Clearing first stops a previous item's chapters from carrying over, even when the new item
    // has no tracks.
    this.chapters.k(new ArrayList<>());
    reset();

    // An item without a tracks list has no chapters.
    if (playlistItemEvent.getPlaylistItem().getTracks() == null) {
      return;
    }

    // Each CHAPTERS track with a file replaces the cue list, so with several such tracks the last
    // one loaded wins.
    for(Caption track : playlistItemEvent.getPlaylistItem().getTracks()) {
      if (track.getKind() == CaptionType.CHAPTERS && track.getFile() != null) {
        if (CaptionFileResolver.resolveSource(track.getFile()) == CaptionFileResolver.Source.EXTERNAL) {
          String url = this.urlResolver.resolveUrl(track.getFile());
          // An external track is only requested here; unlike the local branches below,
          // loadChapters is not called in this loop for it.
          CaptionFetchRequest request = new CaptionFetchRequest(url
                  , new m0_2(this, 6)
                  , new s0_2(this, 9));
          this.fetcher.fetch(request);
        } else {
          String chapterFile = track.getFile();
          String chapterData;
          if (CaptionFileResolver.resolveSource(chapterFile) == CaptionFileResolver.Source.CACHE) {
            chapterFile = CaptionFileResolver.toCachePath(chapterFile.replace("file://", ""));
            try {
              chapterData = Files.asCharSource(new File(chapterFile), StandardCharsets.UTF_8).read();
            } catch (IOException e) {
              // An unreadable file parses to no cues, so the item has no chapters.
              chapterData = "";
            }
          } else {
            chapterFile = chapterFile.replace("asset:///", "");
            chapterData = assetLoader.readAsset(chapterFile);
          }
          // Local data is parsed at once, but hasChapters is not updated here; it turns true only
          // on the next time or seek event.
          loadChapters(chapterData);
        }
      }
    }
  }

  @Override
  public final void onSeek(SeekEvent seekEvent) {
    updateCue(seekEvent.getOffset());
  }

  @Override
  public final void onTime(TimeEvent timeEvent) {
    updateCue(timeEvent.getPosition());
  }

  /**
   * A failed fetch logs the message and clears both the cues and the current chapter.
   */
  private void handleLoadError(CaptionLoadException exception) {
    Log.e("JWPlayer", "Error loading chapter data: " + exception.getLocalizedMessage());
    this.chapters.k(new ArrayList<>());
    reset();
  }

  /**
   * Replaces the cue list without clearing currentCue or chapterText; the playlist-item path has
   * already reset them.
   */
  private void loadChapters(String data) {
    List<VttCue> cues = this.parser.parseCues(data.getBytes(StandardCharsets.UTF_8));
    this.chapters.k(cues);
  }

  // Only searches for a new cue when the position has left the current one
  private void updateCue(double position) {
    List<VttCue> cues = this.chapters.getValue();
    boolean hasCues = cues != null && !cues.isEmpty();
    // Example: with the current cue spanning 10 to 20 s, a position of 15 skips the search and 25
    // triggers it; both bounds count as inside.
    boolean hasNoChapterInfo = currentCue == null
            || currentCue != null
               && (position > currentCue.getEndTime() || position < currentCue.getStartTime());
    // An empty or missing cue list skips the search entirely.
    if (hasCues && hasNoChapterInfo) {
      // The first cue in list order that contains the position wins, which matters when cues
      // overlap.
      for(VttCue cue : cues) {
        if (position >= cue.getStartTime() && position <= cue.getEndTime()) {
          this.currentCue = cue;
          this.chapterText.k(cue.getText());
          this.hasChapters.k(true);
          return;
        }
      }

      // No cue covers the position, so the text is cleared and the next event searches again.
      reset();
    }
  }

  /**
   * Leaves the cue list alone, so hasChapters afterwards only tells whether cues exist.
   */
  private void reset() {
    this.currentCue = null;
    this.chapterText.k("");
    List<VttCue> cues = this.chapters.getValue();
    this.hasChapters.k(cues != null && !cues.isEmpty());
  }

  @Override
  public final void onSetup(PlayerSetupEvent setupEvent) {
    this.chapters.k(new ArrayList<>());
    this.reset();
  }
}
