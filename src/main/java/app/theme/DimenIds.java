/*
 * Holds a flat table of named int ids as public static fields of a final class that has no
 * methods, so other code can only read a field and pass its number to a lookup elsewhere. The
 * fields are not final, so they are not compile-time constants. Javac does not inline them into
 * calling code, a read sees the field's current value at run time, and none of them can serve as a
 * case label in a switch. Declaration order carries no meaning, because the numbers do not follow
 * it, so fields can be added or moved without changing any value.
 */
package app.theme;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
    /**
     * The action ids are declared out of numeric order: this one is 2131165524 and the next is
     * 2131165520. Code that needs several of them has to read each by name and cannot step from
     * one value to the next.
     */
    public static int lb_action_with_icon_padding_start = 2131165524;
    public static int lb_action_icon_margin = 2131165520;
    public static int lb_action_with_icon_padding_end = 2131165523;
    public static int lb_action_padding_horizontal = 2131165521;
    public static int lb_action_text_size = 2131165522;
    /**
     * Main height and width are two separate ids, and the info sizes below are more. A caller that
     * wants a whole card size reads each id, resolves each value and combines them itself, because
     * nothing here sums them.
     */
    public static int lb_basic_card_main_height = 2131165534;
    public static int lb_basic_card_main_width = 2131165535;
    public static int lb_basic_card_info_height = 2131165528;
    /**
     * This id sits beside lb_basic_card_info_height as an independent field. Choosing which of the
     * two to use is left entirely to the caller.
     */
    public static int lb_basic_card_info_height_no_content = 2131165529;
    /**
     * Top and bottom padding each get their own id, while the horizontal one is a single field. A
     * caller applying padding on all four sides therefore reads three ids, not four.
     */
    public static int lb_basic_card_info_padding_top = 2131165532;
    public static int lb_basic_card_info_padding_bottom = 2131165530;
    public static int lb_basic_card_info_padding_horizontal = 2131165531;
    public static int lb_basic_card_info_badge_size = 2131165527;
    public static int lb_basic_card_info_badge_margin = 2131165526;
    public static int lb_basic_card_title_text_size = 2131165536;
    public static int lb_basic_card_content_text_size = 2131165525;
    public static int lb_basic_card_info_text_margin = 2131165533;
    /**
     * Start, top, end and bottom padding are four separate fields, declared in that order. Their
     * numbers run 2131165553, 2131165554, 2131165552 and 2131165551.
     */
    public static int lb_browse_rows_margin_top = 2131165560;
    public static int lb_browse_rows_margin_start = 2131165559;
    public static int lb_browse_padding_start = 2131165553;
    public static int lb_browse_padding_top = 2131165554;
    public static int lb_browse_padding_end = 2131165552;
    public static int lb_browse_padding_bottom = 2131165551;
    public static int lb_browse_item_horizontal_spacing = 2131165549;
    public static int lb_browse_item_vertical_spacing = 2131165550;
    public static int lb_browse_selected_row_top_padding = 2131165562;
    public static int lb_browse_expanded_selected_row_top_padding = 2131165538;
    public static int lb_browse_expanded_row_no_hovercard_bottom_padding = 2131165537;
    /**
     * This field sits among the browse entries although its prefix differs. Placement in the class
     * has no effect on its value or on how a caller reaches it.
     */
    public static int lb_list_row_height = 2131165657;
    public static int lb_browse_header_padding_end = 2131165542;
    public static int lb_browse_headers_width = 2131165547;
    public static int lb_browse_headers_vertical_spacing = 2131165546;
    public static int lb_browse_header_fading_length = 2131165540;
    /**
     * Scale and duration entries live in this table next to sizes. The class stores only an int
     * and never checks what kind of value an id refers to, so the caller must use a lookup that
     * fits.
     */
    public static int lb_browse_header_select_scale = 2131165544;
    public static int lb_browse_header_select_duration = 2131165543;
    public static int lb_browse_header_height = 2131165541;
    public static int lb_browse_header_text_size = 2131165545;
    public static int lb_browse_header_description_text_size = 2131165539;
    public static int lb_browse_title_height = 2131165563;
    public static int lb_browse_title_icon_height = 2131165564;
    public static int lb_browse_title_icon_max_width = 2131165565;
    public static int lb_browse_title_text_size = 2131165566;
    public static int lb_browse_section_header_text_size = 2131165561;
    public static int lb_browse_row_hovercard_max_width = 2131165556;
    public static int lb_browse_row_hovercard_title_font_size = 2131165557;
    public static int lb_browse_row_hovercard_description_font_size = 2131165555;
    /**
     * The z entries here and further down are plain ints like the rest. Moving one of them to
     * another table would change only the class name callers reference, not the number.
     */
    public static int lb_browse_headers_z = 2131165548;
    public static int lb_browse_rows_fading_edge = 2131165558;
    /**
     * Primary and secondary controls each have a diameter and a height id. A caller switching
     * between the two kinds has to swap both fields.
     */
    public static int lb_control_button_diameter = 2131165567;
    public static int lb_control_button_height = 2131165568;
    public static int lb_control_button_secondary_diameter = 2131165569;
    public static int lb_control_button_secondary_height = 2131165570;
    public static int lb_control_button_text_size = 2131165571;
    public static int lb_control_icon_height = 2131165572;
    public static int lb_control_icon_width = 2131165573;
    /**
     * The small overview height is declared here and the large one much further down. Related
     * fields need not be adjacent, so a search by name finds them more reliably than reading
     * nearby lines.
     */
    public static int lb_details_overview_height_small = 2131165597;
    public static int lb_details_overview_margin_start = 2131165602;
    public static int lb_details_overview_margin_end = 2131165601;
    public static int lb_details_overview_margin_bottom = 2131165600;
    public static int lb_details_overview_description_margin_start = 2131165594;
    public static int lb_details_overview_description_margin_end = 2131165593;
    public static int lb_details_overview_description_margin_top = 2131165595;
    public static int lb_details_overview_description_margin_bottom = 2131165592;
    /**
     * The title, subtitle and body entries each have their own text size field. Changing the value
     * behind one does not touch the others.
     */
    public static int lb_details_description_title_line_spacing = 2131165579;
    public static int lb_details_description_title_padding_adjust_bottom = 2131165580;
    public static int lb_details_description_title_padding_adjust_top = 2131165581;
    public static int lb_details_description_title_resized_text_size = 2131165582;
    public static int lb_details_description_title_text_size = 2131165583;
    public static int lb_details_description_subtitle_text_size = 2131165577;
    public static int lb_details_description_body_text_size = 2131165576;
    public static int lb_details_description_body_line_spacing = 2131165575;
    public static int lb_details_description_title_baseline = 2131165578;
    public static int lb_details_description_under_title_baseline_margin = 2131165585;
    public static int lb_details_description_under_subtitle_baseline_margin = 2131165584;
    public static int lb_details_overview_height_large = 2131165596;
    public static int lb_details_overview_image_margin_vertical = 2131165599;
    public static int lb_details_overview_image_margin_horizontal = 2131165598;
    public static int lb_details_overview_actions_fade_size = 2131165588;
    public static int lb_details_overview_actions_height = 2131165589;
    public static int lb_details_overview_actions_padding_start = 2131165591;
    public static int lb_details_overview_actions_padding_end = 2131165590;
    public static int lb_details_overview_action_items_spacing = 2131165586;
    public static int lb_details_overview_action_select_duration = 2131165587;
    public static int lb_details_overview_z = 2131165603;
    public static int lb_details_cover_drawable_parallax_movement = 2131165574;
    public static int lb_details_rows_align_top = 2131165604;
    /**
     * The v2 details entries form a set apart from the details_overview ones above. Each field is
     * independent, and reassigning one never alters a field in the other set.
     */
    public static int lb_details_v2_left = 2131165613;
    public static int lb_details_v2_blank_height = 2131165608;
    public static int lb_details_v2_card_height = 2131165609;
    public static int lb_details_v2_logo_margin_start = 2131165614;
    public static int lb_details_v2_logo_max_height = 2131165615;
    public static int lb_details_v2_logo_max_width = 2131165616;
    public static int lb_details_v2_description_margin_start = 2131165611;
    public static int lb_details_v2_description_margin_end = 2131165610;
    public static int lb_details_v2_description_margin_top = 2131165612;
    public static int lb_details_v2_actions_height = 2131165605;
    public static int lb_details_v2_align_pos_for_actions = 2131165606;
    public static int lb_details_v2_align_pos_for_description = 2131165607;
    public static int lb_guidedactions_vertical_padding = 2131165649;
    public static int lb_guidedactions_list_vertical_spacing = 2131165644;
    /**
     * Width and height weight entries are stored as ints in this table like every other field. The
     * table keeps no link between the plain and translucent height weights.
     */
    public static int lb_guidedbuttonactions_width_weight = 2131165652;
    public static int lb_guidedstep_height_weight_translucent = 2131165654;
    public static int lb_guidedstep_height_weight = 2131165653;
    public static int lb_guidedstep_slide_ime_distance = 2131165656;
    public static int lb_guidedactions_item_icon_width = 2131165633;
    public static int lb_guidedactions_item_icon_height = 2131165632;
    public static int lb_guidedactions_item_title_font_size = 2131165638;
    public static int lb_guidedactions_item_description_font_size = 2131165626;
    /**
     * The text and chevron alpha entries come in enabled, disabled and unselected variants, each
     * its own field. Picking a variant for a given state is left to the code that reads them.
     */
    public static int lb_guidedactions_item_disabled_description_text_alpha = 2131165628;
    public static int lb_guidedactions_item_unselected_description_text_alpha = 2131165640;
    public static int lb_guidedactions_item_unselected_text_alpha = 2131165641;
    public static int lb_guidedactions_item_disabled_text_alpha = 2131165629;
    public static int lb_guidedactions_item_enabled_chevron_alpha = 2131165630;
    public static int lb_guidedactions_item_disabled_chevron_alpha = 2131165627;
    public static int lb_guidedactions_item_checkmark_diameter = 2131165624;
    public static int lb_guidedactions_item_bottom_padding = 2131165623;
    public static int lb_guidedactions_item_top_padding = 2131165639;
    public static int lb_guidedactions_item_delimiter_padding = 2131165625;
    public static int lb_guidedactions_item_start_padding = 2131165635;
    public static int lb_guidedactions_item_end_padding = 2131165631;
    public static int lb_guidedactions_item_text_width_no_icon = 2131165637;
    public static int lb_guidedactions_item_text_width = 2131165636;
    public static int lb_guidedactions_item_space_between_title_and_description = 2131165634;
    public static int lb_guidedactions_section_shadow_width = 2131165645;
    public static int lb_guidedactions_width_weight = 2131165650;
    public static int lb_guidedactions_width_weight_two_panels = 2131165651;
    public static int lb_guidedactions_elevation = 2131165622;
    public static int lb_guidedactions_list_padding_start = 2131165643;
    public static int lb_guidedactions_list_padding_end = 2131165642;
    public static int lb_guidedactions_sublist_bottom_margin = 2131165646;
    public static int lb_guidedactions_sublist_padding_top = 2131165648;
    public static int lb_guidedactions_sublist_padding_bottom = 2131165647;
    /**
     * Two-line and one-line action heights appear after the guided entries and in reverse numeric
     * order (2131165518, then 2131165517).
     */
    public static int lb_action_2_lines_height = 2131165518;
    public static int lb_action_1_line_height = 2131165517;
    public static int lb_action_button_corner_radius = 2131165519;
    public static int lb_guidedstep_keyline = 2131165655;
    /**
     * The picker entries use 2131166140 to 2131166144, above the highest other value in this
     * class, which is 2131165754. No code in the class depends on the values being contiguous.
     */
    public static int picker_column_horizontal_padding = 2131166140;
    public static int picker_separator_horizontal_padding = 2131166143;
    public static int pinpicker_text_size = 2131166144;
    public static int picker_item_height = 2131166141;
    public static int picker_item_spacing = 2131166142;
    /**
     * The onboarding margins, sizes and button offset are separate fields. A layout that uses
     * several of them reads each one.
     */
    public static int lb_onboarding_content_margin_top = 2131165662;
    public static int lb_onboarding_content_margin_bottom = 2131165661;
    public static int lb_onboarding_content_width = 2131165663;
    public static int lb_onboarding_header_margin_top = 2131165665;
    public static int lb_onboarding_header_height = 2131165664;
    public static int lb_onboarding_navigation_height = 2131165666;
    public static int lb_onboarding_start_button_height = 2131165667;
    public static int lb_onboarding_start_button_margin_bottom = 2131165668;
    public static int lb_onboarding_start_button_translation_offset = 2131165669;
    /**
     * Arrow and dot sizes of the page indicator are kept apart, and the arrow has its own shadow
     * offset and radius fields.
     */
    public static int lb_page_indicator_arrow_gap = 2131165670;
    public static int lb_page_indicator_arrow_radius = 2131165671;
    public static int lb_page_indicator_arrow_shadow_offset = 2131165672;
    public static int lb_page_indicator_arrow_shadow_radius = 2131165673;
    public static int lb_page_indicator_dot_gap = 2131165674;
    public static int lb_page_indicator_dot_radius = 2131165675;
    /**
     * The error entries mix baseline margins, maximum sizes and a text size. Only the field name
     * tells them apart.
     */
    public static int lb_error_under_image_baseline_margin = 2131165620;
    public static int lb_error_under_message_baseline_margin = 2131165621;
    public static int lb_error_image_max_height = 2131165617;
    public static int lb_error_message_max_width = 2131165618;
    public static int lb_error_message_text_size = 2131165619;
    /**
     * This is the only vertical grid entry in the class, and it stands alone between two other
     * groups.
     */
    public static int lb_vertical_grid_padding_bottom = 2131165754;
    /**
     * The now-playing bar width, height and margins are distinct ids, so a caller sizing the bar
     * reads each one it needs.
     */
    public static int lb_playback_now_playing_bar_height = 2131165699;
    public static int lb_playback_now_playing_view_size = 2131165704;
    public static int lb_playback_now_playing_bar_left_margin = 2131165700;
    public static int lb_playback_now_playing_bar_top_margin = 2131165702;
    public static int lb_playback_now_playing_bar_width = 2131165703;
    public static int lb_playback_now_playing_bar_margin = 2131165701;
    /**
     * The playback control margins, padding, text size and z are all plain ints here. Their
     * numbers do not follow the lines they are declared on.
     */
    public static int lb_playback_controls_margin_start = 2131165682;
    public static int lb_playback_controls_margin_end = 2131165681;
    public static int lb_playback_controls_z = 2131165685;
    public static int lb_playback_controls_card_height = 2131165676;
    public static int lb_playback_controls_margin_bottom = 2131165680;
    public static int lb_playback_controls_padding_bottom = 2131165683;
    public static int lb_playback_controls_time_text_size = 2131165684;
    public static int lb_playback_controls_child_margin_bigger = 2131165677;
    public static int lb_playback_controls_child_margin_biggest = 2131165678;
    public static int lb_playback_controls_child_margin_default = 2131165679;
    public static int lb_playback_current_time_margin_start = 2131165686;
    public static int lb_playback_total_time_margin_end = 2131165708;
    public static int lb_playback_other_rows_center_to_bottom = 2131165705;
    public static int lb_playback_major_fade_translate_y = 2131165690;
    public static int lb_playback_minor_fade_translate_y = 2131165698;
    /**
     * Three height ids describe the transport progress bar: overall, bar and active bar. The
     * active radius is a fourth field, and nothing here relates one to another.
     */
    public static int lb_playback_transport_progressbar_height = 2131165719;
    public static int lb_playback_transport_progressbar_bar_height = 2131165718;
    public static int lb_playback_transport_progressbar_active_bar_height = 2131165716;
    public static int lb_playback_transport_progressbar_active_radius = 2131165717;
    public static int lb_playback_transport_thumbs_width = 2131165723;
    public static int lb_playback_transport_thumbs_height = 2131165721;
    public static int lb_playback_transport_thumbs_margin = 2131165722;
    public static int lb_playback_transport_thumbs_bottom_margin = 2131165720;
    public static int lb_playback_transport_time_margin_top = 2131165725;
    public static int lb_playback_transport_time_margin = 2131165724;
    /**
     * The hero thumb width and height are separate from the regular thumb fields above. A caller
     * has to pick the matching pair itself.
     */
    public static int lb_playback_transport_hero_thumbs_width = 2131165713;
    public static int lb_playback_transport_hero_thumbs_height = 2131165712;
    /**
     * The media row separator, selector widths and corner radius are independent ids, even where
     * names suggest they share a layout.
     */
    public static int lb_playback_media_row_separator_height = 2131165697;
    public static int lb_playback_media_row_radio_selector_width = 2131165695;
    public static int lb_playback_media_row_details_selector_width = 2131165693;
    public static int lb_playback_media_row_selector_round_rect_radius = 2131165696;
    public static int lb_playback_media_item_radio_icon_size = 2131165691;
    public static int lb_playback_media_radio_width_with_padding = 2131165692;
    public static int lb_playback_transport_image_margin_end = 2131165715;
    public static int lb_playback_transport_image_height = 2131165714;
    public static int lb_playback_media_row_horizontal_padding = 2131165694;
    public static int lb_playback_description_margin_top = 2131165689;
    public static int lb_playback_description_margin_start = 2131165688;
    public static int lb_playback_description_margin_end = 2131165687;
    public static int lb_playback_transport_control_row_padding_bottom = 2131165710;
    public static int lb_playback_transport_control_info_margin_bottom = 2131165709;
    public static int lb_playback_transport_controlbar_margin_start = 2131165711;
    public static int lb_playback_play_icon_size = 2131165706;
    public static int lb_playback_time_padding_top = 2131165707;
    /**
     * The rounded corner radius and the three shadow z entries below are stand-alone fields that
     * belong to no larger group.
     */
    public static int lb_rounded_rect_corner_radius = 2131165726;
    public static int lb_material_shadow_normal_z = 2131165660;
    public static int lb_material_shadow_focused_z = 2131165659;
    public static int lb_material_shadow_details_z = 2131165658;
    /**
     * The search bar height, margins, icon sizes and text sizes each get an id. Focused and
     * unfocused text sizes are two fields, and switching between them is up to the caller.
     */
    public static int lb_search_bar_height = 2131165728;
    public static int lb_search_bar_items_height = 2131165735;
    public static int lb_search_bar_padding_top = 2131165740;
    public static int lb_search_bar_padding_start = 2131165739;
    public static int lb_search_bar_inner_margin_top = 2131165734;
    public static int lb_search_bar_inner_margin_bottom = 2131165733;
    public static int lb_search_bar_items_margin_start = 2131165737;
    public static int lb_search_bar_items_width = 2131165738;
    public static int lb_search_bar_items_layout_margin_top = 2131165736;
    public static int lb_search_bar_speech_orb_margin_start = 2131165741;
    public static int lb_search_bar_speech_orb_size = 2131165742;
    public static int lb_search_bar_edit_text_margin_start = 2131165727;
    public static int lb_search_bar_hint_margin_start = 2131165729;
    public static int lb_search_bar_icon_height = 2131165730;
    public static int lb_search_bar_icon_width = 2131165732;
    public static int lb_search_bar_icon_margin_start = 2131165731;
    public static int lb_search_bar_text_size = 2131165743;
    public static int lb_search_bar_unfocused_text_size = 2131165744;
    public static int lb_search_browse_rows_align_top = 2131165746;
    public static int lb_search_browse_row_padding_start = 2131165745;
    /**
     * The orb entries end the class with separate focused and unfocused z ids, declared first and
     * last of that group.
     */
    public static int lb_search_orb_size = 2131165752;
    public static int lb_search_orb_margin_bottom = 2131165748;
    public static int lb_search_orb_margin_start = 2131165750;
    public static int lb_search_orb_margin_top = 2131165751;
    public static int lb_search_orb_margin_end = 2131165749;
    public static int lb_search_orb_focused_z = 2131165747;
    public static int lb_search_orb_unfocused_z = 2131165753;
}
