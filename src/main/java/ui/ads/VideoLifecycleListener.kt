/*
 * Subclasses VideoLifecycleCallbacks without overrides, so every default callback applies
 * unchanged.
 */
package ui.ads

import com.google.android.gms.ads.VideoController

class VideoLifecycleListener : VideoController.VideoLifecycleCallbacks()
