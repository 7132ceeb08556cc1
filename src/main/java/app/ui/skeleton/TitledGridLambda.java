/*
 * Holds one set of LoadImage arguments and, each time it is invoked with a Composer, calls
 * LoadImage with them, the converted changed bits and the defaults bits, then returns Unit. The
 * second invoke argument is only unboxed, so a null there would throw. A first argument that is
 * not a Composer fails the cast.
 */
package app.ui.skeleton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.ContentScale;

/**
 * Calls LoadImage again with the image url, content scale, callback, two modifiers and the two
 * placeholder resource ids captured at construction.
 */
public final class TitledGridLambda implements Function2 {
    public final Function1 onSuccess;
    public final String imageUrl;
    public final ContentScale contentScale;
    public final Modifier modifier;
    public final Modifier placeholderModifier;
    public final int placeholderResId;
    public final int placeholderResIdDark;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order matches LoadImage's own order, so a change to LoadImage's signature needs
     * the same change here and in invoke.
     */
    public TitledGridLambda(String imageUrl, ContentScale contentScale, Function1 onSuccess, Modifier modifier, Modifier placeholderModifier, int placeholderResId, int placeholderResIdDark, int changed, int defaults) {
        this.imageUrl = imageUrl;
        this.contentScale = contentScale;
        this.onSuccess = onSuccess;
        this.modifier = modifier;
        this.placeholderModifier = placeholderModifier;
        this.placeholderResId = placeholderResId;
        this.placeholderResIdDark = placeholderResIdDark;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // With changed at 8, LoadImage's flags come from updateChangedFlags(9). Odd values pass
        // through the OR unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CellImageKtKt.LoadImage(this.imageUrl, this.contentScale, this.onSuccess, this.modifier, this.placeholderModifier, this.placeholderResId, this.placeholderResIdDark, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
