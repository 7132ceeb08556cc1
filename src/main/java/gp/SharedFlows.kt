package gp

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's event flows, made on first use: the push token as it is renewed, and the pushes that
 * arrive while the app is open.
 */
object SharedFlows {
    val stringFlow = lazy { MutableSharedFlow<String>() }
    val eventFlow = lazy { MutableSharedFlow<AuthItem>() }
}
