/*
 * Mirrors ad load results into a shared Boolean state. A failed load clears the state and runs
 * onFailed. A successful load sets it and reports the unit's path and type.
 */
package ui.ads

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.brivotor.core.domain.model.AdUnit
import com.brivotor.core.util.reportAdLoaded

class AdLoadListener(
    val isLoadedState: MutableState<Boolean>,
    val adUnit: AdUnit,
    val onFailed: () -> Unit,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        isLoadedState.value = false
        onFailed()
    }

    override fun onAdLoaded() {
        isLoadedState.value = true
        val unit = adUnit
        val url = unit.url
        // A null url or a null huawei value both give an empty path, and a null type gives an
        // empty type.
        val adPath = if (url != null) url.huawei ?: "" else ""
        reportAdLoaded(0, adPath, unit.type ?: "")
    }
}
