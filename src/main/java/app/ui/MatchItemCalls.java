package app.ui;

import androidx.compose.runtime.Composer;
import com.brivotor.core.domain.model.CurrentMatches;

/** The parts of a current match's list item (MatchItemContent), for the composables that pass their composer along. */
public final class MatchItemCalls {
    private MatchItemCalls() {
    }

    /** One team: its logo over its name (drawTeamLogo). */
    public static void MatchTeam(String logo, String name, Composer composer, int changed) {
        MatchWidgetKt.drawTeamLogo(logo == null ? "" : logo, name, composer, changed);
    }

    /** The match time over the score or kick-off box (drawMatchRow). */
    public static void MatchScore(CurrentMatches.CurrentMatch match, Composer composer, int changed) {
        MatchWidgetKt.drawMatchRow(match, composer, changed);
    }
}
