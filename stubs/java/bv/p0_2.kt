// Bridge: bv.p0_2 stands for kotlinx.coroutines.flow.MutableSharedFlow (kotlinx.coroutines 1.10).
package bv

typealias p0_2<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
