/*
 * Zero-argument action whose kind in b picks one of four effects on the owner in c, using the
 * payload in d. The kinds re-run a composer from a p1_2 reference, reset and toggle view-model
 * state, store a selected pair, or launch a text classification's intent. Any Throwable from a
 * branch is rethrown unchanged through sneakyThrow, so checked exceptions escape without a throws
 * clause.
 */
package androidx.compose.runtime;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import basics.UnitResult;
import basics.ValuePair;
import app.compat.ActivityOptionsCompat;
import functions.Action0;
import app.home.viewmodel.PrayTimeViewModel;
import app.search.SearchViewModel2;

public final class m_2 implements Action0 {
    public final int b;
    public final Object c;
    public final Object d;

    public m_2(int kind, Object owner, Object payload) {
        b = kind;
        c = owner;
        d = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (b) {
                case 0: {
                    final p1_2 reference = (p1_2) this.d;
                    final n1_2<Object> value = reference.a;
                    ((o_2) c).f0(value, reference.g, reference.b);
                    return UnitResult.INSTANCE;
                }
                case 1: {
                    ((MutableState) ((PrayTimeViewModel) c).inputText).setValue("");
                    final MutableState showNotificationBottomSheet = (MutableState) this.d;
                    showNotificationBottomSheet.setValue(!(Boolean) showNotificationBottomSheet.getValue());
                    return UnitResult.INSTANCE;
                }
                case 2: {
                    ((MutableState) ((SearchViewModel2) c).selectedPair).setValue((ValuePair) this.d);
                    return UnitResult.INSTANCE;
                }
                default: {
                    TextClassification response = (TextClassification) this.d;
                    final String text = response.getText();
                    // The request code comes from the text's hash, with 0 when there is no text.
                    // Classifications with equal text therefore share one PendingIntent, and
                    // FLAG_UPDATE_CURRENT replaces its extras.
                    int requestCode = text != null ? text.hashCode() : 0;
                    Intent intent = response.getIntent();
                    PendingIntent pendingIntent = PendingIntent.getActivity((Context) c, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // Android 14 and later send the intent with the background start mode option.
                    // A cancelled intent is only logged on that path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            pendingIntent.send(ActivityOptionsCompat.withBackgroundStartMode(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification",
                                "error sending pendingIntent: " + pendingIntent + " error: " + e);
                        }
                    } else {
                        // On older versions a CanceledException is not caught here. It reaches the
                        // outer catch and is rethrown to the caller.
                        pendingIntent.send();
                    }
                    return UnitResult.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
