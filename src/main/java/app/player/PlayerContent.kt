/*
 * Shows the video player, but only once a token check allows it. A stored hour count is read from
 * shared preferences and passed to CacheTimer. When that check returns true, or throws, a
 * TokenViewModel is looked up and the player is drawn only after its token state reaches Success
 * or Error. Otherwise the player is drawn at once. Both branches pass VideoPlayer the view model's
 * URL, a remembered callback and remembered content, but each uses a different callback and
 * different content.
 */
package app.player

import android.content.SharedPreferences
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import cache.CacheTimer
import com.brivotor.core.App
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.VideoPlayerModel
import app.compat.BoundFunction1
import app.ui.PlayerEffect
import environment.KeyValues
import hiltcompose.ViewModelKeyResolver
import kotlin.reflect.KClass
import lambdas.ComposableLambdas
import lifecyclecompose.ViewModelOwnerProvider
import lifecyclecompose.ViewModelResolver
import app.menu.GlobalsViewModel
import app.menu.Result
import tokens.TokenViewModel

class PlayerContent(val viewModel: JwPlayerViewModel, val config: Config, val globalsViewModel: GlobalsViewModel) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        var str = ""
        // Low bits equal to 2 mean nothing this lambda reads has changed. If the composer also
        // allows skipping, the previous output is kept and none of the body below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val jwPlayerViewModel = this.viewModel
            var zCheck = try {
                // The preferences file name depends on the current KeyValues entry, so each entry
                // keeps its own stored hour count.
                val sharedPreferences: SharedPreferences =
                    App.instance.getSharedPreferences("sp_" + KeyValues.current().name, 0)
                val keyName: String = "EXPIRED_HOUR_CACHE"
                // The type is fixed to Int::class, so the when below takes the getInt branch. That
                // branch yields 0 when the key has never been written.
                val type: KClass<*> = Int::class
                val number: Int = when (type) {
                    String::class -> {
                        sharedPreferences.getString(keyName, "") as Int
                    }
                    Int::class -> {
                        sharedPreferences.getInt(keyName, 0)
                    }
                    Boolean::class -> {
                        sharedPreferences.getBoolean(keyName, false) as Int
                    }
                    Float::class -> {
                        sharedPreferences.getFloat(keyName, -1.0f) as Int
                    }
                    Long::class -> {
                        sharedPreferences.getLong(keyName, -1L) as Int
                    }
                    else -> throw UnsupportedOperationException("Not yet implemented")
                }
                // The stored hour count and the TOKEN_EXPIRED_CACHE key go to CacheTimer, whose
                // result picks which of the two branches below is composed.
                CacheTimer.shouldShowAfterHours(
                    number,
                    "TOKEN_EXPIRED_CACHE"
                )
            } catch (exception: Exception) {
                // Any exception while reading preferences or calling CacheTimer counts as true, so
                // failures lead to the token-gated branch.
                true
            }
            val globalsViewModel = this.globalsViewModel
            val config = this.config
            if (zCheck) {
                // Each branch opens a replace group with its own key. Switching between branches
                // therefore drops the other branch's remembered values instead of reusing their
                // slots.
                composer.startReplaceGroup(-225871614)
                composer.startReplaceableGroup(1890788296)
                // Without an owner no view model can be scoped, so composition stops here with an
                // exception.
                val viewModelStoreOwner =
                    ViewModelOwnerProvider.current(composer) ?: throw IllegalStateException(
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    )
                val factory = ViewModelKeyResolver.resolve(viewModelStoreOwner, composer)
                composer.startReplaceableGroup(1729797275)
                // The owner's default creation extras are used only if it provides them; otherwise
                // CreationExtras.Empty is passed.
                val defaultViewModelCreationExtras =
                    if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner.defaultViewModelCreationExtras else CreationExtras.Empty
                val resolver = ViewModelResolver.get(
                    TokenViewModel::class.java,
                    viewModelStoreOwner,
                    null,
                    factory,
                    defaultViewModelCreationExtras,
                    composer
                )
                // These two endReplaceableGroup calls close the two startReplaceableGroup calls
                // above, innermost first; the order must mirror the starts.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Loading and Idle emit nothing, so the player stays hidden until the token
                // request ends, whether it succeeds or fails.
                when (val value = androidx.compose.runtime.v3_2.a((resolver as TokenViewModel).tokenState, composer).value) {
                    is Result.Loading, is Result.Idle -> {
                    }

                    is Result.Success, is Result.Error -> {
                        val videoPlayerModel: VideoPlayerModel? = jwPlayerViewModel.videoPlayerModel
                        if (videoPlayerModel != null) {
                            val videoUrl: String? = videoPlayerModel.videoUrl
                            if (videoUrl != null) {
                                // If the model or its URL is null, str keeps its initial empty
                                // value and VideoPlayer gets "".
                                str = videoUrl
                            }
                        }
                        composer.startReplaceGroup(1239657564)
                        // The PlayerEffect callback is rebuilt only on first composition or when
                        // jwPlayerViewModel is a different instance. Otherwise the stored callback
                        // is reused, so VideoPlayer gets the same lambda on each pass.
                        val viewModelChanged = composer.changed(jwPlayerViewModel)
                        var rememberedValue = composer.rememberedValue()
                        if (viewModelChanged || rememberedValue == Composer.Empty) {
                            rememberedValue = PlayerEffect(jwPlayerViewModel, 1)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endReplaceGroup()
                        PlayerScreenKt3.VideoPlayer(
                            str,
                            rememberedValue as (Float) -> Unit,
                            ComposableLambdas.remember(
                                -1113188983,
                                PlayerScreenKt3Lambda(jwPlayerViewModel, config, globalsViewModel),
                                composer
                            ),
                            composer,
                            384
                        )
                    }
                }
                // This closes the replace group opened for the token branch, after both outcomes
                // of the when.
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-224936220)
                val videoPlayerModel: VideoPlayerModel? = jwPlayerViewModel.videoPlayerModel
                if (videoPlayerModel != null) {
                    val videoUrl: String? = videoPlayerModel.videoUrl
                    if (videoUrl != null) {
                        str = videoUrl
                    }
                }
                // This mirrors the callback caching in the token branch, but stores a
                // BoundFunction1 over the same view model under a separate group key.
                composer.startReplaceGroup(1239676340)
                val viewModelChanged = composer.changed(jwPlayerViewModel)
                var rememberedValue2 = composer.rememberedValue()
                if (viewModelChanged || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = BoundFunction1(jwPlayerViewModel, 12)
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceGroup()
                PlayerScreenKt3.VideoPlayer(
                    str,
                    rememberedValue2 as (Float) -> Unit,
                    ComposableLambdas.remember(
                        -1941675566,
                        SmallPlayerContent(jwPlayerViewModel, config, globalsViewModel),
                        composer
                    ),
                    composer,
                    384
                )
                composer.endReplaceGroup()
            }
        }
    }
}
