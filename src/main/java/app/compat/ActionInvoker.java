/*
 * Packs a target object and an integer selector into a no-argument Kotlin function, so one class
 * can stand for several deferred actions. Each invoke casts the target to the type its selector
 * needs, so a mismatched pair fails with ClassCastException only when invoked, not when
 * constructed.
 */
package app.compat;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.q3_2;
import androidx.compose.ui.platform.AndroidComposeView;

import com.brivotor.core.domain.cellmodel.ClickItemData;
import com.brivotor.core.util.CommonKt;

import app.config2.LinkScheme;
import content.ContentHolder;
import kotlin.jvm.functions.Function0;
import node.NodeKeyHolder;
import node.NodeLookup;
import node.ViewResolver;
import owner.OwnerCallback;
import owner.OwnerController;
import query.QueryBuilder;
import kotlin.Unit;
import scope.ScopeHolder;
import textfield.CancelableCallback;

/**
 * Runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public ActionInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Registers an OwnerCallback under the node's id only if the node is attached, the
            // static view check passes and a controller exists; otherwise Unit is returned with no
            // effect.
            case 0: NodeKeyHolder key = NodeLookup.find((EditorSession) this.target); if (!key.detached) { AndroidComposeView view = (AndroidComposeView) ViewResolver.resolve(key); if (AndroidComposeView.j()) { OwnerController interpolator = view.I; if (interpolator != null) { interpolator.registry.entries.set(key.id, new OwnerCallback(interpolator, key)); } } } return Unit.INSTANCE;
            case 1: return ComponentActivity.d((ComponentActivity) this.target);
            // The String target is appended to the image link scheme and sent as the click's link.
            case 2: CommonKt.handleClickItem(new ClickItemData("", QueryBuilder.newBuilder(LinkScheme.IMAGE.getValue()).append((String) this.target).toString(), null, false, false, false, null, null, null, false)); return Unit.INSTANCE;
            case 3: ((Function0) this.target).invoke(); return Boolean.TRUE;
            case 4: ScopeHolder holder = (ScopeHolder) this.target; return Float.valueOf(((q3_2) holder.value).e() * 0.5f);
            case 5: return ((ContentHolder) this.target).getContent().getValue();
            // Any kind outside 0 to 5, including negatives, lands here.
            default: ((CancelableCallback) this.target).onCancel(); return Unit.INSTANCE;
        }
    }
}
