package app.auth

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.currentBackStackEntryAsState
import ui.screen.builder.NotificationViewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brivotor.core.App
import com.brivotor.core.util.UiHelper
import app.config2.getBrand as currentAppType
import gp.AuthItem

@Composable
fun AuthSheet(item: AuthItem?) {
    // A null item returns before any view model, preferences or image request is created.
    if (item == null) return

    val vmStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

    val viewModel: NotificationViewModel = hiltViewModel(vmStoreOwner)

    val context = LocalContext.current

    // The preferences file is chosen per app type.
    val pref = App.instance.getSharedPreferences("sp_" + currentAppType().name, Context.MODE_PRIVATE)
    // A missing token becomes an empty string.
    val token: String = pref.getString("token", "") as String


    val screenDim = UiHelper.getScreenDimensions()

    val request = ImageRequest.Builder(context)
       .data(item.imageUrl).apply {
            // The image is decoded at most at screen dimensions.
            size(screenDim.first, screenDim.second)
            // Forces a software bitmap instead of a hardware one.
            allowHardware(false)
        }.build()

    val painter = rememberAsyncImagePainter(request)

    // The dialog is shown while the image loads, once it has loaded, or when the item has no image
    val state = painter.state
    // Otherwise, in the Empty or Error state no dialog appears at all. A failed image load therefore hides
    // the whole notification, not just its picture.
    if (item.imageUrl.isNullOrEmpty() || state is AsyncImagePainter.State.Success || state is AsyncImagePainter.State.Loading) {
        Dialog(
            onDismissRequest = { App.instance.state.popBackStack() },
            properties = androidx.compose.ui.window.DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            ),
            content = {
                AuthCard(
                    item = item,
                    painter = painter,
                    token = token,
                    viewModel = viewModel
                )
            }
        )
    } else if (state is AsyncImagePainter.State.Error) {
        // The hidden notification leaves no dialog entry behind: its own entry goes once it is on top (a dialog above
        // it stays until it is closed), so back and taps reach the page under it.
        val top = App.instance.navController.currentBackStackEntryAsState().value
        if (top === vmStoreOwner) LaunchedEffect(state) { App.instance.state.popBackStack() }
    }
}
