/*
 * Collects app version, API level, device id, model and screen size as strings; defaults are
 * re-evaluated on every construction that omits them.
 */
package com.brivotor.core.domain.model

import android.os.Build
import com.brivotor.core.util.getDeviceId
import com.brivotor.core.util.getScreenSize

class DeviceInfo(
    val versionName: String = "11.8.1",
    val deviceApi: String = Build.VERSION.SDK_INT.toString(),
    val deviceId: String = getDeviceId(),
    val deviceModel: String = Build.MODEL,
    val deviceScrenSize: String = getScreenSize()
)
