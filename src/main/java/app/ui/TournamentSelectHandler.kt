package app.ui

import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.util.logDebug
import app.home.viewmodel.LiveScoreViewModel

class TournamentSelectHandler(val host: Any, val kind: Int, val target: Any, val extra: Any) : () -> Any? {
    override fun invoke(): Any? {
        // kind picks the branch: 0 handles a tournament pick. host, target and extra are cast to
        // suit the branch, so a mismatched kind throws ClassCastException.
        return when (kind) {
            0 -> {
        @Suppress("UNCHECKED_CAST")
        (extra as MutableState<Boolean>).value = false
        val vm = (host as LiveScoreViewModel); val it = (target as LiveScore.Tournament)
        vm.apply {
            // The flag in extra is cleared even when the same tournament is picked again. Only a
            // different id triggers a reload.
            if (selectedTournament.value.id != it.id) {
                selectedTournament.value = it
                onTournamentChanged(selectedTournament.value.id ?: 52)
            }

            logDebug("SelectedTournament ${selectedTournament.value.name}")
        }
        Unit
    }
            // The other kind is the foundation library's bring-into-view step, which the served
            // library runs itself.
            else -> null
        }
    }
}
