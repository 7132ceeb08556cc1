/*
 * Separates playlist artwork from other images; both calls take a target view and a nullable file
 * name.
 */
package com.jwplayer.ui.util;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Loads images into image views.
public interface ImageLoader {
  void loadPlaylistImage(@NonNull ImageView imageView, @Nullable String filename);

  void loadImage(@NonNull ImageView imageView, @Nullable String filename);
}
