/*
 * Callback with one no-argument method, fired to signal an action.
 */
package app.webbridge;

public interface ActionCallback {
    void onAction();
}
