/*
 * Decides whether to apply a requested selection (start, end, flag) to an editor session and
 * returns the answer as a Boolean. When the flag is false, both offsets are first mapped through
 * the session's offset mapping. An accepted range is pushed as a TextEditRequest with the
 * unchanged text, so the field state's value-change callback applies it.
 */
package app.compat;

import cells.CellButtonRenderer;
import edit.TextEditRequest;
import kotlin.jvm.functions.Function3;
import ranges.SelectionDefaults;
import app.platform.SelectionHolder;
import textfield.SelectionAdjust;

/**
 * Applies a new selection (start, end, already transformed) to the editor session
 * and reports whether it was applied.
 */
public final class SelectionChangeHandler implements Function3 {
    public final EditorSession state;

    public SelectionChangeHandler(EditorSession state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object start, Object param2, Object param3) {
        boolean adjusted;
        int start2 = ((Integer) start).intValue();
        int end = ((Integer) param2).intValue();
        boolean selecting = ((Boolean) param3).booleanValue();
        EditorSession self = this.state;
        if (!selecting) {
            start2 = self.offsetMapping.map(start2);
        }
        if (!selecting) {
            end = self.offsetMapping.map(end);
        }
        if (self.editable) {
            long range = self.value.range;
            int start3 = SelectionDefaults.NONE;
            // The current range keeps start in the high 32 bits and end in the low 32; for
            // example, 3..7 is (3L<<32)|7. An equal request reports false.
            if (start2 == ((int) (range >> 32)) && end == ((int) (range & 4294967295L))) {
                adjusted = false;
            } else if (Math.min(start2, end) >= 0 && Math.max(start2, end) <= self.value.annotated.text.length()) {
                // Flagged or collapsed ranges hide the toolbar and handles; other ranges enter
                // selection mode.
                if (selecting || start2 == end) {
                    SelectionHolder holder = self.selection;
                    holder.updateToolbar(false);
                    holder.setHandleState(SelectionAdjust.None);
                } else {
                    self.selection.enterSelectionMode(true);
                }
                self.fieldState.onValueChange.invoke(new TextEditRequest(self.value.annotated, CellButtonRenderer.packRange(start2, end), null));
                adjusted = true;
            } else {
                SelectionHolder holder = self.selection;
                holder.updateToolbar(false);
                holder.setHandleState(SelectionAdjust.None);
                adjusted = false;
            }
        } else {
            adjusted = false;
        }
        return Boolean.valueOf(adjusted);
    }
}
