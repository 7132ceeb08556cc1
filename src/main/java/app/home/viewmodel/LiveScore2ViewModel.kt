package app.home.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brivotor.core.domain.model.CurrentMatches
import app.repository.MainRepository
import app.request.RequestBaseViewModel
import java.util.Timer
import kotlinx.coroutines.Job

public class LiveScore2ViewModel(
    repo: MainRepository,
) : RequestBaseViewModel<Any?>() {
    public val repository: MainRepository = repo
    public val matches: SnapshotStateList<CurrentMatches.CurrentMatch> = SnapshotStateList()
    /**
     * This refers to the same list as matches, so changes through either name show in both.
     */
    public val matchList: SnapshotStateList<CurrentMatches.CurrentMatch> = matches
    public val errorMessage: MutableState<String?> = mutableStateOf(null)
    public val pageIndex: MutableIntState = mutableIntStateOf(0)
    public val loadingState: MutableState<Boolean> = mutableStateOf(false)
    public val refreshingState: MutableState<Boolean> = mutableStateOf(false)

    public var refreshTimer: Timer? = null

    public var refreshJob: Job? = null

    /** Selects the match before the selected one, if there is one. */
    public fun previousMatch() {
        if (pageIndex.intValue > 0) pageIndex.intValue -= 1
    }

    /** Selects the match after the selected one, if there is one. */
    public fun nextMatch() {
        if (pageIndex.intValue < matchList.size - 1) pageIndex.intValue += 1
    }

    // Stops the refresh timer and cancels the running request job.
    public fun stopTimer() {
        // A cancelled Timer cannot be scheduled again, so it is dropped and a new one is needed to
        // restart.
        refreshTimer?.purge()
        refreshTimer?.cancel()
        // The job in currentJob is cancelled too, so stopping halts an active request as well as
        // future ticks.
        currentJob.value?.cancel(null)
        refreshTimer = null
    }
}
