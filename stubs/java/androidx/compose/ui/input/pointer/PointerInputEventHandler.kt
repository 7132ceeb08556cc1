// Bridge: androidx.compose.ui.input.pointer.PointerInputEventHandler, the pointer-input block type that later
// Compose versions name; Compose ui 1.7.6 takes the same block as a suspend PointerInputScope lambda.
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
