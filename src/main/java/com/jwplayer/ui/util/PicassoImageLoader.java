package com.jwplayer.ui.util;

import app.dispatch.ActionRunnable;
import app.dispatch.CallbackRunnable;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import images.ImageResources;

/**
 * Plain file names are read from the app's assets folder. Names starting with '/' or containing
 * '//' are passed to Picasso unchanged.
 */
public final class PicassoImageLoader implements ImageLoader {
  // Shows the image for the given file name, falling back to the "no image" drawable
  public static void showDefaultImage(String posterFileName, ImageView imageView) {
    setDefaultImage(posterFileName, imageView);
  }

  // Shows the image for the given file name, falling back to the playlist placeholder drawable
  public static void showPlaylistImage(String posterFileName, ImageView imageView) {
    setPlaylistImage(posterFileName, imageView);
  }

  @Override
  public final void loadPlaylistImage(@NonNull ImageView imageView, @Nullable String filename) {
    // The runnable is queued on the view's UI-thread message queue rather than run at once, so
    // this method returns before any loading happens.
    imageView.post(new CallbackRunnable(11, filename, imageView));
  }

  @Override
  public final void loadImage(@NonNull ImageView imageView, @Nullable String filename) {
    imageView.post(new ActionRunnable(18, filename, imageView));
  }

  // Loads the image from the app assets if a plain file name is provided
  private static void setPlaylistImage(String imageFileName, ImageView imageView) {
    // Null is treated as empty, so both take the placeholder branch.
    imageFileName = imageFileName == null ? "" : imageFileName;
    if (imageFileName.isEmpty()) {
      // Load placeholder when no art is available
      Picasso.get()
          .load(ImageResources.bg_jw_playlist_placeholder_image)
          .noPlaceholder()
          .error(ImageResources.bg_jw_playlist_placeholder_image)
          .into(imageView);
    } else {
      // If the filename already has a protocol or is starting with a '/', leave it as is
      imageFileName =
          !imageFileName.startsWith("/") && !imageFileName.contains("//")
              ? "file:///android_asset/" + imageFileName
              : imageFileName;

      // Visibility is set only on this branch. A view that was hidden earlier stays hidden when
      // the placeholder is shown.
      imageView.setVisibility(View.VISIBLE);

      Picasso.get()
          .load(imageFileName)
          .error(ImageResources.bg_jw_playlist_placeholder_image)
          .noPlaceholder()
          .into(imageView);
    }
  }

  // Loads the image from the app assets if a plain file name is provided
  private static void setDefaultImage(String posterFileName, ImageView imageView) {
    posterFileName = posterFileName == null ? "" : posterFileName;
    // Unlike the playlist variant, the empty case sets no error drawable and does not call
    // noPlaceholder.
    if (posterFileName.isEmpty()) {
      // Load placeholder when no art is available
      Picasso.get()
          .load(ImageResources.bg_jw_no_image)
          .into(imageView);
    } else {
      // If the filename already has a protocol or is starting with a '/', leave it as is
      posterFileName =
          !posterFileName.startsWith("/") && !posterFileName.contains("//")
              ? "file:///android_asset/" + posterFileName
              : posterFileName;

      imageView.setVisibility(View.VISIBLE);

      // A failed load, such as a missing asset, falls back to the no-image drawable.
      Picasso.get()
          .load(posterFileName)
          .error(ImageResources.bg_jw_no_image)
          .noPlaceholder()
          .into(imageView);
    }
  }
}
