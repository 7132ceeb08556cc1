/*
 * Wipes a disk cache and publishes a message about it, while b_ releases the owning manager.
 */
package app.dispatch;

import cache.DiskCache;

import captions.CaptionFetcher;
import captions.DebugLog;

import com.jwplayer.lifecycle.d_2;

import java.io.File;

public final class CacheCleaner implements d_2 {
    public CaptionFetcher cacheManager;

    public final void clearCacheWithReason(String message, int status) {
        DiskCache diskCache = cacheManager.cache;
        // Holding the cache's monitor makes deleting the files, clearing entries and zeroing
        // totalSize one step for other code that locks the same cache.
        synchronized (diskCache) {
            File[] files = diskCache.location.getDirectory().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            diskCache.entries.clear();
            diskCache.totalSize = 0L;
            DebugLog.log("Cache cleared.");
        }
        // Every "[REASON]" becomes the status, e.g. "Failed: [REASON]" with 500 gives "Failed:
        // 500".
        String resultMessage = message.replace("[REASON]", String.valueOf(status));
        cacheManager.publish(com.jwplayer.b.a.d_2.a(resultMessage));
    }

    @Override
    public void b_() {
        cacheManager.release();
    }
}
