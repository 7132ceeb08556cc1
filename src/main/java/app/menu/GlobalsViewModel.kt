package app.menu

import androidx.lifecycle.ViewModel
import com.brivotor.core.util.PlaybackUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The app-wide view model: its state is the one PlaybackUiState of the app, shared with MainActivity.
 */
@HiltViewModel
class GlobalsViewModel @Inject constructor(val uiState: PlaybackUiState) : ViewModel()
