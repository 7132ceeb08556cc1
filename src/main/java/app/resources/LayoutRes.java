/*
 * Holds named int constants for layout entries as static, non-final fields of one class with no
 * methods; code reads them by field name.
 */
package app.resources;

public final class LayoutRes {
    /**
     * custom_dialog, at 2131623980, lies outside the run of abc_ values, which spans 2131623936
     * for abc_action_bar_title_item to 2131623963 for abc_tooltip.
     */
    public static int custom_dialog = 2131623980;
    public static int notification_template_part_chronometer = 2131624228;
    public static int abc_action_bar_title_item = 2131623936;
    /**
     * notification_action (2131624213) and notification_action_tombstone (2131624214) are
     * adjacent, as are the template parts chronometer 2131624228 and time 2131624229.
     */
    public static int notification_action = 2131624213;
    public static int abc_screen_simple_overlay_action_mode = 2131623958;
    public static int abc_activity_chooser_view = 2131623942;
    public static int abc_alert_dialog_material = 2131623945;
    public static int abc_activity_chooser_view_list_item = 2131623943;
    public static int abc_alert_dialog_button_bar_material = 2131623944;
    public static int abc_list_menu_item_radio = 2131623953;
    public static int abc_action_menu_item_layout = 2131623938;
    public static int abc_screen_toolbar = 2131623959;
    public static int abc_action_mode_close_item_material = 2131623941;
    public static int abc_cascading_menu_item_layout = 2131623947;
    public static int abc_list_menu_item_checkbox = 2131623950;
    public static int abc_search_dropdown_item_icons_2line = 2131623960;
    public static int abc_expanded_menu_layout = 2131623949;
    public static int abc_screen_simple = 2131623957;
    public static int abc_list_menu_item_layout = 2131623952;
    public static int abc_popup_menu_header_item_layout = 2131623954;
    public static int abc_action_bar_up_container = 2131623937;
    public static int abc_search_view = 2131623961;
    public static int abc_alert_dialog_title_material = 2131623946;
    public static int abc_tooltip = 2131623963;
    /**
     * The select_dialog_ layouts run item 2131624247, multichoice 2131624248 and singlechoice
     * 2131624249, followed by support_simple_spinner_dropdown_item at 2131624250.
     */
    public static int select_dialog_item_material = 2131624247;
    public static int notification_action_tombstone = 2131624214;
    public static int abc_screen_content_include = 2131623956;
    public static int abc_dialog_title_material = 2131623948;
    public static int abc_action_mode_bar = 2131623940;
    public static int abc_action_menu_layout = 2131623939;
    /**
     * toast_layout holds 2131624267, the largest value in this class.
     */
    public static int toast_layout = 2131624267;
    public static int abc_popup_menu_item_layout = 2131623955;
    /**
     * notification_template_icon_group is 2131624224, one above notification_template_custom_big
     * at 2131624223.
     */
    public static int notification_template_icon_group = 2131624224;
    public static int select_dialog_singlechoice_material = 2131624249;
    public static int select_dialog_multichoice_material = 2131624248;
    public static int abc_list_menu_item_icon = 2131623951;
    public static int notification_template_part_time = 2131624229;
    public static int support_simple_spinner_dropdown_item = 2131624250;
    public static int notification_template_custom_big = 2131624223;
    public static int abc_select_dialog_material = 2131623962;
}
