/*
 * View model holding only a nullable pager state, filled by the slider screen.
 */
package app.velronix

import androidx.lifecycle.ViewModel
import androidx.compose.foundation.pager.PagerState
import javax.inject.Inject

class VelroNixViewModel @Inject constructor() : ViewModel() {
    var pagerState: PagerState? = null
}
