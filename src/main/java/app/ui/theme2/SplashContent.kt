package app.ui.theme2

import androidx.compose.runtime.Composer

class SplashContent(@JvmField val content: s1.d_2) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, changed: Any?): Any? {
        val composer = o as Composer
        // content is not invoked when the low two bits of changed equal 2 and composer.skipping is
        // true.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
        return Unit
    }
}
