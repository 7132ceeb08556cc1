/*
 * Binds an editor session to an integer selector as a no-argument Kotlin function. Selector 0
 * registers an OwnerCallback for the session's node in the view's controller registry and returns
 * Unit. Any other selector shows the field state's popup when it is ready, or otherwise sends an
 * EventMessage2 with value 1 to the session's event sink, and returns TRUE.
 */
package app.compat;

import androidx.compose.ui.platform.AndroidComposeView;

import events.EventMessage2;
import events.EventSink;
import kotlin.jvm.functions.Function0;
import node.NodeKeyHolder;
import node.NodeLookup;
import node.ViewResolver;
import owner.OwnerCallback;
import owner.OwnerController;
import popup.PopupDialog;
import kotlin.Unit;
import textfield.ToggleState;

/**
 * Runs one of two actions on the editor session, chosen by {@code kind}.
 */
public final class ViewActionLambda implements Function0 {
    public final int kind;
    public final EditorSession owner;

    public ViewActionLambda(EditorSession owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        EditorSession self = owner;
        switch (kind) {
            case 0:
                NodeKeyHolder key = NodeLookup.find(self);
                // Detached nodes are skipped; the static view check and a present controller are
                // also needed before registering.
                if (!key.detached) {
                    AndroidComposeView view = (AndroidComposeView) ViewResolver.resolve(key);
                    if (AndroidComposeView.j()) {
                        OwnerController interpolator = view.I;
                        if (interpolator != null) {
                            // Entries are keyed by node id, so a later call replaces the earlier
                            // callback.
                            interpolator.registry.entries.set(key.id, new OwnerCallback(interpolator, key));
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ToggleState popupContent = self.fieldState;
                EventSink easeOutCubic2 = self.events;
                if (popupContent.isReady()) {
                    PopupDialog popup = popupContent.popup;
                    // A ready state with no popup does nothing but still returns TRUE.
                    if (popup != null) popup.show();
                } else {
                    EventSink easeOutCubic = EventSink.DEFAULT;
                    // Throws NullPointerException here if the session has no event sink.
                    easeOutCubic2.getClass();
                    easeOutCubic2.send(new EventMessage2(1));
                }
                return Boolean.TRUE;
        }
    }
}
