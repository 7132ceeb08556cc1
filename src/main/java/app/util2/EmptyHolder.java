/*
 * Exposes one shared EmptyValue instance as EMPTY; neither class holds data or behavior.
 */
package app.util2;

public final class EmptyHolder<R> {
    public static final EmptyValue EMPTY = new EmptyValue<>();

    public EmptyHolder() {
    }

    public static final class EmptyValue<R> {
    }
}
