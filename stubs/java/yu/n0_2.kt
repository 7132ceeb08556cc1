// Bridge: yu.n0_2 stands for kotlinx.coroutines.DelayKt (kotlinx.coroutines 1.10); b is delay(timeMillis).
package yu

object n0_2 {
    suspend fun b(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
