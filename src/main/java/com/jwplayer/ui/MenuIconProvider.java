package com.jwplayer.ui;

import androidx.lifecycle.w_2;

import com.jwplayer.pub.api.UiGroup;

/**
 * Reports the UiGroup it belongs to and whether its menu icon is visible.
 */
public interface MenuIconProvider {
  /**
   * Callers observe this value for changes over time.
   */
  w_2<Boolean> isMenuIconVisible();

  UiGroup getGroup();
}
