/*
 * Groups a few named int ids as public static, non-final fields of a final class with no methods.
 * Blank lines split them into related sets, and a read picks up each field's current value at run
 * time.
 */
package app.theme;

/**
 * Resource ids for alpha, scale, zoom and level values.
 */
public final class IntegerIds {
    public static int lb_browse_header_unselect_alpha = 2131361792;

    public static int lb_browse_rows_scale = 2131361793;

    public static int lb_view_active_level = 2131361800;
    public static int lb_view_dimmed_level = 2131361801;

    public static int lb_focus_zoom_factor_small = 2131361796;
    public static int lb_focus_zoom_factor_medium = 2131361795;
    public static int lb_focus_zoom_factor_large = 2131361794;
    public static int lb_focus_zoom_factor_xsmall = 2131361797;

    public static int lb_search_orb_focused_zoom = 2131361799;

    public static int lb_search_bar_speech_orb_max_level_zoom = 2131361798;
}
