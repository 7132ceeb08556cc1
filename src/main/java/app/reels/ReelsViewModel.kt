/*
 * Loads pages of reel videos from the repository into a StateFlow, leaves out reels already stored
 * in preferences, and runs a window of players around the visible item. A first-page refresh
 * starts at construction. Later pages follow the pagination next URL, requested when a page brings
 * fewer than six new videos or when the visible index comes within six of the end. Refreshes
 * report progress through uiState.isLoading, while page loads use the private _isLoading flag,
 * which blocks overlapping page requests. measureDownloadSpeed stores its result in uiState, and
 * onVideoVisible reads it there to cap player bitrate.
 */
package app.reels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.menu.KvkkStatsTracker as AnalyticsEvent
import app.menu.DateUtils as AppLocale
import app.menu.NetworkHelper
import app.menu.Prefs
import app.menu.Result
import app.repository.MainRepository
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.brivotor.core.domain.cellmodel.Video
import com.brivotor.core.ui.reels.ReelsPrefHelper
import com.brivotor.core.util.getApiLinks
import com.brivotor.core.util.sendAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * ReelsViewModel
 * - Loads reels/videos via MainRepository
 * - Keeps a Flow<List<Video>> videosState for Compose reactive UI
 * - Maintains UI state (ReelsUiState)
 */
class ReelsViewModel(
    private val repository: MainRepository,
    private val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * loadReels returns the stored ReelsPrefData entries, and their ids decide which fetched
     * videos are dropped.
     */
    private val prefHelper = ReelsPrefHelper
    /**
     * Holds players keyed by list index, plus currentIndex, maxBitrate and the scope used for
     * playback and release work.
     */
    val playerManager = ReelsPlayerManager(com.brivotor.core.App.instance)
    private val _uiState = MutableStateFlow(ReelsUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A null or empty value means no further page is known, so loadVideos(false) returns at its
     * guard.
     */
    private val _nextPageUrl = MutableStateFlow<String?>(null)
    /**
     * Set only for page loads. A refresh tracks its progress in uiState instead.
     */
    private val _isLoading = MutableStateFlow(false)
    private val _videosState = MutableStateFlow<List<Video>>(emptyList())
    val videosState: StateFlow<List<Video>> = _videosState.asStateFlow()
    private var currentJob: Job? = null
    private var lastLoadTime = 0L
    private var cacheLimit = 1000

    init {
        // Start loading first page immediately on initialization.
        loadVideos(isRefresh = true)
    }

    override fun onCleared() {
        currentJob?.cancel()
        currentJob = null
    }


    /**
     * Clears uiState.isLoading as well, so a failed page load must still reset _isLoading on its
     * own.
     */
    private fun setError(message: String) {
        _uiState.update { it.copy(isLoading = false, errorMessage = message) }
    }


    /**
     * Bounds are inclusive: 5000 gives p720, 4999 gives p480, and anything below 500, including
     * zero or negative values, gives p144.
     */
    private fun resolveQuality(speedKbps: Int): app.config2.VideoQuality {
        return when {
            speedKbps in 8000..Int.MAX_VALUE -> app.config2.VideoQuality.p1080
            speedKbps in 5000..7999 -> app.config2.VideoQuality.p720
            speedKbps in 2500..4999 -> app.config2.VideoQuality.p480
            speedKbps in 1000..2499 -> app.config2.VideoQuality.p360
            speedKbps in 500..999   -> app.config2.VideoQuality.p240
            else -> app.config2.VideoQuality.p144
        }
    }

    fun loadVideos(isRefresh: Boolean = false) {


        // A refresh always proceeds, even while another load runs. A page load is skipped when
        // there is no next URL or a page load is already in flight.
        if (!isRefresh && (_nextPageUrl.value.isNullOrEmpty() || _isLoading.value)) return

        viewModelScope.launch {
            try {
                // When offline, the error is set before any loading flag is raised, so there is
                // nothing to reset.
                if (!networkHelper.isOnline()) {
                    setError(app.config2.ErrorMessages.errorNoInternet)
                    return@launch
                }
                // The value is read again inside the coroutine, so a page load still returns if
                // the URL became null after the guard.
                val apiUrl = if (isRefresh) {
                    getApiLinks().reelsScreen
                } else {
                    _nextPageUrl.value ?: return@launch
                }
                repository.fetchPageData(apiUrl)
                    .onStart {
                        if (isRefresh) {
                            _uiState.update { it.copy(isLoading = true) }
                        } else {
                            _isLoading.value = true
                        }
                    }
                    .catch { e ->
                        setError("Exception - loadVideos")
                        // setError has already cleared uiState.isLoading, so for a page load this
                        // line is what releases _isLoading.
                        if (isRefresh) _uiState.update { it.copy(isLoading = false) }
                        else _isLoading.value = false
                    }
                    .collect { result ->
                        when (result) {
                            is Result.Success -> {
                                // Copies the stored reels into a mutable list so they can be
                                // sorted before being written back.
                                val list = mutableListOf<ReelsPrefData>().apply {
                                    addAll(prefHelper.loadReels())
                                }

                                // Stored reels are rewritten under REELS_CACHE as JSON in
                                // dateTime order.
                                list.sortBy { it.dateTime }

                                val sharedPrefs = Prefs.getPreferences()
                                Prefs.putPreference("REELS_CACHE", Gson().toJson(list), sharedPrefs)

                                // Read after the rewrite above, so these are the sorted stored
                                // entries used to filter ids below.
                                val existingReels = prefHelper.loadReels()


                                val pageData = result.data
                                // A null body ends only this emission and clears whichever loading
                                // flag this call raised.
                                if (pageData == null) {
                                    setError("Empty response data")
                                    if (isRefresh) _uiState.update { it.copy(isLoading = false) }
                                    else _isLoading.value = false
                                    return@collect
                                }

                                // A missing meta also counts as failure, because only an explicit
                                // true passes.
                                if (pageData.meta?.isSuccess() != true) {
                                    setError("API response unsuccessful")
                                    if (isRefresh) _uiState.update { it.copy(isLoading = false) }
                                    else _isLoading.value = false
                                    return@collect
                                }

                                // Stored before filtering. A null next_url marks the last page,
                                // after which page loads stop at the guard.
                                _nextPageUrl.value = pageData.pagination?.next_url

                                // Flattens the videos of every page in the response and drops ids
                                // already stored. For example, 10 fetched with 3 stored leaves 7.
                                // Null data yields an empty list.
                                val newVideos = pageData.data
                                    ?.flatMap { page -> page.videos ?: emptyList() }
                                    ?.filterNot { newVideo ->
                                        existingReels.any { it.id == newVideo.id }
                                    }
                                    .orEmpty()

                                // During a page load _isLoading is still true here, so this nested
                                // call returns at the guard. After a refresh it fetches the next
                                // page when next_url is non-empty.
                                if (newVideos.size < 6){
                                    loadVideos(false)
                                }

                                // A refresh replaces the list, while a page load appends to it.
                                if (isRefresh) {
                                    _uiState.update { it.copy(isLoading = false, pageData = pageData) }
                                    _videosState.value = newVideos
                                } else {
                                    // Appending keeps earlier positions unchanged, which matters
                                    // because players are keyed by list index.
                                    _videosState.value = _videosState.value + newVideos
                                    _isLoading.value = false
                                }
                            }

                            is Result.Error -> {
                                setError("${result.message} - loadVideos")
                                if (isRefresh) _uiState.update { it.copy(isLoading = false) }
                                else _isLoading.value = false
                            }

                            else -> {
                                // Any other Result releases only the page-load flag.
                                // uiState.isLoading is left as it is.
                                if (!isRefresh) _isLoading.value = false
                            }
                        }
                    }
            } catch (e: Exception) {
                // Catches exceptions raised outside the flow's catch operator, such as those
                // thrown inside collect or by isOnline.
                setError("Unexpected error: ${e.localizedMessage}")
                if (isRefresh) _uiState.update { it.copy(isLoading = false) }
                else _isLoading.value = false
            }
        }
    }


    /**
     * onVideoVisible:
     * - tracks analytics for previous video
     * - prepares a sliding window [index-3 .. index+3]
     * - starts current video and prepares neighbors
     * - triggers load next page if close to end
     */
    fun onVideoVisible(index: Int, videos: List<Video>) {
        // An empty list returns before the previous item is recorded or any player is touched.
        if (videos.isEmpty()) return

        // Handle analytics from the previous index
        val prevIndex = playerManager.currentIndex
        // A value of -1 means no item has been shown yet.
        if (prevIndex != -1) {
            try {
                // A missing or released player gives position 0, so nothing is recorded for it.
                val prevPlayer = playerManager.players[prevIndex]?.takeIf { !it.isReleased }
                val currentPos = prevPlayer?.player?.currentPosition ?: 0L
                // Only plays of at least 500 ms count as watched.
                if (currentPos >= 500) {
                    // The watched reel joins the stored reels, which a later load leaves out.
                    val watched = prefHelper.loadReels() + ReelsPrefData(prevPlayer?.playerId.orEmpty(), System.currentTimeMillis())
                    Prefs.putPreference("REELS_CACHE", Gson().toJson(watched), Prefs.getPreferences())
                    try {
                        // For example, 12345 ms becomes 12.345 s and is formatted as "12.3".
                        val sec = currentPos / 1000.0
                        val formatted = String.format(AppLocale.locale, "%.1f", sec)
                        sendAnalyticsEvent(
                            AnalyticsEvent(
                                "reels_watched",
                                mapOf(
                                    "time" to formatted,
                                    "video_id" to prevPlayer?.playerId.orEmpty()
                                )
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Calculate precache window
        val range = maxOf(0, index - 3)..minOf(videos.lastIndex, index + 3)
        val targetQuality = resolveQuality(_uiState.value.downloadSpeedKbps)
        val targetBitrate = targetQuality.bitrate
        // Applied only when the tier changes, and then to every existing player, not just those in
        // the window.
        if (playerManager.maxBitrate != targetBitrate) {
            playerManager.maxBitrate = targetBitrate
            playerManager.players.values.forEach { player ->
                try {
                    player.setMaxBitrate(targetBitrate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Prepare players in the precache range
        range
            .filter { it in videos.indices && !playerManager.players.containsKey(it) }
            .forEach { i ->
                try {
                    val video = videos[i]
                    // A null id or URL is passed as an empty string.
                    playerManager.players[i] =
                        ReelsPlayer(playerManager.appContext, video.id ?: "", video.videoUrl ?: "", i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        // Release players outside the range to free resources
        val toRemove = playerManager.players.keys.filter { it !in range }
        playerManager.scope.apply {
            if (toRemove.isNotEmpty()) {
                launch { releaseOutside(toRemove, playerManager) }
            }
        }
        // Play the currently visible video (only when the index actually changes)
        if (playerManager.currentIndex != index) {
            playerManager.currentIndex = index
            playerManager.scope.launch {
                updatePlayback(playerManager, index)
            }
        }

        // Load next page when near the end of the list
        if (index >= videos.size - 6 && !_nextPageUrl.value.isNullOrEmpty() && !_isLoading.value) {
            loadVideos(isRefresh = false)
        }
    }

    /**
     * Downloads from a test file for about three seconds and returns the
     * measured speed in kbit/s, or 1000 when the measurement fails.
     */
    suspend fun measureDownloadSpeed(): Int = withContext(Dispatchers.IO) {
        // Declared outside the try so finally can disconnect even when an exception follows
        // opening.
        var activeConnection: HttpURLConnection? = null
        try {
            val url = URL("https://nbg1-speed.hetzner.com/100MB.bin")
            // The connection is wrapped by Firebase Performance, which records the request.
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            activeConnection = connection

            connection.apply {
                // A single stalled connect or read fails after 5 s and falls through to the
                // default.
                connectTimeout = 5000
                readTimeout = 5000
                requestMethod = "GET"
                doInput = true
            }

            connection.connect()
            BufferedInputStream(connection.inputStream).use { inputStream ->
                val startTime = System.currentTimeMillis()
                val buffer = ByteArray(8192)
                var totalBytesRead = 0

                // Stops after 3000 ms or at end of stream. A blocking read can push the elapsed
                // time past 3 s.
                while (System.currentTimeMillis() - startTime < 3000) {
                    val bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) break
                    totalBytesRead += bytesRead
                }

                val endTime = System.currentTimeMillis()
                val durationSeconds = (endTime - startTime) / 1000.0
                connection.disconnect()

                // A zero duration skips the update and falls through to the default.
                if (durationSeconds > 0) {
                    // Bytes times 8 over 1000 gives kilobits, so the result is in kbit/s. For
                    // example, 1,500,000 bytes in 3.0 s gives 12000 / 3 = 4000.
                    val speedMbps = (totalBytesRead * 8 / 1000.0) / durationSeconds
                    val measuredKbps = speedMbps.toInt()
                    _uiState.update { it.copy(downloadSpeedKbps = measuredKbps) }
                    return@withContext measuredKbps
                }
            }
        } catch (e: Exception) {
            Log.e("ReelsViewModel", "Speed measurement failed", e)
        } finally {
            activeConnection?.disconnect()
        }

        // Returned after a failure or a zero duration. uiState is not updated, and 1000 maps to
        // p360 in resolveQuality.
        1000
    }
}
