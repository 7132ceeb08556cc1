// Bridge: typefaces.TypefaceProvider stands for a library's font family whose real API is unidentified: it
// gives the typeface of an android.graphics.Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC), or null.
package typefaces;

import android.graphics.Typeface;

public interface TypefaceProvider {
    Typeface getTypefaceFor(int style);
}
