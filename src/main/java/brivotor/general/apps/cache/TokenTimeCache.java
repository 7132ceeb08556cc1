/*
 * Tracks when a time window last started, stored as a timestamp string with minute resolution, and
 * tells callers whether a given number of hours has passed since then. The stored time is renewed
 * only when a check finds the window expired.
 */
package brivotor.general.apps.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class TokenTimeCache {

    private static final String TOKEN_TIME_CACHE = "TOKEN_TIME_CACHE";
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private static DateFormat dateFormat;

    public TokenTimeCache(Context context) {
        preferences = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        // Static and replaced by every constructor; formatting and parsing share this pattern, so
        // stored strings must keep it.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmm", new Locale("tr"));
    }

    private void cacheCurrentTime(String date) {
        editor = preferences.edit();
        editor.putString(TOKEN_TIME_CACHE, date);
        editor.apply();
    }


    /**
     * Returns true and restarts the window when no time is stored or when at least
     * expiredHoursLimit whole hours have passed. With a limit of 3 and 10:15 stored, a check at
     * 13:14 is 2 whole hours and returns false, while 13:15 reaches 3, returns true and stores
     * 13:15.
     */
    public boolean isTimeExpired(int expiredHoursLimit) {
        Date currentDate = new Date();
        String currentDateString = dateFormat.format(currentDate);
        String cachedTime = preferences.getString(TOKEN_TIME_CACHE, "");
        cachedTime = Objects.requireNonNull(cachedTime);

        if (cachedTime.isEmpty() || getDifferenceBetweenExpiredTimes(cachedTime, currentDateString) >= expiredHoursLimit) {
            cacheCurrentTime(currentDateString);
            return true;
        }
        return false;
    }

    private int getDifferenceBetweenExpiredTimes(String expiredTimeString, String currentDateString) {
        try {
            Date expiredDate = dateFormat.parse(expiredTimeString);
            Date currDate = dateFormat.parse(currentDateString);
            long diff = currDate.getTime() - expiredDate.getTime();
            // HOURS.convert truncates, so 2 h 59 min counts as 2; a parse failure returns 0, which
            // counts as expired only when the limit is 0 or less.
            return (int) TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
