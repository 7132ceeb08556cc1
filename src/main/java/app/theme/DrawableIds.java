/*
 * Lists named int ids for images as public static, non-final fields of a final class with no
 * methods. Callers read a field and pass its number to a lookup elsewhere. Because the fields are
 * not constants, the value is read at run time and not copied into calling code.
 */
package app.theme;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Like every field here, this one can be reassigned, and each later read anywhere in the
     * program then gets the new value.
     */
    public static int lb_background = 2131231126;
    public static int lb_ic_loop = 2131231140;
    public static int lb_ic_loop_one = 2131231141;
    public static int lb_ic_shuffle = 2131231153;
    public static int lb_ic_pip = 2131231145;
    public static int lb_ic_more = 2131231142;
    /**
     * Filled and outline thumb images are separate ids. Switching the drawn state means reading a
     * different field, and no field links a variant to its pair.
     */
    public static int lb_ic_thumb_up = 2131231159;
    public static int lb_ic_thumb_down = 2131231157;
    public static int lb_ic_thumb_up_outline = 2131231160;
    public static int lb_ic_thumb_down_outline = 2131231158;
    public static int lb_ic_skip_previous = 2131231155;
    public static int lb_ic_skip_next = 2131231154;
    public static int lb_ic_fast_rewind = 2131231136;
    public static int lb_ic_fast_forward = 2131231135;
    /**
     * Play and pause are distinct ids, so code that toggles between them picks the field itself.
     */
    public static int lb_ic_play = 2131231146;
    public static int lb_ic_pause = 2131231144;
    public static int lb_ic_stop = 2131231156;
    public static int lb_ic_actions_right_arrow = 2131231133;
    public static int lb_ic_cc = 2131231134;
    public static int lb_ic_hq = 2131231138;
    public static int lb_ic_nav_arrow = 2131231143;
    public static int lb_selectable_item_rounded_rect = 2131231168;
    public static int lb_card_foreground = 2131231127;
    public static int lb_card_shadow_normal = 2131231129;
    public static int lb_card_shadow_focused = 2131231128;
    public static int lb_ic_playback_loop = 2131231148;
    public static int lb_headers_right_fading = 2131231132;
    public static int lb_in_app_search_bg = 2131231161;
    public static int lb_action_bg_focused = 2131231125;
    public static int lb_action_bg = 2131231124;
    public static int lb_ic_in_app_search = 2131231139;
    /**
     * The small and normal dot ids are declared interleaved. Their numbers run 2131231170 to
     * 2131231173 but in a different order from the lines.
     */
    public static int lb_text_dot_one_small = 2131231171;
    public static int lb_text_dot_two_small = 2131231173;
    public static int lb_text_dot_one = 2131231170;
    public static int lb_text_dot_two = 2131231172;
    public static int lb_ic_guidedactions_item_chevron = 2131231137;
    public static int lb_ic_search_mic = 2131231151;
    public static int lb_ic_search_mic_out = 2131231152;
    public static int lb_speech_orb = 2131231169;
    public static int lb_search_orb = 2131231167;
    public static int lb_ic_replay = 2131231149;
    public static int lb_playback_now_playing_bar = 2131231165;
    public static int lb_onboarding_start_button_background = 2131231164;
    public static int lb_ic_sad_cloud = 2131231150;
    public static int lb_ic_play_fit = 2131231147;
    public static int lb_control_button_secondary = 2131231131;
    public static int lb_control_button_primary = 2131231130;
    public static int lb_playback_progress_bar = 2131231166;
    public static int lb_in_app_search_shadow_focused = 2131231162;
    public static int lb_in_app_search_shadow_normal = 2131231163;
}
