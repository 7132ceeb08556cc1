/*
 * Composes a static content block. It first fetches a GlobalsViewModel from the current
 * ViewModelStoreOwner, then emits one layout node whose modifier carries that view model's
 * background color and the widget padding from config. Inside the node it calls a2.g_2.l with a
 * height of scaledDp(2.0F), then StaticContent with the static info, color, id and link. The node
 * follows the composer's fixed order: start, create or reuse, set measure policy, locals, key hash
 * and modifier, emit children, end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.brivotor.core.domain.model.Config
import com.brivotor.core.domain.model.Static
import com.brivotor.core.util.scaledDp
import com.brivotor.core.util.UiHelper
import content.StaticContent
import androidx.lifecycle.viewmodel.CreationExtras
import app.menu.GlobalsViewModel as ThemeViewModel

internal class StaticContentLambda(val id: Int, val color: Long, val config: Config, val staticInfo: Static, val link: String) :
    (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This group and the one opened below are closed by the two endReplaceableGroup calls
            // once the view model is obtained, so the starts and ends must stay matched.
            composer.startReplaceableGroup(1890788296)
            val owner = e6.a_2.a(composer)
            // Composing with no ViewModelStoreOwner in scope throws here, so no view model is
            // produced.
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }

            val scope = w5.a_2.a(owner, composer)
            composer.startReplaceableGroup(1729797275)
            // Extras come from the owner when it implements HasDefaultViewModelProviderFactory;
            // otherwise CreationExtras.Empty is used.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }

            val model = e6.b_2.b(ThemeViewModel::class.java, owner, null, scope, extras, composer)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val viewModel = model as ThemeViewModel
            val base = androidx.compose.ui.Modifier
            val modifier = UiHelper.applyPadding(base.background(viewModel.colors.background, RectangleShape), config.widget.padding)
            val measurePolicy = j0.n_2.a(Arrangement.Top, androidx.compose.ui.Alignment.CenterHorizontally, composer, 54)
            // compoundKeyHash is reduced to an Int with hashCode so it can be compared with the
            // remembered value below.
            val keyHash: Int = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.d(composer, modifier)
            val constructor = w2.g_2.a_2.b_5
            // When composer.applier is null, y_2.c() runs and no node or children are emitted.
            if (composer.applier == null) {
                androidx.compose.runtime.y_2.c()
            } else {
                composer.startReusableNode()
                // While composer.inserting is true the node is created with constructor; otherwise f()
                // is called instead.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }

                a1.e1_2.E(composer, measurePolicy, w2.g_2.a_2.f)
                a1.e1_2.E(composer, localMap, w2.g_2.a_2.e_4)
                val setKeyHash = w2.g_2.a_2.g
                // The hash is written on a fresh node or when the remembered value differs; an
                // unchanged hash is not written again.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    a0.p0_2.h(keyHash, composer, keyHash, setKeyHash)
                }

                a1.e1_2.E(composer, materialized, w2.g_2.a_2.d_4)
                a2.g_2.l(composer, base.height(scaledDp(2.0F)))
                val info = this.staticInfo
                val showWebView = info.showWebView
                val description = info.description
                // A null title becomes an empty string before it reaches StaticContent.
                val title = info.title.orEmpty()
                StaticContent(
                    showWebView,
                    description,
                    this.color,
                    this.id,
                    this.link,
                    title,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    4032
                )
                // This closes the startReusableNode above, so every child has to be emitted before
                // this call.
                composer.endNode()
            }
        }
    }
}
