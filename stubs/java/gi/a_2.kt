// Bridge: gi.a_2 stands for the clock of Google's data transport runtime,
// com.google.android.datatransport.runtime.time.Clock (transport-runtime 3.1.9): a() is getTime().
package gi

import com.google.android.datatransport.runtime.time.Clock

interface a_2 : Clock {
    fun a(): Long

    override fun getTime(): Long = a()
}
