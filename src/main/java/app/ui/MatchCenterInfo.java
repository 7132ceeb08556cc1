package app.ui;

import androidx.compose.runtime.Composer;
import com.brivotor.core.domain.model.NextMatchModel;

/** The next match's middle box (MatchStatusLine), for the composables that pass their composer along. */
public final class MatchCenterInfo {
    private MatchCenterInfo() {
    }

    public static void show(NextMatchModel.Match match, Composer composer, int changed) {
        TemplateNextMatchKtKt.MatchStatusLine(match, composer, changed);
    }
}
