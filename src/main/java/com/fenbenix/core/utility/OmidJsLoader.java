/*
 * Reads the raw resource omsdk_v1 with one read into a buffer sized by available(), decodes the
 * bytes read as UTF-8, and rethrows any IOException as UnsupportedOperationException.
 */
package com.fenbenix.core.utility;

import android.content.Context;
import android.content.res.Resources;

import com.melrino.fenbenix.fenbenix.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the raw OMID JS file from the res/raw folder into a String.
 */
public final class OmidJsLoader {

  public static String getOmidJs(Context context) {
    Resources resources = context.getResources();

    try (
      InputStream inputStream = resources.openRawResource(R.raw.omsdk_v1)
    ) {
      byte[] buffer = new byte[inputStream.available()];
      // Only the first size bytes are decoded, so a short read yields a shorter string rather than
      // one padded with unread zero bytes.
      int size = inputStream.read(buffer);
      return new String(buffer, 0, size, "UTF-8");
    } catch (IOException e) {
      throw new UnsupportedOperationException("Yikes, omid resource not found", e);
    }
  }

}
