/*
 * Opens a link through CommonKt.onClickItem with an empty title. type chooses how the link is
 * built, and flag decides whether anything happens.
 */
package app.ui;

import app.config2.LinkScheme;
import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.domain.model.Config;
import com.brivotor.core.util.CommonKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickItemOpener implements Function0 {
    // Selects which action invoke() runs.
    public final int type;
    public final boolean flag;
    public final Object target;

    public ClickItemOpener(int type, Object target, boolean flag) {
        this.type = type;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Type 0 acts only when flag is false, which is the reverse of the other branch.
                if (!this.flag) {
                    LinkScheme linkScheme = LinkScheme.IMAGE;
                    // The link is the value of LinkScheme.IMAGE followed by target, so target must
                    // be a String here.
                    CommonKt.onClickItem(new ClickItemData("", new StringBuilder(linkScheme.getValue()).append((String) this.target).toString(), null, false, false, false, null, null, null, false));
                }
                return Unit.INSTANCE;
            default:
                if (this.flag) {
                    // Here target must be a Config, and the external value of its cell is opened
                    // as the link.
                    CommonKt.onClickItem(new ClickItemData("", ((Config) this.target).getCell().getExternal(), null, false, false, false, null, null, null, false));
                }
                return Unit.INSTANCE;
        }
    }
}
