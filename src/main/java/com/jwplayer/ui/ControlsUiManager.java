/*
 * Refreshes the visibility of every UI group. The constructor builds a UiGroupViewMap from the
 * container view and the registry's components map. refreshAllGroups runs refreshGroups directly
 * when already on the main looper and otherwise posts it to the handler; refreshGroups passes each
 * UiGroup to UiGroupVisibility.updateGroup.
 */
package com.jwplayer.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.s_2;

import com.jwplayer.pub.api.UiGroup;
import com.jwplayer.ui.util.PicassoImageLoader;
import com.jwplayer.ui.views.ControlsContainerView;

public final class ControlsUiManager {
  public ViewModelRegistry controllerRegistry;
  private Handler handler;
  public UiGroupViewMap viewGroups;

  public ControlsUiManager(@NonNull ControlsContainerView controlsContainerView, @NonNull Handler handler, @NonNull ViewModelRegistry viewModelRegistry, @NonNull s_2 lifecycleOwner) {
    controllerRegistry = viewModelRegistry;
    this.handler = handler;
    viewGroups = new UiGroupViewMap(controlsContainerView, viewModelRegistry.components, new PicassoImageLoader(), lifecycleOwner);
  }

  public final void refreshAllGroups() {
    UiGroupVisibility visibility = new UiGroupVisibility();

    if (Looper.myLooper() == Looper.getMainLooper()) {
      refreshGroups(visibility);
    } else {
      handler.post(() -> refreshGroups(visibility));
    }
  }


  private void refreshGroups(UiGroupVisibility visibility) {
    UiGroup[] uiGroupArr = UiGroup.values();
    for (UiGroup uiGroup : uiGroupArr) {
      UiGroupVisibility.updateGroup(viewGroups, uiGroup);
    }
  }
}
