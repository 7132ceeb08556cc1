/*
 * Writes a colored debug readout about the player into a TextView and keeps it current. After
 * start, the view is redrawn on each player state change or position discontinuity, and every
 * second through a runnable posted on the TextView itself; stop unregisters the listener and drops
 * the pending post. Each redraw shows version lines and buffered seconds. For an HLS stream it
 * adds the playhead's clock time and each date range and program date time from the playlist tags,
 * colored by where the playhead falls relative to them.
 */
package com.melrino.fenbenix.exo.debug;

import android.graphics.Color;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fenbenix.core.player.FenbenixPlayer;
import com.melrino.fenbenix.exo.util.CustomTagParser;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Render Debug information to {@link TextView}.
 */
// Provider listener being notified on main thread.
class DebugDateTime implements FenbenixPlayer.Listener, Runnable {

    /**
     * Delay in milliseconds between timed refreshes.
     */
    private static final int REFRESH_INTERVAL_MS = 1000;

    private final FenbenixPlayer player;
    private final TextView textView;

    /**
     * Guards start and stop so repeated calls neither register the listener twice nor unregister
     * it when it is not registered.
     */
    private boolean started;

    /**
     * @param player The {@link FenbenixPlayer} from which debug information should be obtained. Only players
     *               which are accessed on the main thread are supported (ie. {@code
     *               player.getApplicationLooper() == Looper.getMainLooper()}).
     * @param textView The {@link TextView} to which debug information will be written.
     */
    public DebugDateTime(FenbenixPlayer player, TextView textView) {
        // Throws IllegalArgumentException unless the player runs on the main looper, since
        // listener callbacks update the TextView directly.
        Assertions.checkArgument(player.getApplicationLooper() == Looper.getMainLooper());
        this.player = player;
        this.textView = textView;
    }

    /** Starts periodic updates of the {@link TextView}. */
    public final void start() {
        if (started) {
            return;
        }
        started = true;
        player.addListener(this);
        // Draws immediately rather than waiting for the first tick.
        updateAndPost();
    }

    /** Stops periodic updates of the {@link TextView}. */
    public final void stop() {
        if (!started) {
            return;
        }
        started = false;
        player.removeListener(this);
        // Removes the pending tick; without this the posted runnable would redraw once more and
        // reschedule itself.
        textView.removeCallbacks(this);
    }

    // FenbenixPlayer.Listener implementation.

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateAndPost();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        updateAndPost();
    }

    // Runnable implementation.

    @Override
    public final void run() {
        updateAndPost();
    }

    // Protected methods.
    protected final void updateAndPost() {
        getDateInformation();
        // Dropping any pending post first keeps at most one tick queued, so event-driven redraws
        // do not stack extra timers.
        textView.removeCallbacks(this);
        textView.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    protected void getDateInformation(){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only an HLS manifest is read; any other manifest type counts as none.
        Object currentManifest = player.getCurrentManifest();
        HlsManifest manifest = currentManifest instanceof HlsManifest ? (HlsManifest) currentManifest : null;

        SpannableString fenbenixStartUpMessage = new SpannableString(String.format("Fenbenix version: %s\n", "1.0.12"));
        fenbenixStartUpMessage.setSpan(new ForegroundColorSpan(Color.CYAN), 0, fenbenixStartUpMessage.length(), 0);
        builder.append(fenbenixStartUpMessage);

        SpannableString playerType = new SpannableString(String.format("Player: %s, version: %s\n", player.getPlayerType(), player.getPlayerVersion()));
        playerType.setSpan(new ForegroundColorSpan(Color.CYAN), 0, playerType.length(),0);
        builder.append(playerType);

        // Integer division floors to whole seconds; for example, buffered at 12500 ms and position
        // at 3000 ms gives 9.
        long bufferPosition = ((player.getContentBufferedPosition() - player.getContentPosition()) / 1000);
        SpannableString bufferPositionStartTimeFirst = new SpannableString(String.format("Buffer Time (Sec): %s\n", bufferPosition));
        bufferPositionStartTimeFirst.setSpan(new ForegroundColorSpan(Color.WHITE), 0, bufferPositionStartTimeFirst.length(), 0);
        builder.append(bufferPositionStartTimeFirst);
        // Stays -1 without an HLS manifest; the range checks below run only when a manifest
        // exists.
        long currentSegmentCreatedAt = -1;
        Date currentSegmentStartTime = new Date();
        if (manifest != null) {
            // Converts the playlist start from microseconds to milliseconds and adds the playback
            // position, giving a Date value in milliseconds; for example, a start of 5,000,000 µs
            // and a position of 2000 ms gives 7000.
            currentSegmentCreatedAt = manifest.mediaPlaylist.startTimeUs/1000 + player.getCurrentPosition();
            currentSegmentStartTime = new Date(currentSegmentCreatedAt);
        }
        if (manifest != null) {
            SpannableString bufferPositionStartTimeSecond = new SpannableString(String.format("%s", currentSegmentStartTime.toString()));
            bufferPositionStartTimeSecond.setSpan(new ForegroundColorSpan(Color.WHITE), 0, bufferPositionStartTimeSecond.length(), 0);
            builder.append(bufferPositionStartTimeSecond);

            // On each refresh, every tag of the current media playlist is fed to the shared parser
            // instance. An IOException ends the loop early and is swallowed, and the lists read
            // below are whatever the parser holds afterwards.
            CustomTagParser instance = CustomTagParser.getInstance();
            List<String> tags = manifest.mediaPlaylist.tags;
            try{
                for (int index = 0; index < tags.size(); index++)
                    instance.ParseCustomTags(tags.get(index));
            } catch (IOException ignored) {
            }

            List<CustomTagParser.DateRanges> dateRanges = instance.getDateRanges();
            for (int index = 0; index < dateRanges.size(); index++)
            {
                CustomTagParser.DateRanges dateRange = dateRanges.get(index);
                // startDate is in microseconds, while fenbenixDuration is added in milliseconds after
                // conversion.
                SpannableString dateRangeMessage = new SpannableString(String.format("\nDate Range : ID: %s Starts at: %s, Ends at: %s, Duration(Sec): %s", dateRange.id,
                        new Date(dateRange.startDate / 1000), new Date((dateRange.startDate / 1000) + dateRange.fenbenixDuration), dateRange.duration));

                // Green when the playhead is before the range, white once it is past the end, red
                // while inside, with both bounds counting as inside. For example, a start of
                // 10,000,000 µs (10,000 ms) with a 3000 ms duration and a playhead at 11,000 is
                // red.
                if (currentSegmentCreatedAt < (dateRange.startDate / 1000))
                    dateRangeMessage.setSpan(new ForegroundColorSpan(Color.GREEN), 0, dateRangeMessage.length(), 0);
                else if (currentSegmentCreatedAt > ((dateRange.startDate / 1000)+dateRange.fenbenixDuration) )
                    dateRangeMessage.setSpan(new ForegroundColorSpan(Color.WHITE), 0, dateRangeMessage.length(), 0);
                else
                    dateRangeMessage.setSpan(new ForegroundColorSpan(Color.RED), 0, dateRangeMessage.length(), 0);
                builder.append(dateRangeMessage);
            }

            List<CustomTagParser.ProgramDateTime> programDateTimes = instance.getProgramDateTimes();
            for (int index = 0; index < programDateTimes.size(); index++)
            {
                CustomTagParser.ProgramDateTime pdt = programDateTimes.get(index);
                SpannableString programDateTimeBuilder = new SpannableString(String.format("\nProgramDateTimes : Starts at: %s, Ends at: %s, Duration(Sec): %s",
                        new Date(pdt.startDate / 1000), new Date(pdt.endDate / 1000), Double.toString(pdt.duration)));
                // Same coloring as for date ranges, except the end comes from endDate in
                // microseconds instead of a start plus a duration.
                if (currentSegmentCreatedAt < (pdt.startDate / 1000))
                    programDateTimeBuilder.setSpan(new ForegroundColorSpan(Color.GREEN), 0, programDateTimeBuilder.length(), 0);
                else if (currentSegmentCreatedAt > (pdt.endDate / 1000))
                    programDateTimeBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, programDateTimeBuilder.length(), 0);
                else
                    programDateTimeBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, programDateTimeBuilder.length(), 0);
                builder.append(programDateTimeBuilder);
            }
        }
        if (builder.length() != 0) {
            textView.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            textView.setText("");
        }
    }
}
