/*
 * Holds the Compose state behind a live score screen: standings, fixture, current matches, team
 * players and next match. Each section has a data holder, a Result load state and a Job slot, and
 * the slot is handed to requestBase (players use liveScoreJob). The loaders here give requestBase
 * a repository flow on Dispatchers.IO plus callbacks: onStart sets Loading, onEmpty sets Idle, and
 * onSuccess checks the payload before storing it. The chosen tournament id lives in
 * globals.progress. It is restored from shared preferences at construction, then persisted by
 * onTournamentChanged, which reloads each section whose refresh flag is on.
 */
package app.home.viewmodel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import auth.TokenProvider

import app.request.RequestBaseViewModel

import com.brivotor.core.App
import com.brivotor.core.domain.model.CurrentMatches
import com.brivotor.core.domain.model.Fixture
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.domain.model.NextMatchModel
import com.brivotor.core.domain.model.Standings
import com.brivotor.core.domain.model.TeamPlayers
import com.brivotor.core.util.PlaybackUiState
import com.brivotor.core.util.logDebug

import app.menu.Result
import app.menu.Prefs.getPreferences
import app.menu.Prefs.putPreference

import app.config2.UiStrings
import app.config2.ErrorMessages
import app.config2.language
import app.config2.getBrand

import app.repository.MainRepository
import app.repository.fetchTeamPlayers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn

import java.util.Timer
import android.content.Context

class LiveScoreViewModel(val repository: MainRepository, val globals: PlaybackUiState) :
    RequestBaseViewModel<Any>() {

    val standingsJob = mutableStateOf<Job?>(null)
    val liveScoreJob = mutableStateOf<Job?>(null)
    val matchesJob = mutableStateOf<Job?>(null)
    val fixtureJob = mutableStateOf<Job?>(null)
    val nextMatchJob = mutableStateOf<Job?>(null)
    val selectedIndex: MutableIntState = mutableIntStateOf(0)
    var maxRetries = 5
    val maxItemCount: MutableIntState = mutableIntStateOf(18)
    /**
     * Copies maxRetries once at construction, so it starts at 5; a later change to maxRetries does
     * not update it.
     */
    val pageSizeState: MutableIntState = mutableIntStateOf(maxRetries)
    val standingsState = mutableStateOf<Standings?>(null)
    /**
     * The View properties refer to the same state objects as their backing fields, so a write
     * through either one is seen by both.
     */
    val standingsStateView: MutableState<Standings?> = standingsState
    val standingsLoadState = mutableStateOf<Result<Any>>(Result.Loading)


    /**
     * Starts at id 52, the same default the init block uses when no tournament id has been stored.
     */
    val selectedTournament = mutableStateOf(LiveScore.Tournament(52, UiStrings.superLig))
    val selectedGroup = mutableStateOf<String?>(null)
    val currentMatches = SnapshotStateList<CurrentMatches.CurrentMatch>()
    val currentMatchesView: SnapshotStateList<CurrentMatches.CurrentMatch> = currentMatches
    val matchesLoadState = mutableStateOf<Result<Any>>(Result.Loading)
    val liveMatchState = mutableStateOf<String?>(null)
    val fixtureData = mutableStateOf<Fixture?>(null)
    val fixtureDataView: MutableState<Fixture?> = fixtureData
    val fixtureLoadState = mutableStateOf<Result<Any>>(Result.Loading)

    val fixtureWeek = mutableStateOf<String?>(null)
    val teamPlayers = SnapshotStateList<TeamPlayers.PlayersWidget.Player>()

    val teamPlayersView: SnapshotStateList<TeamPlayers.PlayersWidget.Player> = teamPlayers
    val playersLoadState = mutableStateOf<Result<Any>>(Result.Loading)

    val nextMatch = mutableStateOf<NextMatchModel.Match?>(null)
    val nextMatchView: MutableState<NextMatchModel.Match?> = nextMatch
    val nextMatchLoadState = mutableStateOf<Result<Any>>(Result.Loading)


    var refreshTimer: Timer? = null
 /**
  * All three flags start false, so onTournamentChanged reloads nothing until the screen turns them
  * on.
  */
 var fixtureRefreshEnabled = false
    var standingsRefreshEnabled = false
    var matchesRefreshEnabled = false
  init {
        // Restore the tournament chosen in an earlier session
        try {
            // Reads the stored id from the "sp_" + brand-name preferences file, falling back to 52
            // when the key is absent.
            globals.progress.intValue =
                App.instance
                    .getSharedPreferences("sp_" + getBrand().name, Context.MODE_PRIVATE)
                    .getInt("TOURNAMENT_ID", 52)
        } catch (e: Exception) {
            // On failure, progress keeps whatever value it already held.
            e.printStackTrace()
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Resets all five sections, players and next match included, whereas cancelRequests resets
        // only three.
        with(Result.Loading) {
            setStandingsLoadState(this)
            setFixtureLoadState(this)
            setMatchesLoadState(this)
            setPlayersLoadState(this)
            setNextMatchLoadState(this)
        }

         // liveScoreJob is cancelled only here, so a players request survives cancelRequests.
         standingsJob.value?.cancel()
        matchesJob.value?.cancel()
        fixtureJob.value?.cancel()
        nextMatchJob.value?.cancel()
        liveScoreJob.value?.cancel()
    }

    /**
     * A single message marks every section as failed, so a fault in one request shows up in all
     * five load states.
     */
    override fun postMessage(message: String) {
        setStandingsLoadState(Result.Error(message, ""))
        setMatchesLoadState(Result.Error(message, ""))
        setFixtureLoadState(Result.Error(message, ""))
        setPlayersLoadState(Result.Error(message, ""))
        setNextMatchLoadState(Result.Error(message, ""))
    }



    fun loadFixture(tournamentId: Int) {
        requestBase(
            job = fixtureJob,
            request = repository.fetchFixture(
                tournamentId = tournamentId,
                swop = language
            ).flowOn(Dispatchers.IO),
            onStart = { setFixtureLoadState(Result.Loading) },
            onEmpty = { setFixtureLoadState(Result.Idle) },
            onSuccess = { result ->
                when {
                    // A missing list goes through postMessage and so fails every section, while an
                    // empty list goes through error.
                    result.data?.fixture == null -> postMessage(ErrorMessages.errorRefresh)
                    result.data?.fixture?.isEmpty() == true -> error(ErrorMessages.errorRefresh)
                    else -> {
                        // The load state is set before the data is stored, and the data is
                        // replaced only on this branch.
                        setFixtureLoadState(Result.Success(null))
                        fixtureData.value = result.data
                    }
                }
                if (fixtureWeek() == null) {
                    // Default to the week the fixture marks as current
                    fixtureDataView.value?.fixture
                        ?.find { fixtureData -> fixtureData?.isCurrent == true }.also {
                            // This searches whatever fixtureData holds, which is the new payload
                            // only after the success branch. For weeks "1", "2" and "3" where "2"
                            // is current, fixtureWeek becomes "2". If no week is current, every
                            // section gets an error.
                            when {
                                it != null -> fixtureWeek.value = it.week
                                else -> postMessage(ErrorMessages.errorRefresh)
                            }
                        }
                }

            })
    }

    /**
     * Called with parentheses, this resolves to the function rather than the property of the same
     * name, and it returns the same value.
     */
    fun fixtureWeek(): String? {
        return fixtureWeek.value
    }
    fun getSelectedGroup(): String? {
        return selectedGroup.value
    }
    fun getSelectedTournament(): LiveScore.Tournament {
        return selectedTournament.value
    }


    fun loadStandings(tournamentId: Int) {
        // The token is read once per call, and only its presence is logged.
        val token = TokenProvider.sportToken()
        logDebug("getStandingsData token present = ${!token.isNullOrEmpty()}")
        requestBase(
            job = standingsJob,
            request = repository.fetchStandings(
                tournamentId = tournamentId,
                token = token,
                swop = language
            ).flowOn(Dispatchers.IO),
            onStart = { setStandingsLoadState(Result.Loading) },
            onEmpty = { setStandingsLoadState(Result.Idle) },
            onSuccess = { result ->
                val groupData = result.data
                val groups = groupData?.groups
                if (groupData == null || groups.isNullOrEmpty()) {
                    error(ErrorMessages.errorRefresh)
                } else {
                    if (groupData.tournament?.isCup == true) {
                        // Only an unset group is filled, so a user's choice survives a refresh.
                        // onTournamentChanged clears the group, so a new cup tournament falls back
                        // to its first group.
                        if (getSelectedGroup() == null) {
                            selectedGroup.value = groups.firstOrNull()?.name
                        }
                    }
                    // Non-cup tournaments leave selectedGroup unchanged.
                    setStandingsLoadState(Result.Success(null))
                    standingsState.value = groupData
                }
            }
        )
    }


    /**
     * Loads the squad of [teamId] in [tournamentId] into teamPlayers; an empty squad fails the
     * request like an empty fixture does.
     */
    fun getTeamPlayers(tournamentId: Int, teamId: Int) {
        // tournamentId is passed as seasonId, and this request shares liveScoreJob.
        requestBase(
            job = liveScoreJob,
            request = repository.fetchTeamPlayers(
                sport = TokenProvider.sportToken(),
                seasonId = tournamentId,
                teamId = teamId
            ).flowOn(Dispatchers.IO),
            onStart = { setPlayersLoadState(Result.Loading) },
            onEmpty = { setPlayersLoadState(Result.Idle) },
            onSuccess = { result ->
                val players = result.data?.playersWidget?.players
                if (players.isNullOrEmpty()) {
                    error(ErrorMessages.errorRefresh)
                } else {
                    setPlayersLoadState(Result.Success(null))
                    // Clearing the list and then adding the new players keeps the same
                    // SnapshotStateList instance, so observers of teamPlayersView see the new
                    // squad.
                    teamPlayers.clear()
                    teamPlayers.addAll(players)
                }
            }
        )
    }

    fun setMatchesLoadState(state: Result<Any>) { matchesLoadState.value = state }
    fun setFixtureLoadState(state: Result<Any>) { fixtureLoadState.value = state }
    fun setNextMatchLoadState(state: Result<Any>) { nextMatchLoadState.value = state }
    fun setStandingsLoadState(state: Result<Any>) { standingsLoadState.value = state }
    fun setPlayersLoadState(state: Result<Any>) { playersLoadState.value = state }

    fun cancelRequests() {
        // The sections are set to Loading rather than Idle, so onTournamentChanged will still
        // reload them.
        setStandingsLoadState(Result.Loading)
        setFixtureLoadState(Result.Loading)
        setMatchesLoadState(Result.Loading)
        // The timer is purged, then cancelled, then dropped, so a later caller can create a new
        // one.
        refreshTimer?.purge()
        refreshTimer?.cancel()
        standingsJob.value?.cancel()
        fixtureJob.value?.cancel()

        matchesJob.value?.cancel()
        refreshTimer = null
    }

    fun onTournamentChanged(selectedTournamentId: Int?) {
        val g = globals
        // With a null id, the current progress value is kept, but enabled sections are still
        // reloaded.
        if (selectedTournamentId != null) {
            val tournamentId = selectedTournamentId
            // Clearing the group and week lets the loaders choose the defaults for the new
            // tournament.
            selectedGroup.value = null
            fixtureWeek.value = null
            g.progress.intValue = tournamentId
            val preferences = getPreferences()
            putPreference(
                key = "TOURNAMENT_ID",
                value = g.progress.intValue,
                preferences = preferences
            )
        }

        // A section reloads only if its flag is on and its last result was not Idle, which onEmpty
        // sets. For example, a section in Success with its flag on reloads, while a section left
        // in Idle is skipped.
        if (standingsRefreshEnabled && standingsLoadState.value != Result.Idle) {
            loadStandings(
                g.progress.intValue
            )
        }
        if (matchesRefreshEnabled && matchesLoadState.value != Result.Idle) {
            // Matches are requested inline, with collaborator objects used as the callbacks.
            requestBase(
                job = matchesJob,
                request = repository.fetchMatches(
                    tournamentId = g.progress.intValue,
                    swop = language
                ).flowOn(Dispatchers.IO),
                onStart = LiveScoreLoadingAction(this),
                onEmpty = LiveScoreIdleAction(this),
                onSuccess = LiveScoreMatchesCollector(this)
            )
        }

        // Runs after standings and matches, using the same progress value.
        if (fixtureRefreshEnabled && fixtureLoadState.value != Result.Idle) {
            loadFixture(
                g.progress.intValue
            )
        }
    }
}
