/*
 * Click handler that sets the activity's requested orientation from the enabled value of a
 * PlaybackUiState. When enabled it requests landscape. Otherwise it requests portrait and launches
 * OrientationResetBlock on the stored scope.
 */
package app.player;

import android.view.View;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import com.brivotor.core.App;
import com.brivotor.core.util.PlaybackUiState;

import coroutines.BuildersKt;
import coroutines.CoroutineScopeHolder;

public final class PlayerOrientationClickListener implements View.OnClickListener {
    public final PlaybackUiState viewModel;
    public final CoroutineScopeHolder scope;

    public PlayerOrientationClickListener(PlaybackUiState viewModel, CoroutineScopeHolder scope) {
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final void onClick(View view) {
        // Orientation 0 is landscape, 1 is portrait
        if (((Boolean) ((androidx.compose.runtime.State) viewModel.getEnabled()).getValue()).booleanValue()) {
            MutableState<String> themeMode = App.themeMode;
            App.getActivity().setRequestedOrientation(0);
        } else {
            MutableState<String> themeMode = App.themeMode;
            App.getActivity().setRequestedOrientation(1);
            // Only the portrait branch launches the coroutine, after the orientation request has
            // been made.
            BuildersKt.launch(scope, null, null, new OrientationResetBlock(2, null), 3);
        }
    }
}
