/*
 * Receives the ads SDK's initialization-complete callback; the status argument is ignored and the
 * body only reads MainActivity.ZERO.
 */
package app.di

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.brivotor.core.MainActivity

class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        MainActivity.ZERO
    }
}
