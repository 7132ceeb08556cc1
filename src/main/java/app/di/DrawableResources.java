/*
 * Holds 77 static int fields, each set to a literal when the class initializes, and no methods.
 * The fields are not final, so they are not compile-time constants: they cannot be switch case
 * labels, they are read at run time instead of being inlined, and an assignment anywhere changes
 * the value every reader sees.
 */
package app.di;

public final class DrawableResources {

    /**
     * As written, no two fields in the class share a value, so each name selects a different
     * number; a new field that reused an existing value would make the two names interchangeable.
     */
    public static int ic_stat_name = 2131231097;

    public static int ic_notifications_card_icon = 2131231090;

    public static int ic_now = 2131231093;

    public static int ic_jw_skip_previous = 2131231082;

    public static int ic_jw_skip_next = 2131231081;

    public static int ic_watched_text = 2131231102;

    public static int svg_three_dot = 2131231518;

    public static int svg_settings_right_arrow = 2131231512;

    public static int svg_topbar_menu_exit = 2131231519;

    public static int svg_sticky_exit_light = 2131231517;

    public static int svg_sticky_exit_dark = 2131231516;

    public static int svg_update_popup_exit = 2131231520;

    public static int svg_log_popup_info = 2131231507;

    public static int svg_icon_delete_log = 2131231505;

    public static int svg_city_tick = 2131231502;

    public static int ic_player_play = 2131231095;

    public static int ic_player_pause = 2131231094;

    public static int ic_notifyme_active = 2131231091;

    public static int ic_notifyme_passive = 2131231092;

    public static int ic_watched_checkmark = 2131231101;

    public static int ic_popup_close = 2131231096;

    public static int ic_transparent = 2131231100;

    public static int ic_launcher_background = 2131231084;

    public static int svg_kvkk_exit_icon = 2131231506;

    public static int svg_common_exit = 2131231503;

    public static int svg_search_filter_funnel = 2131231509;

    public static int svg_search_sorting_arrow = 2131231511;

    public static int svg_search_icon = 2131231510;

    /**
     * The four bookmark fields, like the other plain, _dark and _selected variants here, each hold
     * their own value, so choosing the right variant is left to the code that reads them.
     */
    public static int svg_bookmark_agenda = 2131231498;

    public static int svg_bookmark_agenda_selected = 2131231500;

    public static int svg_bookmark_agenda_dark = 2131231499;

    public static int svg_bookmark_agenda_selected_dark = 2131231501;

    public static int svg_share_agenda = 2131231513;

    public static int svg_share_agenda_dark = 2131231514;

    public static int svg_share_link_agenda = 2131231515;

    public static int share_gallery = 2131231489;

    public static int share_gallery_dark = 2131231490;

    public static int svg_exchange_graphics_thumb = 2131231504;

    public static int pray_time_down = 2131231486;

    public static int pray_time_mosque = 2131231487;

    public static int live_score_down = 2131231178;

    /**
     * Sorted by name, the values rise from exchange_down at 2131230947 to topbar_logo at
     * 2131231526, with gaps; the order of declaration does not follow that order.
     */
    public static int exchange_up = 2131230950;

    public static int exchange_down = 2131230947;

    public static int exchange_stable = 2131230949;

    public static int exchange_right = 2131230948;

    public static int live_score2_right_arrow_dark = 2131231177;

    public static int live_score2_left_arrow_dark = 2131231175;

    public static int live_score2_right_arrow = 2131231176;

    public static int live_score2_left_arrow = 2131231174;

    public static int svg_podcast_icon = 2131231508;

    public static int splash_icon = 2131231497;

    /**
     * small_player_play and small_player_pause have no _dark counterpart, unlike prev and next.
     */
    public static int small_player_prev_dark = 2131231496;

    public static int small_player_next_dark = 2131231492;

    public static int small_player_prev = 2131231495;

    public static int small_player_next = 2131231491;

    public static int small_player_play = 2131231494;

    public static int small_player_pause = 2131231493;

    public static int placeholder_dark = 2131231482;

    public static int placeholder = 2131231479;

    public static int placeholder_bg = 2131231480;

    public static int placeholder_bg_dark = 2131231481;

    public static int play_sabah = 2131231485;

    public static int play = 2131231484;

    /**
     * The twelve nav_ fields hold twelve consecutive values, 2131231450 through 2131231461, one
     * per name.
     */
    public static int nav_authors = 2131231450;

    public static int nav_broadcast = 2131231451;

    public static int nav_discover = 2131231453;

    public static int nav_quran = 2131231460;

    public static int nav_gallery = 2131231454;

    public static int nav_live = 2131231456;

    public static int nav_menu = 2131231457;

    public static int nav_podcast = 2131231459;

    public static int nav_videos = 2131231461;

    public static int nav_home = 2131231455;

    public static int nav_notifications = 2131231458;

    public static int nav_circle_shadow = 2131231452;

    public static int intro_down_arrow = 2131231114;

    public static int topbar_logo = 2131231526;
}
