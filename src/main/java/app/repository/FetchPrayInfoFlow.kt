/*
 * Fetches prayer times for cityId and date on the IO dispatcher and emits one Result, which is
 * Success only when the HTTP status is successful and the body is non-null. It is an invoke
 * operator, so callers wrap it as flow { FetchPrayInfoFlow(...)(this) }.
 */
package app.repository

import app.menu.Result
import app.ui.skeleton.LogEntry
import com.brivotor.core.domain.model.PrayInfo
import com.brivotor.core.util.PlaybackUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FetchPrayInfoFlow(private val repository: MainRepository, private val cityId:Int?, private val date:String){

    /**
     * Emits exactly one Result per call. cityId and date go to the API as given, a null cityId included.
     */
    suspend operator fun invoke(collector: FlowCollector<Result<PrayInfo>>){
        val result = try {
            val response = withContext(Dispatchers.IO){
                repository.apiHelper.getPrayInfo(cityId,date)
            }
            PlaybackUiState.tracks.add(
                LogEntry(
                    response.raw().request.url.toString(),
                    response.raw().request.url.toString()
                )
            )
            // A successful status with no body still gives Error, carrying that status code and
            // message.
            if (!response.raw().isSuccessful || response.body() == null)
                Result.Error("code : ${response.raw().code} : message ${response.raw().message}")
            else Result.Success(response.body()!!)
        }catch (e:Exception){
            // Any exception from the call or the logging ends here. Its stack trace is printed on
            // the Main dispatcher, and only its message reaches the Error.
            withContext(Dispatchers.Main) { e.printStackTrace() }
            Result.Error("message ${e.message}")
        }

        collector.emit(result)
    }

}
