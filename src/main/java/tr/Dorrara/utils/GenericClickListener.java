/*
 * Callback with no arguments, used to report a click to a listener.
 */
package tr.Dorrara.utils;

public interface GenericClickListener {
    void clicked();
}
