// Bridge: yu.c0_2 stands for kotlinx.coroutines.CoroutineScope (kotlinx.coroutines 1.10).
package yu

typealias c0_2 = kotlinx.coroutines.CoroutineScope
