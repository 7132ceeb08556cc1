/*
 * The string resource id that AppInitializer reads to recognise component entries in a bundle.
 */
package app.startup;

public final class StartupIds {
    public static int androidx_startup = 2131951772;
}
