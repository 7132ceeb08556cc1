/*
 * Seven static, non-final int fields with distinct literal values; being non-final, they are not
 * constants and can be reassigned from anywhere.
 */
package app.di;

public final class FontResources {

    public static int sfprodisplay_regular = 2131296273;

    public static int sfprodisplay_light = 2131296271;

    public static int sfprodisplay_medium = 2131296272;

    public static int sfprodisplay_semibold = 2131296274;

    public static int sfprodisplay_bold = 2131296269;

    public static int sfprodisplay_italic = 2131296270;

    public static int sfprodisplay_black = 2131296268;
}
