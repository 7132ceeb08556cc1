/*
 * Declares the view-event listener; each event carries a ShapeSet and a position, and one add
 * variant also carries a tag.
 */
package app.view.callback;

import shapes.ShapeSet;

public interface ViewEventCallbacks {
    public interface ViewEventListener {
        void onViewAdded(ShapeSet shapeSet, int position);

        void onViewAddedWithTag(ShapeSet shapeSet, int position, String tag);

        void onViewChanged(ShapeSet shapeSet, int i);
    }
}
