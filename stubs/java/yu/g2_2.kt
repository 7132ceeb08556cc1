// Bridge: yu.g2_2 stands for kotlinx.coroutines.Job (kotlinx.coroutines 1.10).
package yu

typealias g2_2 = kotlinx.coroutines.Job
