/*
 * Listens for cancellation of an Android CancellationSignal and resets both highlight ranges of a
 * selection holder's field state to SelectionDefaults.EMPTY.
 */
package app.compat;

import android.os.CancellationSignal;

import ranges.SelectionDefaults;
import app.platform.SelectionHolder;
import textfield.ToggleState;

/**
 * Clears both highlight ranges of the text field state when the signal is cancelled.
 */
public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final SelectionHolder state;

    public CancelSignalListener(SelectionHolder state) {
        this.state = state;
    }

    @Override
    public final void onCancel() {
        // A null holder or a null field state makes cancellation a no-op.
        SelectionHolder selection = this.state;
        if (selection != null) {
            ToggleState toggle = selection.fieldState;
            if (toggle != null) {
                toggle.setSelectionHighlight(SelectionDefaults.EMPTY);
            }
            // The field state is read again, so each setter has its own null check.
            ToggleState handles = selection.fieldState;
            if (handles != null) {
                handles.setDeletionHighlight(SelectionDefaults.EMPTY);
            }
        }
    }
}
