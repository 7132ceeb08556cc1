/*
 * Holds a list of ad objects plus one current ad. Each d call appends a freshly built a2.a_2 to
 * ads. f replaces currentAd with a new one and c clears it. g passes a non-null string to
 * openExternalUrl. update, e, m and n do nothing.
 */
package app.ads

import bi.d_2
import com.brivotor.core.util.logDebug
import com.brivotor.core.util.openExternalUrl
import java.util.ArrayList
import java.util.Observable

class AdEventListener(
    val analytics: d_2
) : wc.c_2 {
    var currentAd: a2.a_2? = null
    /**
     * Grows by one on every d call; no method in this class removes entries.
     */
    val ads: ArrayList<a2.a_2> = ArrayList()

    override fun update(observable: Observable?, arg: Any?) {
    }

    override fun c() {
        currentAd = null
    }

    override fun d(event: wc.a_2) {
        val ad = a2.a_2()
        ads.add(ad)
        // This only logs; the new ad has already been added to ads whether or not a current ad
        // exists.
        if (currentAd == null) {
            logDebug("onFenbenixAdReceived: currentAd is null")
        }
    }

    override fun e(event: wc.a_2, l: Long) {
    }

    override fun f(event: wc.a_2) {
        currentAd = a2.a_2()
    }

    override fun g(s: String?) {
        if (s != null) {
            openExternalUrl(s.toString())
        }
    }

    override fun h(event: wc.a_2) {
        // Throws NullPointerException when called before any f call or after c, because currentAd
        // is then null.
        val ad = currentAd!!
    }

    override fun m(l: Long) {
    }

    override fun n(event: wc.a_2, l: Long) {
    }
}
