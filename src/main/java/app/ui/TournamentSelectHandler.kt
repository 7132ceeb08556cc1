package app.ui

import androidx.compose.runtime.MutableState
import com.brivotor.core.domain.model.LiveScore
import com.brivotor.core.util.logDebug
import app.home.viewmodel.LiveScoreViewModel

class TournamentSelectHandler(val host: Any, val kind: Int, val target: Any, val extra: Any) : () -> Any? {
    override fun invoke(): Any? {
        // kind picks the branch: 0 handles a tournament pick, and any other value computes a
        // bring-into-view rectangle. host, target and extra are cast to suit the branch, so a
        // mismatched kind throws ClassCastException.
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
            else -> {
                val coordinates = target as w2.a1_2
                val boundsProvider = extra as a2.e_2
                val node = host as o0.f_2
                val rect = o0.f_2.Y1(node, coordinates, boundsProvider)
                if (rect != null) {
                    val responder = node.p
                    if (t3.l_2.b(responder.x, 0L)) {
                        i0.d_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits of the packed offset negates it before translating
                    rect.h(responder.c2(rect, responder.x) xor (Long.MIN_VALUE or 0x80000000L))
                } else {
                    // No rectangle means there is nothing to bring into view.
                    null
                }
            }
        }
    }
}
