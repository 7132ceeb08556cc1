/*
 * Composable slot body chosen by whichever constructor built it. One kind passes the drawer's
 * snackbar host state into a content lambda. The other shows its content only while a view model's
 * list is non-empty.
 */
package app.menu

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.request.BaseViewModel

// kind selects which slot this lambda renders: 0 passes the drawer host state to the content,
// 1 renders the content only while the view model holds items.
internal class ContentSlotLambda private constructor(
    private val kind: Int,
    private val content: ComposableLambda,
    private val state: Any,
) : (Composer, Int) -> Unit {

    /**
     * Builds the kind 0 slot; invoke later casts the stored drawer state back.
     */
    constructor(content: ComposableLambda, drawerState: DrawerSnackbarState) : this(
        kind = 0,
        content = content,
        state = drawerState
    )

    constructor(viewModel: BaseViewModel<*>, content: ComposableLambda) : this(
        kind = 1,
        content = content,
        state = viewModel
    )

    /**
     * Each branch casts state back to the type its own constructor stored, and the private
     * constructor keeps kind and state paired.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val drawerState = this.state as DrawerSnackbarState
                    this.content.invoke(drawerState.snackbarHostState, composer, 0)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((this.state as BaseViewModel<*>).dataList.value.isNotEmpty()) {
                    content.invoke(composer, 0)
                }
            }
        }
    }
}
