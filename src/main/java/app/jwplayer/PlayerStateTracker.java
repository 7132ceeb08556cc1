/*
 * Keeps a snapshot of player state by copying values from player, ad and casting events into
 * public fields, so readers get state, position, tracks, quality and ad status without asking the
 * player. Each handler writes only the fields tied to its event. Complete, error, idle and content
 * play also clear the ad flags, and a new playlist item resets every per-item field. The controls
 * container setter rebuilds the PlayerConfig with that UI group shown or hidden and records the
 * choice.
 */
package app.jwplayer;

import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.UiConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.BufferChangeEvent;
import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CaptionsChangedEvent;
import com.jwplayer.pub.api.events.CaptionsListEvent;
import com.jwplayer.pub.api.events.CastEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ControlBarVisibilityEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.CastingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public final class PlayerStateTracker implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdCompleteListener, AdvertisingEvents.OnAdImpressionListener, AdvertisingEvents.OnAdPauseListener, AdvertisingEvents.OnAdPlayListener, AdvertisingEvents.OnAdTimeListener, CastingEvents.OnCastListener, VideoPlayerEvents.OnAudioTrackChangedListener, VideoPlayerEvents.OnAudioTracksListener, VideoPlayerEvents.OnBufferChangeListener, VideoPlayerEvents.OnBufferListener, VideoPlayerEvents.OnCaptionsChangedListener, VideoPlayerEvents.OnCaptionsListListener, VideoPlayerEvents.OnCompleteListener, VideoPlayerEvents.OnControlBarVisibilityListener, VideoPlayerEvents.OnErrorListener, VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnIdleListener, VideoPlayerEvents.OnLevelsChangedListener, VideoPlayerEvents.OnLevelsListener, VideoPlayerEvents.OnMuteListener, VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPlaybackRateChangedListener, VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnPlaylistListener, VideoPlayerEvents.OnSeekedListener, VideoPlayerEvents.OnSetupErrorListener, VideoPlayerEvents.OnTimeListener, VideoPlayerEvents.OnViewableListener, VideoPlayerEvents.OnVisualQualityListener, VideoPlayerEvents.OnVolumeListener, PlayerModelInterface {

    /**
     * Builds a new UiConfig from the current one with PLAYER_CONTROLS_CONTAINER shown or hidden,
     * then a new PlayerConfig that carries it, and stores that PlayerConfig in config; config must
     * be non-null on entry.
     */
    public void setShowCustomControlsContainer(boolean visible) {
        UiConfig uiConfig;
        if (visible) {
            uiConfig = (new UiConfig.Builder(this.config.mUiConfig)).show(UiGroup.PLAYER_CONTROLS_CONTAINER).build();
        } else {
            uiConfig = (new UiConfig.Builder(this.config.mUiConfig)).hide(UiGroup.PLAYER_CONTROLS_CONTAINER).build();
        }
        // The Builder starts from the current config, so only the UI settings differ in the
        // result.
        this.config = new com.jwplayer.pub.api.configuration.PlayerConfig.Builder(this.config).uiConfig(uiConfig).build();
        this.controlsContainerVisible = visible;
    }
    /**
     * Length from the last AdTimeEvent; it is zeroed on ad break end and on a new playlist item.
     */
    public double adDuration;
    /**
     * Client of the last ad impression; cleared to null on break end, ad complete, complete,
     * error, idle, content play and item change.
     */
    public AdClient adClient;
    public boolean adBreakActive;
    /**
     * Position from the last AdTimeEvent; onAdComplete and onPlaylistItem reset it to 0, while
     * onAdBreakEnd leaves it unchanged.
     */
    public double adPosition;
    /**
     * Set by onAdPlay and cleared by the same handlers that null adClient.
     */
    public boolean adPlaying;
    public boolean casting;
    public List<AudioTrack> audioTracks;
    /**
     * onPlaylistItem sets this to -1 until the next audio tracks or track change event.
     */
    public int audioTrackIndex;
    public int bufferPercent;
    public List<Caption> captions;
    /**
     * Set to -1 on item change until a captions list or change event arrives.
     */
    public int captionIndex;
    public PlayerConfig config;
    public PlaylistItem currentItem;
    public boolean controlsContainerVisible;
    public boolean controlBarVisible;
    public double duration;
    public boolean fullscreen;
    public boolean muted;
    public double playbackRate;
    public List<PlaylistItem> playlist;
    public double position;
    public List<QualityLevel> qualityLevels;
    /**
     * Set to -1 on item change until a levels event arrives.
     */
    public int qualityIndex;
    /**
     * Written by play, pause, buffer, complete, error, idle and setup error, and by ad play, pause
     * and complete.
     */
    public PlayerState state;
    public int playlistIndex;
    public int volume;
    public boolean viewable;
    /**
     * Holds the whole last event object; null after a playlist item change.
     */
    public VisualQualityEvent visualQuality;

    @Override
    public void onAdBreakEnd(AdBreakEndEvent event) {
        // adPosition and state are left as they are here.
        this.adDuration = 0.0;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        // An IMA_DAI ad completing sets PLAYING, and every other client sets COMPLETE; adDuration
        // is kept either way.
        if (event.getClient() == AdClient.IMA_DAI) {
            this.state = PlayerState.PLAYING;
        } else {
            this.state = PlayerState.COMPLETE;
        }
        this.adPlaying = false;
        this.adClient = null;
        this.adPosition = 0.0;
    }

    @Override
    public void onAdImpression(AdImpressionEvent event) {
        this.adClient = event.getClient();
    }

    @Override
    public void onAdPause(AdPauseEvent event) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public void onAdPlay(AdPlayEvent event) {
        this.state = PlayerState.PLAYING;
        this.adPlaying = true;
    }

    @Override
    public void onAdTime(AdTimeEvent event) {
        this.adPosition = event.getPosition();
        this.adDuration = event.getDuration();
        event.getDuration();
    }

    @Override
    public void onAudioTrackChanged(AudioTrackChangedEvent event) {
        this.audioTrackIndex = event.getCurrentTrack();
    }

    @Override
    public void onAudioTracks(AudioTracksEvent event) {
        this.audioTracks = event.getAudioTracks();
        this.audioTrackIndex = event.getCurrentTrackIndex();
    }

    @Override
    public void onBuffer(BufferEvent event) {
        this.state = PlayerState.BUFFERING;
    }

    @Override
    public void onBufferChange(BufferChangeEvent event) {
        this.bufferPercent = event.getBufferPercent();
    }

    @Override
    public void onCaptionsChanged(CaptionsChangedEvent event) {
        this.captionIndex = event.getCurrentTrack();
    }

    @Override
    public void onCaptionsList(CaptionsListEvent event) {
        this.captions = event.getCaptions();
        this.captionIndex = event.getCurrentCaptionIndex();
    }

    @Override
    public void onCast(CastEvent event) {
        // Tracks only whether casting is active.
        this.casting = event.isActive();
    }

    @Override
    public void onComplete(CompleteEvent event) {
        this.state = PlayerState.COMPLETE;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onControlBarVisibilityChanged(ControlBarVisibilityEvent event) {
        this.controlBarVisible = event.isVisible();
    }

    @Override
    public void onError(ErrorEvent event) {
        this.state = PlayerState.ERROR;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        this.fullscreen = event.getFullscreen();
    }

    @Override
    public void onIdle(IdleEvent event) {
        this.state = PlayerState.IDLE;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onLevels(LevelsEvent event) {
        this.qualityLevels = event.getLevels();
        this.qualityIndex = event.getCurrentQualityIndex();
    }

    @Override
    public void onLevelsChanged(LevelsChangedEvent event) {
        this.qualityIndex = event.getCurrentQualityIndex();
    }

    @Override
    public void onMute(MuteEvent event) {
        this.muted = event.getMute();
    }

    @Override
    public void onPause(PauseEvent event) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public void onPlay(PlayEvent event) {
        // Content starting to play ends any ad state, so the ad flags are cleared along with the
        // state.
        this.state = PlayerState.PLAYING;
        this.adPlaying = false;
        this.adClient = null;
    }

    @Override
    public void onPlaybackRateChanged(PlaybackRateChangedEvent event) {
        this.playbackRate = event.getPlaybackRate();
    }

    @Override
    public void onPlaylist(PlaylistEvent event) {
        this.playlist = event.getPlaylist();
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        this.playlistIndex = event.getIndex();
        // Everything tied to the previous item is reset: lists become null, the three selection
        // indices become -1, and positions, durations and buffer become 0. Playlist, state,
        // volume, mute and the other player-wide fields are kept.
        this.currentItem = event.getPlaylistItem();
        this.adPlaying = false;
        this.adClient = null;
        this.qualityLevels = null;
        this.audioTracks = null;
        this.visualQuality = null;
        this.captions = null;
        this.qualityIndex = -1;
        this.audioTrackIndex = -1;
        this.captionIndex = -1;
        this.position = 0.0;
        this.adPosition = 0.0;
        this.adDuration = 0.0;
        this.duration = 0.0;
        this.bufferPercent = 0;
    }

    @Override
    public void onSeeked(SeekedEvent event) {
        // A seek updates position at once, before the next time event.
        this.position = event.getPosition();
    }

    @Override
    public void onSetupError(SetupErrorEvent event) {
        this.state = PlayerState.ERROR;
    }

    @Override
    public void onTime(TimeEvent event) {
        // Time events overwrite both position and duration; otherwise duration is zeroed only on
        // item change.
        this.position = event.getPosition();
        this.duration = event.getDuration();
    }

    @Override
    public void onViewable(ViewableEvent event) {
        this.viewable = event.getViewability();
    }

    @Override
    public void onVisualQuality(VisualQualityEvent event) {
        this.visualQuality = event;
    }

    @Override
    public void onVolume(VolumeEvent event) {
        this.volume = event.getVolume();
    }
}
