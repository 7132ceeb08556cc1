/*
 * Formats a count of seconds as a clock string, and turns that string into a worded duration with
 * localized unit labels.
 */
package com.jwplayer.ui.util;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;

import localization.AppContext;
import localization.ResourceProvider;

import strings.LicenseStrings;

public final class TimeFormatter {
  /**
   * Drops any fraction first, then splits the value into hours, minutes and seconds. For example,
   * 3725.9 becomes 3725, giving 1 h, 62 - 60 = 2 min and 3725 - 3600 - 120 = 5 s, so "01:02:05".
   * Under an hour the hours field is omitted, so 125 gives "02:05".
   */
  @SuppressLint("DefaultLocale")
  public static String formatTime(double time) {
    long timeLong = (long)time;
    long timeHours = TimeUnit.SECONDS.toHours(timeLong);
    long timeMinutes = TimeUnit.SECONDS.toMinutes(timeLong) - (timeHours * 60);
    long timeSeconds = TimeUnit.SECONDS.toSeconds(timeLong) - (timeHours * 3600) - (timeMinutes * 60);
      return timeHours == 0 ? String.format("%02d:%02d", timeMinutes, timeSeconds) : String.format("%02d:%02d:%02d", timeHours, timeMinutes, timeSeconds);
    }

    /**
     * Reuses formatTime and parses its fields back, so three fields mean hours are present. Zero
     * fields are skipped, and a value of 1 picks the singular label. For 3605 ("01:00:05") only
     * the hour and second parts appear, each wrapped in spaces, then a space and the separator. A
     * duration of 0 yields just a space and the separator. The resources argument must be a
     * ResourceProvider, or the cast fails as soon as any field is nonzero.
     */
    @SuppressLint("DefaultLocale")
    public static String formatDuration(int duration, String separator, AppContext resources) {
        String timeString = formatTime(duration);
        StringBuilder durationStringBuilder = new StringBuilder();
        String[] timeStringSplit = timeString.split(":");
        boolean hours = timeStringSplit.length == 3;
        int timeHours = hours ? Integer.parseInt(timeStringSplit[0]) : 0;
        int timeMinutes = Integer.parseInt(hours ? timeStringSplit[1] : timeStringSplit[0]);
        int timeSeconds = Integer.parseInt(hours ? timeStringSplit[2] : timeStringSplit[1]);
        if (timeHours > 0) {
            ResourceProvider provider = (ResourceProvider) resources;
            String label = timeHours == 1 ? provider.context.getString(LicenseStrings.jwplayer_hour) : provider.context.getString(LicenseStrings.jwplayer_hours);
            durationStringBuilder.append(String.format(" %1$d %2$s ", timeHours, label));
        }
        if (timeMinutes > 0) {
            ResourceProvider provider = (ResourceProvider) resources;
            String label = timeMinutes == 1 ? provider.context.getString(LicenseStrings.jwplayer_minute) : provider.context.getString(LicenseStrings.jwplayer_minutes);
            durationStringBuilder.append(String.format(" %1$d %2$s ", timeMinutes, label));
        }
        if (timeSeconds > 0) {
            ResourceProvider provider = (ResourceProvider) resources;
            String label = timeSeconds == 1 ? provider.context.getString(LicenseStrings.jwplayer_second) : provider.context.getString(LicenseStrings.jwplayer_seconds);
            durationStringBuilder.append(String.format(" %1$d %2$s ", timeSeconds, label));
        }
        durationStringBuilder.append(" ");
        durationStringBuilder.append(separator);
        return durationStringBuilder.toString();
    }
}
