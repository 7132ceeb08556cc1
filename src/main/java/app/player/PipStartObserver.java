/*
 * Lifecycle observer that may put the player into picture-in-picture when its owner starts. On
 * ON_START it passes through a chain of checks: a pager exists, its current page equals this
 * observer's index, PiP mode is active, the view model has not disabled PiP, and a config whose
 * widget allows PiP exists. Any failed check returns with no effect.
 */
package app.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.foundation.pager.PagerState;

import com.brivotor.core.domain.model.Config;
import com.brivotor.core.util.CommonKt;
import com.brivotor.core.util.UiHelper;

public final class PipStartObserver implements LifecycleEventObserver {

        public final int index;
        public final PagerState playerState;
        public final JwPlayerViewModel controller;
        public final Config config;

        public PipStartObserver(int index, PagerState playerState, JwPlayerViewModel controller, Config config) {
            this.index = index;
            this.playerState = playerState;
            this.controller = controller;
            this.config = config;
        }

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                PagerState state = playerState;
                if (state == null) return;

                int page = state.getCurrentPage();
                // Only the observer for the visible page continues; e.g. index 2 with current page
                // 3 does nothing.
                if (index == page && CommonKt.isPipModeActive()) {

                    if (controller.getPipDisabled()) return;

                    Config config = this.config;
                    if (config == null) return;

                    com.brivotor.core.domain.model.Config.Widget widget = config.getWidget();
                    if (widget == null || !widget.isActivePipMode()) return;

                    // Playback state is read only after all the config checks have passed.
                    JwPlayerViewModel.PlaybackState playbackState = controller.state();
                    // A null playback state matches neither constant, so it also leads to enabling
                    // PiP.
                    if (playbackState != JwPlayerViewModel.PlaybackState.PLAYING &&
                            playbackState != JwPlayerViewModel.PlaybackState.PAUSED) {

                        UiHelper.INSTANCE.enablePictureInPicture(controller);
                    }
                }
            }
        }
    }
