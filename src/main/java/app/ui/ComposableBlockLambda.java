/*
 * Holds one of three composable calls together with its captured arguments, so that it can be run
 * later as a (Composer, Integer) function. Each constructor fixes the selector lastNonSkippedCell
 * to 0, 1 or 2 and puts its arguments into the three shared Object fields and Options. invoke
 * switches on that selector, casts the fields back to the types that constructor stored, and calls
 * the matching composable with the composer and a recomputed changed-flags value. Every field is
 * final, so a given instance calls the same target on each invocation.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.brivotor.core.domain.model.Data;
import app.request.BaseViewModel;
import kotlin.Unit;

/** Composable lambda whose body is chosen by {@code lastNonSkippedCell}. */
public final class ComposableBlockLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Its role depends on the selector: showTabLabel takes it as its third argument, SearchMenu
     * has it ORed into the changed flags, and e0.h_2.b takes it as its last argument.
     */
    public final int Options;
    public final Object getShowAdvertisementLive;
    public final Object getShowInterstitialSetLive;
    public final Object getShowInterstitialWaitLive;
    public final int lastNonSkippedCell;

    /**
     * Selector 0 stores the String, Modifier and MutableState; invoke later casts them back in
     * exactly these slots, so the field assignments must stay matched to the casts in case 0.
     */
    public ComposableBlockLambda(String str, androidx.compose.ui.Modifier modifier, int i, androidx.compose.runtime.MutableState composeState, int i2) {
        this.lastNonSkippedCell = 0;
        this.getShowAdvertisementLive = str;
        this.getShowInterstitialWaitLive = modifier;
        this.Options = i;
        this.getShowInterstitialSetLive = composeState;
    }

    /**
     * Selector 1 keeps Data in getShowAdvertisementLive and the PagerState in
     * getShowInterstitialSetLive, which is the order SearchMenu receives them in.
     */
    public ComposableBlockLambda(Data data, BaseViewModel baseViewModel, androidx.compose.foundation.pager.PagerState pagerState, int i) {
        this.lastNonSkippedCell = 1;
        this.getShowAdvertisementLive = data;
        this.getShowInterstitialWaitLive = baseViewModel;
        this.getShowInterstitialSetLive = pagerState;
        this.Options = i;
    }

    /**
     * Selector 2 stores the second int (i2) in Options, not the first one.
     */
    public ComposableBlockLambda(androidx.compose.ui.Modifier modifier, e0.b_2 itemState, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.lastNonSkippedCell = 2;
        this.getShowInterstitialWaitLive = modifier;
        this.getShowAdvertisementLive = itemState;
        this.getShowInterstitialSetLive = function1;
        this.Options = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int i = this.lastNonSkippedCell;
        Composer composer2 = (Composer) obj;
        Object obj3 = obj2;
        ((Integer) obj3).getClass();
        int i2 = 1;
        switch (i) {
            case 0:
                composer = composer2;
                // Selectors 0 and 2 derive their flags from the constant 1, whereas selector 1
                // uses Options | 1; for example, Options = 6 gives 7 and Options = 7 stays 7.
                i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                LiveScoreWidgetsKt.showTabLabel((String) this.getShowAdvertisementLive, (androidx.compose.ui.Modifier) this.getShowInterstitialWaitLive, this.Options, (androidx.compose.runtime.MutableState) this.getShowInterstitialSetLive, composer, i2);
                break;
            case 1:
                composer = composer2;
                i2 = RecomposeScopeImplKt.updateChangedFlags(this.Options | 1);
                SearchMenuKt.SearchMenu((Data) this.getShowAdvertisementLive, (BaseViewModel) this.getShowInterstitialWaitLive, (androidx.compose.foundation.pager.PagerState) this.getShowInterstitialSetLive, composer, i2);
                break;
            // The default branch handles selector 2 and any other value, so an unexpected selector
            // fails with a ClassCastException when the fields are cast.
            default:
                composer = composer2;
                i2 = RecomposeScopeImplKt.updateChangedFlags(1);
                e0.h_2.b((androidx.compose.ui.Modifier) this.getShowInterstitialWaitLive, (e0.b_2) this.getShowAdvertisementLive, (kotlin.jvm.functions.Function1) this.getShowInterstitialSetLive, composer, i2, this.Options);
                break;
        }
        return Unit.INSTANCE;
    }
}
