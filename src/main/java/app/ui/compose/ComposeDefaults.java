/*
 * Holds DEFAULT_FLAGS, a compile-time constant zero copied into referencing classes.
 */
package app.ui.compose;

public final class ComposeDefaults {
    public static final int DEFAULT_FLAGS = 0;
}
