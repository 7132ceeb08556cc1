package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** The next match's home team row: its end at the score box's start, centred on the box's height. */
class HomeTeamConstraints(private val center: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        end.linkTo(center.start)
        top.linkTo(center.top)
        bottom.linkTo(center.bottom)
    }
}

/** The next match's away team row: its start at the score box's end, centred on the box's height. */
class AwayTeamConstraints(private val center: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(center.end)
        top.linkTo(center.top)
        bottom.linkTo(center.bottom)
    }
}

/** The next match's score box, in the middle of the row; both team rows hang off it. */
object ScoreBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) { centerTo(parent) }
}
