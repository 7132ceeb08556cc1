// Bridge: androidx.compose.ui.input.pointer.PointerInputEventHandler, the pointer-input block type that later
// Compose versions name; Compose ui 1.7.6 takes the same block as a suspend PointerInputScope lambda.
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}

/** pointerInput(key, handler): the handler's block runs as the suspend pointer-input block of ui 1.7.6. */
fun androidx.compose.ui.Modifier.pointerInput(key1: Any?, block: PointerInputEventHandler): androidx.compose.ui.Modifier {
    val handler: suspend PointerInputScope.() -> Unit = { with(block) { invoke() } }
    return pointerInput(key1, handler)
}
