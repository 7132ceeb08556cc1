/*
 * Suspends for as long as the caller's coroutine runs, reacting to each change of a pager's
 * current page. While the page stays within range of initialPage, it makes sure ContentPage is the
 * navigation destination. It then resumes only the WebView whose screenId equals route and whose
 * page is the current one, and pauses every other one. Once the page moves beyond range, it
 * releases initialPage's content and pops the back stack.
 */
package app.ui.skeleton

import android.webkit.WebView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.brivotor.core.App
import com.brivotor.core.util.logCrashReport
import com.brivotor.core.util.releasePage
import kotlin.math.abs
import app.menu.GlobalsViewModel

suspend fun NavHostPageCollector(
    pagerState: PagerState,
    initialPage: Int,
    range: Int,
    navController: NavHostController,
    viewModel: GlobalsViewModel,
    route: String
) {
            // snapshotFlow emits the current page at once and then on each change, and collect
            // does not return by itself. With initialPage 4 and range 1, pages 3 to 5 take the
            // first branch and page 6 takes the second.
            snapshotFlow { pagerState.currentPage }.collect { targetPage  ->
                if (abs(targetPage  - initialPage ) <= range ) {
                    val currentDestination = navController.currentDestination

                    if (currentDestination?.route != "ContentPage") {
                        try {
                            // A destroyed current entry is only reported, together with routes and
                            // lifecycle states from both controllers. The navigate call below is
                            // still attempted afterwards.
                            if(navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.DESTROYED){
                                val route = navController.currentDestination?.route
                                val backRoute = navController.previousBackStackEntry?.destination?.route
                                val currRoute = navController.currentBackStackEntry?.destination?.route
                                val previousScreen = App.instance.navController.previousBackStackEntry?.destination?.route
                                val currentScreen = App.instance.navController.currentRoute()
                                val prevState = navController.previousBackStackEntry?.lifecycle?.currentState
                                val currState = navController.currentBackStackEntry?.lifecycle?.currentState

                                logCrashReport("navigateWithArg destroyed - navhost",
                                    "navigate hatası route = ${route}" +
                                            "backRoute=$backRoute" +
                                            " currRoute=$currRoute" +
                                            " prevScreen=$previousScreen" +
                                            " currScreen=$currentScreen" +
                                            " prevState=$prevState" +
                                            "currState=$currState")
                            }


                            navController.navigate("ContentPage")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Items with an empty screenId are skipped. Every other item's webView is cast
                    // to WebView, and the cast throws if it holds anything else.
                    viewModel.state.items.forEach { item ->
                        if (item.screenId.isNotEmpty()) {
                            val isPlaying = item.screenId == route && item.page == targetPage
                            if (isPlaying) {
                                (item.webView as WebView).onResume()
                            } else {
                                (item.webView as WebView).onPause()
                            }
                        }
                    }
                } else {
                    releasePage(null,route,initialPage,viewModel,3)
                    navController.popBackStack()
                }
            }
}
