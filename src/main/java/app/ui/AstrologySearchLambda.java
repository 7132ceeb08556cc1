/*
 * Click handler for one astrology entry. It acts only when the entry's external link starts with
 * the astrology link scheme. In that case it flips a shared dialog flag, then fills the name,
 * title and subtitle states from the entry if the dialog is now open, or clears them if it is
 * closed. It then records the clicked index. All of these are snapshot states shared with the
 * composable that built the handler, so every write recomposes whatever reads them. A null
 * external link, or one with another scheme, changes nothing, not even the selected index.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.config2.LinkScheme;
import com.brivotor.core.domain.model.Astrology;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * One instance is built per list entry, capturing that entry, its position and the shared states
 * it writes.
 */
public final class AstrologySearchLambda implements kotlin.jvm.functions.Function0 {
    public final Astrology $clickedValue;
    public final int $index;
    public final MutableState $nameText;
    public final MutableState $showDialog;
    public final MutableState $subtitleText;
    public final MutableState $titleText;
    public final MutableIntState onSelect;

    public AstrologySearchLambda(Astrology astrology, int index, MutableState nameText, MutableState showDialog, MutableState titleText, MutableState subtitleText, MutableIntState selectedIndex) {
        this.$clickedValue = astrology;
        this.$index = index;
        this.$nameText = nameText;
        this.$showDialog = showDialog;
        this.$titleText = titleText;
        this.$subtitleText = subtitleText;
        this.onSelect = selectedIndex;
    }

    @Override
    public final Object invoke() {
        String description;
        String startEndDateDisplay;
        Astrology astrology = this.$clickedValue;

        String external = astrology.getExternal();
        // The prefix check is case-sensitive, because ignoreCase is false.
        if (external != null && StringsKt.startsWith(external, LinkScheme.ASTROLOGY.getValue(), false)) {
            MutableState nameText = this.$nameText;
            // Toggle the dialog when nothing is selected yet or the same item is clicked again
            if (!((String) nameText.getValue()).isEmpty()) {
                String name = astrology.getName();
                // A null entry name compares as "". When another entry is already shown, the names
                // differ and the dialog is not toggled. Example: entry A is open and B is clicked,
                // so showDialog stays true, the texts become B's and onSelect becomes B's index.
                // Clicking B again matches the name, so the dialog closes and the texts are
                // cleared.
                if ((name != null ? name : "").equals((String) nameText.getValue())) {
                    MutableState showDialog = this.$showDialog;
                    showDialog.setValue(!((Boolean) showDialog.getValue()).booleanValue());
                }
            } else {
                MutableState showDialog = this.$showDialog;
                showDialog.setValue(!((Boolean) showDialog.getValue()).booleanValue());
            }
            // This reads the flag after the toggle above, so the texts always follow the new
            // dialog state.
            if (!((Boolean) this.$showDialog.getValue()).booleanValue()) {
                this.$nameText.setValue("");
                this.$titleText.setValue("");
                this.$subtitleText.setValue("");
            } else {
                String name2 = astrology.getName();
                this.$nameText.setValue(name2 != null ? name2 : "");
                description = astrology.getDescription();
                this.$titleText.setValue(description != null ? description : "");
                startEndDateDisplay = astrology.getStartEndDateDisplay();
                this.$subtitleText.setValue(startEndDateDisplay != null ? startEndDateDisplay : "");
            }
            // The index is written whether the dialog ended up open or closed.
            this.onSelect.setIntValue(this.$index);
        }
        return Unit.INSTANCE;
    }
}
