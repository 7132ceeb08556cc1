/*
 * Checks, under Robolectric with the app's own App class, that truncateText hands a short title
 * back unchanged.
 */
package com.brivotor.core.util

import com.brivotor.core.App
import com.brivotor.core.util.UiHelper.truncateText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TruncateTextTest {
    @Test
    fun aShortTitleStaysAsItIs() {
        // The title is 36 characters long and is expected back exactly as is.
        assertEquals("City council approves new metro line", "City council approves new metro line".truncateText())
    }
}
