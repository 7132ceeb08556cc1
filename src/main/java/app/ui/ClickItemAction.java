/*
 * When enabled, opens the stored title and link as a ClickItemData through CommonKt.onClickItem.
 * Otherwise invoke does nothing. Both cases return Unit.
 */
package app.ui;

import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickItemAction implements Function0 {
    public final boolean enabled;
    public final String title;
    public final String link;

    public ClickItemAction(boolean enabled, String title, String link) {
        this.enabled = enabled;
        this.title = title;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            // Every other ClickItemData argument is passed as null or false.
            CommonKt.onClickItem(new ClickItemData(this.title, this.link, null, false, false, false, null, null, null, false));
        }
        return Unit.INSTANCE;
    }
}
