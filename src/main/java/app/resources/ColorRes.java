/*
 * Holds named int constants for color entries as static fields of one class, with no methods and
 * no logic; other code reads a value by field name. The fields are static but not final, so a read
 * returns whatever value the field holds at that moment rather than a value fixed at compile time.
 */
package app.resources;

/**
 * Every member is a static int field, so no instance state exists.
 */
public final class ColorRes {
    /**
     * Fields are not sorted by value: material_deep_teal_200 holds 2131099914 while the next
     * field, abc_decor_view_status_guard, holds 2131099653, so code that needs the values in order
     * has to sort them itself.
     */
    public static int material_deep_teal_200 = 2131099914;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_search_url_text = 2131099661;
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int errorColor = 2131099799;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int primary_dark_material_dark = 2131100089;
    public static int tooltip_background_light = 2131100122;
    public static int secondary_text_disabled_material_dark = 2131100102;
    public static int material_deep_teal_500 = 2131099915;
    public static int primary_material_light = 2131100092;
    public static int secondary_text_default_material_light = 2131100101;
    public static int bright_foreground_disabled_material_light = 2131099703;
    public static int material_blue_grey_950 = 2131099912;
    /**
     * Dark and light variants of one name sit on adjacent values, e.g. this dark entry is
     * 2131099648 and the light one further down is 2131099649.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int dim_foreground_material_dark = 2131099784;
    public static int bright_foreground_inverse_material_dark = 2131099704;
    public static int abc_search_url_text_normal = 2131099662;
    public static int foreground_material_dark = 2131099809;
    public static int foreground_material_light = 2131099810;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int material_grey_850 = 2131099921;
    public static int dim_foreground_disabled_material_light = 2131099783;
    public static int highlighted_text_material_light = 2131099812;
    public static int accent_material_dark = 2131099673;
    /**
     * Values follow the text order of the names rather than the numeric shade suffix:
     * material_grey_100 is 2131099916, grey_300 is 2131099917 and grey_50 is 2131099918, so the
     * numbers do not rise with the suffix.
     */
    public static int material_grey_100 = 2131099916;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int primary_text_default_material_dark = 2131100093;
    public static int bright_foreground_disabled_material_dark = 2131099702;
    public static int secondary_text_disabled_material_light = 2131100103;
    public static int dim_foreground_disabled_material_dark = 2131099782;
    public static int material_blue_grey_800 = 2131099910;
    public static int defaultTextColor = 2131099743;
    public static int material_grey_300 = 2131099917;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_primary_text_material_light = 2131099660;
    public static int background_material_light = 2131099701;
    public static int bright_foreground_material_dark = 2131099706;
    public static int accent_material_light = 2131099674;
    public static int material_grey_600 = 2131099919;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int secondary_text_default_material_dark = 2131100100;
    public static int abc_color_highlight_material = 2131099652;
    public static int primary_text_disabled_material_light = 2131100096;
    public static int abc_search_url_text_selected = 2131099664;
    public static int material_grey_50 = 2131099918;
    public static int material_grey_800 = 2131099920;
    /**
     * infoColor, errorColor, normalColor, successColor and warningColor use camel case while the
     * rest use underscores, and their values are not grouped together, e.g. infoColor is
     * 2131099813 and warningColor is 2131100142.
     */
    public static int infoColor = 2131099813;
    public static int background_material_dark = 2131099700;
    public static int bright_foreground_inverse_material_light = 2131099705;
    public static int material_blue_grey_900 = 2131099911;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int material_grey_900 = 2131099922;
    public static int normalColor = 2131100084;
    public static int error_color_material_dark = 2131099800;
    public static int background_floating_material_dark = 2131099698;
    public static int background_floating_material_light = 2131099699;
    public static int button_material_light = 2131099713;
    public static int dim_foreground_material_light = 2131099785;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int button_material_dark = 2131099712;
    public static int primary_text_disabled_material_dark = 2131100095;
    public static int highlighted_text_material_dark = 2131099811;
    /**
     * tooltip_background_dark (2131100121) and tooltip_background_light (2131100122) are another
     * adjacent dark and light pair.
     */
    public static int tooltip_background_dark = 2131100121;
    /**
     * The six abc_tint_ fields hold consecutive values from 2131099667 to 2131099672, one per name
     * in text order, from btn_checkable to switch_track.
     */
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int bright_foreground_material_light = 2131099707;
    public static int error_color_material_light = 2131099801;
    public static int notification_action_color_filter = 2131100085;
    public static int notification_icon_bg_color = 2131100086;
    public static int primary_dark_material_light = 2131100090;
    public static int primary_material_dark = 2131100091;
    public static int primary_text_default_material_light = 2131100094;
    /**
     * From abc_tint_btn_checkable to the last field the values only rise line by line, unlike the
     * block above; ripple_material_dark and ripple_material_light take 2131100098 and 2131100099.
     */
    public static int ripple_material_dark = 2131100098;
    public static int ripple_material_light = 2131100099;
    public static int successColor = 2131100112;
    public static int switch_thumb_disabled_material_dark = 2131100113;
    public static int switch_thumb_disabled_material_light = 2131100114;
    public static int switch_thumb_material_dark = 2131100115;
    public static int switch_thumb_material_light = 2131100116;
    public static int switch_thumb_normal_material_dark = 2131100117;
    public static int switch_thumb_normal_material_light = 2131100118;
    public static int warningColor = 2131100142;
}
