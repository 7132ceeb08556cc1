// Bridge: androidx.compose.runtime.r0_2 stands for androidx.compose.runtime.DisposableEffectResult (Compose
// runtime 1.12.0), the handle that a DisposableEffect's block returns; its one member is dispose().
package androidx.compose.runtime

typealias r0_2 = DisposableEffectResult
