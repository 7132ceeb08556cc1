/*
 * Tracks whether an ad break is playing and the click-through URL of the latest ad impression, so
 * a tap on the player during an ad can open that URL in a browser. The constructor subscribes the
 * instance on the given buses to three ad events, the playlist-item event and the setup-error
 * event. Break start sets the flag, and break end, a new playlist item or a setup error clear it.
 * handleClick reads that state, signals the click to the page's player, launches a view intent and
 * pauses with the click-through reason when the tracked state is PLAYING.
 */
package com.jwplayer.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.jwplayer.JwPlayerBridge;
import app.jwplayer.PlayerModelInterface;
import app.jwplayer.PlayerStateTracker;

import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.safedk.android.utils.Logger;

import eventbus.AdEventBus;
import eventbus.PlaylistEventBus;
import eventbus.ReadyEventBus;

import eventtype.AdEventType;
import eventtype.PlaylistEventType;
import eventtype.SetupEventType;

public final class AdEventsModel
        implements AdvertisingEvents.OnAdBreakEndListener,
            AdvertisingEvents.OnAdBreakStartListener,
            AdvertisingEvents.OnAdImpressionListener,
            VideoPlayerEvents.OnPlaylistItemListener,
            VideoPlayerEvents.OnSetupErrorListener {

    private final AdBreakModel adBreakModel;
    private final PlayerModelInterface playerModel;
    private final EventDispatcher eventDispatcher;
    private final JwPlayerBridge bridge;
    private final Context context;
    /**
     * True only between an ad-break start and the next break end, playlist item or setup error;
     * while false, handleClick does nothing.
     */
    private boolean inAdBreak = false;
    /**
     * Overwritten by each ad impression and never cleared here, so it keeps the last impression's
     * value, which is null if the event carries none.
     */
    private String clickThroughUrl;

    public AdEventsModel(Context context,
                         EventDispatcher eventDispatcher,
                         AdBreakModel adBreakModel,
                         AdEventBus adEventBus,
                         PlaylistEventBus playlistEventBus,
                         ReadyEventBus readyEventBus,
                         PlayerModelInterface playerModel,
                         JwPlayerBridge bridge) {
        this.context = context;
        this.eventDispatcher = eventDispatcher;
        this.adBreakModel = adBreakModel;
        this.playerModel = playerModel;
        this.bridge = bridge;
        adEventBus.addListener(AdEventType.AD_IMPRESSION, this);
        adEventBus.addListener(AdEventType.AD_BREAK_START, this);
        adEventBus.addListener(AdEventType.AD_BREAK_END, this);
        playlistEventBus.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        readyEventBus.addListener(SetupEventType.SETUP_ERROR, this);
    }

    /**
     * Handles clicks during ads by redirecting to clickThroughUrl
     */
    public void handleClick() {
        if (inAdBreak && clickThroughUrl != null && !clickThroughUrl.isEmpty()) {
            // Fires the instreamClick event on the page's instream player object before the
            // browser opens, for the same tap.
            adBreakModel.scriptExecutor.execute("playerInstance.get('instream').trigger('instreamClick');", true);
            // A URL beginning with "//" has no scheme, so "https:" is prefixed; any other value is
            // used unchanged.
            String url = clickThroughUrl.startsWith("//")
                    ? "https:" + clickThroughUrl
                    : clickThroughUrl;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the context is not known to be an Activity, and Android requires this
            // flag to start an activity from a non-activity context.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(context, browserIntent);
            // playerModel must be a PlayerStateTracker or this cast throws; the reason is stored
            // on the bridge before the pause is dispatched, so the pause is attributed to the
            // click-through.
            if (((PlayerStateTracker) playerModel).state == PlayerState.PLAYING) {
                bridge.pauseReason = PauseReason.CLICK_THROUGH;
                eventDispatcher.pause(PauseReason.CLICK_THROUGH);
            }
        }
    }

    @Override
    public void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        inAdBreak = false;
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        inAdBreak = true;
    }

    @Override
    public void onAdImpression(AdImpressionEvent adImpressionEvent) {
        clickThroughUrl = adImpressionEvent.getClickThroughUrl();
    }

    /**
     * A new item also ends any break, so a missing break-end event cannot leave clicks redirecting
     * during content.
     */
    @Override
    public void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        inAdBreak = false;
    }

    @Override
    public void onSetupError(SetupErrorEvent setupErrorEvent) {
        inAdBreak = false;
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
