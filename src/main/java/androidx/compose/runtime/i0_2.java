/*
 * Zero-argument factory that switches on the index in b to return a default, build a value, or run
 * a side effect. The branches include a colour set, a typography object, a navigation serializer,
 * and a store-rating launch. The rating branch tries a market-scheme intent first and falls back
 * to the web store page. Every activity launch goes through the static helper at the bottom, which
 * logs the call before starting the activity.
 */
package androidx.compose.runtime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import basics.ProvidedValueMissingException;
import basics.UnitResult;
import com.safedk.android.utils.Logger;
import com.brivotor.core.App;
import com.brivotor.core.ui.navigation.Screen;
import com.brivotor.core.util.CommonKt;
import com.brivotor.core.util.PlaybackUiState;
import defaults.Defaults;
import defaults.Locals;
import functions.Action0;
import graphics.ColorUtil;
import app.config2.ErrorMessages;
import objects.Holder;
import palette.PaletteColors;
import schemes.ColorSet;
import serialization.SingletonSerializer;
import app.ui.theme.CustomTypography;

import java.lang.annotation.Annotation;

public final class i0_2 implements Action0 {
    public final int b;

    public i0_2(int index) {
        b = index;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0: {
                // Kind 0 never returns: it reports through s_2.d and then throws, so only a
                // provider that is never meant to be read should use it.
                s_2.d("Unexpected call to default provider");
                throw new ProvidedValueMissingException();
            }
            case 1:
                return new CustomTypography(0);
            case 2: {
                long color1 = ColorUtil.color(4284612846L);
                long color2 = ColorUtil.color(4281794739L);
                long color3 = ColorUtil.color(4278442694L);
                long color4 = ColorUtil.color(4278290310L);
                long base = PaletteColors.baseColor;
                long color5 = ColorUtil.color(4289724448L);
                long accent = PaletteColors.accentColor;
                // The twelve constructor slots take the fixed colours plus the shared palette base
                // and accent values, with base repeated in four slots and accent in three.
                return new ColorSet(color1, color2, color3, color4, base, base, color5, base, accent, accent, accent, base);
            }
            case 3: {
                String rateUrl = CommonKt.RateUrl;
                try {
                    MutableState<String> state = App.stringState;
                    String packageName = App.Companion.getInstance().getPackageName();
                    Intent rateIntent = new Intent("android.intent.action.VIEW");
                    Intent rateIntentFallback = new Intent("android.intent.action.VIEW");
                    rateIntent.setData(Uri.parse("market://details?id=" + packageName));
                    rateIntentFallback.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    // The market intent is used only when some activity resolves it. Otherwise the
                    // web page intent is launched directly.
                    if (rateIntent.resolveActivity(App.Companion.getInstance().getPackageManager()) != null) {
                        try {
                            // FLAG_ACTIVITY_NEW_TASK is needed because the launch goes through the
                            // application instance rather than an Activity.
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(App.Companion.getInstance(),
                                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception ignored) {
                            // If the resolved market activity still fails to start, the web page
                            // intent is tried once more inside this handler.
                            MutableState<String> fallbackState = App.stringState;
                            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(App.Companion.getInstance(),
                                    rateIntentFallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    } else {
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(App.Companion.getInstance(),
                                rateIntentFallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } catch (Exception e) {
                    // Any exception from the outer block, including a failed fallback launch, ends
                    // here as a user-facing message instead of propagating.
                    CommonKt.showMessage(ErrorMessages.errorRefresh);
                }
                return UnitResult.INSTANCE;
            }
            case 4: {
                CompositionLocal local = Locals.current;
                // The local read of Locals.current is unused. The returned value is always
                // Defaults.value.
                return Defaults.value;
            }
            case 5:
                return UnitResult.INSTANCE;
            case 6:
                return Holder.shared;
            case 7:
                // Kind 7 deliberately produces a null default.
                return null;
            case 8:
                // Produces a serializer for the single Podcast screen object, registered under its
                // full class name with no annotations.
                return new SingletonSerializer<>("com.brivotor.core.ui.navigation.Screens.Podcast",
                        Screen.Podcast.INSTANCE, new Annotation[0]);
            default:
                // Any index above 8 reads the current int held by PlaybackUiState.intState.
                return ((r3_2) PlaybackUiState.intState).getIntValue();
        }
    }

    /**
     * Logs the call, then returns without launching when the intent is null. Otherwise it starts
     * the activity on the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
