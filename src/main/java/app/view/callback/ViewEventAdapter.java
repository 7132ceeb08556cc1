/*
 * Makes onViewChanged a no-op, so subclasses implement only the add callbacks.
 */
package app.view.callback;

import shapes.ShapeSet;

public abstract class ViewEventAdapter implements ViewEventCallbacks.ViewEventListener {
    @Override
    public void onViewChanged(ShapeSet viewData, int position) {
    }
}
