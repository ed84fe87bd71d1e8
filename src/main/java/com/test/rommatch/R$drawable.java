/*
 * Holds a fixed table of int identifiers, one per drawable-named field, in an uninstantiable final
 * class. Most fields are initialised inline as compile-time constants, while a handful are blank
 * finals filled in by the static initializer. Every value shares the 0x7f07 upper half and only
 * the low 16 bits differ. The values rise in the same order as the alphabetically sorted field
 * names, including the ones set in the static block. The table has no methods or mutable state, so
 * no call order applies.
 */
package com.test.rommatch;

/**
 * Declared final and given only static members, so the class acts purely as a namespace for the
 * identifiers. Code reads the fields directly as R$drawable.name and never through an instance.
 */
public final class R$drawable {
    /**
     * Each inline field is a constant expression, so the Java compiler copies its value into any
     * class that reads it. If a value here changes, every reading class must be recompiled or it
     * keeps the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * The identifiers are not dense. Here 0x7f070009 is followed by 0x7f07000b, with 0x7f07000a
     * skipped, so code must never derive one id from another by adding or subtracting offsets.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    /**
     * A similar hole sits here: abc_btn_radio_material is 0x7f07000f and this entry is 0x7f070011,
     * leaving 0x7f070010 without a field. Keep any inserted field in name order and inside the
     * numeric range between its neighbours.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    /**
     * The _000 and _005 entries take consecutive values 0x7f07003c and 0x7f07003d. The numeric
     * suffix in a name is part of the sort key, not an offset into the id.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    /**
     * The gap widens from the previous entry at 0x7f070044 to 0x7f070047, skipping two values.
     */
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    /**
     * The gap here is larger: abc_text_cursor_material is 0x7f07004b and this entry is 0x7f07004f,
     * so three values in between have no field.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * Numbering continues from abc_vector_test at 0x7f070054 to 0x7f070057, skipping 0x55 and
     * 0x56.
     */
    public static final int avd_hide_password = 0x7f070057;
    public static final int avd_show_password = 0x7f070058;
    public static final int bg_dialog_floating_window_permission_tips = 0x7f070069;
    public static final int bg_dialog_permissiontps = 0x7f07006d;
    public static final int bg_dialog_permissiontps_88000000 = 0x7f07006e;
    public static final int bg_dialog_permissiontps_repair = 0x7f07006f;
    public static final int bg_fragment_permission_list_repair = 0x7f070074;
    public static final int bg_fragment_permission_list_repair6 = 0x7f070075;
    public static final int bg_toast = 0x7f07008f;
    public static final int bg_vivo_toast = 0x7f070097;
    public static final int brvah_sample_footer_loading = 0x7f0700ab;
    public static final int brvah_sample_footer_loading_progress = 0x7f0700ac;
    /**
     * Ids jump from 0x7f0700ac in the previous entry to 0x7f0700d1 here, so large stretches of the
     * range belong to no field in this class.
     */
    public static final int color_app_bg = 0x7f0700d1;
    /**
     * Blank final with no value here. The static initializer assigns 0x7f0700d6, which keeps
     * ascending order between color_app_bg (0x7f0700d1) and
     * design_bottom_navigation_item_background (0x7f0700df).
     */
    public static final int complete;
    public static final int design_bottom_navigation_item_background = 0x7f0700df;
    public static final int design_fab_background = 0x7f0700e0;
    public static final int design_ic_visibility = 0x7f0700e1;
    public static final int design_ic_visibility_off = 0x7f0700e2;
    public static final int design_password_eye = 0x7f0700e3;
    public static final int design_snackbar_background = 0x7f0700e4;
    public static final int guide_toast_bg = 0x7f070107;
    public static final int ic_mtrl_chip_checked_black = 0x7f070119;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07011a;
    public static final int ic_mtrl_chip_close_circle = 0x7f07011b;
    /**
     * The sequence leaps from 0x7f07011b to 0x7f070229 here. Despite the wide spacing, ordering by
     * name still holds.
     */
    public static final int main_bg = 0x7f070229;
    public static final int mi_style_btn_bg = 0x7f070231;
    public static final int mtrl_tabs_default_indicator = 0x7f07024f;
    public static final int nav_close_bg = 0x7f070250;
    public static final int nav_close_black = 0x7f070251;
    public static final int nav_close_white = 0x7f070252;
    public static final int navigation_empty_icon = 0x7f070253;
    public static final int notification_action_background = 0x7f070254;
    public static final int notification_bg = 0x7f070255;
    public static final int notification_bg_low = 0x7f070256;
    public static final int notification_bg_low_normal = 0x7f070257;
    public static final int notification_bg_low_pressed = 0x7f070258;
    public static final int notification_bg_normal = 0x7f070259;
    public static final int notification_bg_normal_pressed = 0x7f07025a;
    public static final int notification_icon_background = 0x7f07025b;
    public static final int notification_template_icon_bg = 0x7f07025c;
    public static final int notification_template_icon_low_bg = 0x7f07025d;
    public static final int notification_tile_bg = 0x7f07025e;
    public static final int notify_panel_notification_icon_bg = 0x7f07025f;
    public static final int qmui_dialog_bg = 0x7f070274;
    public static final int qmui_divider = 0x7f070275;
    public static final int qmui_divider_bottom_bitmap = 0x7f070276;
    public static final int qmui_divider_top_bitmap = 0x7f070277;
    public static final int qmui_edittext_bg_border_bottom = 0x7f070278;
    public static final int qmui_icon_checkbox_checked = 0x7f070279;
    public static final int qmui_icon_checkbox_normal = 0x7f07027a;
    public static final int qmui_icon_checkmark = 0x7f07027b;
    public static final int qmui_icon_chevron = 0x7f07027c;
    public static final int qmui_icon_notify_done = 0x7f07027d;
    public static final int qmui_icon_notify_error = 0x7f07027e;
    public static final int qmui_icon_notify_info = 0x7f07027f;
    public static final int qmui_icon_scroll_bar = 0x7f070280;
    public static final int qmui_icon_switch_checked = 0x7f070281;
    public static final int qmui_icon_switch_normal = 0x7f070282;
    public static final int qmui_icon_tip_new = 0x7f070283;
    public static final int qmui_icon_topbar_back = 0x7f070284;
    public static final int qmui_list_item_bg_with_border_bottom = 0x7f070285;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f070286;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f070287;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f070288;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f070289;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f07028a;
    public static final int qmui_list_item_bg_with_border_top = 0x7f07028b;
    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f07028c;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f07028d;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f07028e;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f07028f;
    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f070290;
    public static final int qmui_list_item_bg_with_double_border = 0x7f070291;
    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f070292;
    public static final int qmui_popup_arrow_down = 0x7f070293;
    public static final int qmui_popup_arrow_up = 0x7f070294;
    public static final int qmui_popup_bg = 0x7f070295;
    public static final int qmui_s_checkbox = 0x7f070296;
    public static final int qmui_s_dialog_check_mark = 0x7f070297;
    public static final int qmui_s_icon_switch = 0x7f070298;
    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f070299;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f07029a;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f07029b;
    public static final int qmui_s_list_item_bg_with_border_double = 0x7f07029c;
    public static final int qmui_s_list_item_bg_with_border_none = 0x7f07029d;
    public static final int qmui_s_list_item_bg_with_border_top = 0x7f07029e;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f07029f;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f0702a0;
    public static final int qmui_s_switch_thumb = 0x7f0702a1;
    public static final int qmui_s_switch_track = 0x7f0702a2;
    public static final int qmui_sign_count_view_bg = 0x7f0702a3;
    public static final int qmui_switch_thumb = 0x7f0702a4;
    public static final int qmui_switch_thumb_checked = 0x7f0702a5;
    public static final int qmui_switch_track = 0x7f0702a6;
    public static final int qmui_switch_track_checked = 0x7f0702a7;
    public static final int qmui_tip_dialog_bg = 0x7f0702a8;
    public static final int qmui_tips_point = 0x7f0702a9;
    /**
     * First of fourteen consecutive blank finals. The static block numbers them 0x7f0702aa through
     * 0x7f0702b7, directly after qmui_tips_point at 0x7f0702a9.
     */
    public static final int repair_call;
    public static final int repair_call_done;
    public static final int repair_caution;
    public static final int repair_exchange;
    public static final int repair_exchange_done;
    public static final int repair_keep;
    public static final int repair_keep_done;
    /**
     * Set to 0x7f0702b1 in the static block. Because it is not a constant expression, it cannot
     * serve as a case label in a switch statement, and the same holds for every field assigned in
     * that block.
     */
    public static final int repair_loading;
    public static final int repair_locking;
    public static final int repair_locking_done;
    public static final int repair_notice;
    public static final int repair_notice_done;
    public static final int repair_ring;
    public static final int repair_ring_done;
    /**
     * Inline constant 0x7f0702b8, exactly one above repair_ring_done (0x7f0702b7). The run from
     * 0x7f0702aa to 0x7f0702b8 is therefore contiguous even though it mixes static-block and
     * inline assignments.
     */
    public static final int repair_start_btn_bg = 0x7f0702b8;
    /**
     * Another blank final. The static block gives it 0x7f070369, one below toast_bg at 0x7f07036a,
     * so ascending order is preserved here as well.
     */
    public static final int tips_item_circle_bg;
    public static final int toast_bg = 0x7f07036a;
    public static final int tooltip_frame_dark = 0x7f07036e;
    public static final int tooltip_frame_light = 0x7f07036f;
    /**
     * Highest value in the table, 0x7f070383. Every other field holds a smaller id.
     */
    public static final int vivo_guide_count_down_bg = 0x7f070383;

    // Assigned here so these ids are not compile-time constants and are not inlined by callers
    static {
        // Each blank final must be assigned exactly once in this block. Leaving one out, or
        // assigning it twice, is a compile error, so adding or removing a blank-final field means
        // changing this list too.
        complete = 0x7f0700d6;
        // These assignments run once, during class initialisation, when the class is first
        // actively used. From then on the fields never change, so callers can cache the values
        // they read.
        repair_call = 0x7f0702aa;
        repair_call_done = 0x7f0702ab;
        repair_caution = 0x7f0702ac;
        repair_exchange = 0x7f0702ad;
        repair_exchange_done = 0x7f0702ae;
        repair_keep = 0x7f0702af;
        repair_keep_done = 0x7f0702b0;
        repair_loading = 0x7f0702b1;
        repair_locking = 0x7f0702b2;
        repair_locking_done = 0x7f0702b3;
        repair_notice = 0x7f0702b4;
        repair_notice_done = 0x7f0702b5;
        repair_ring = 0x7f0702b6;
        repair_ring_done = 0x7f0702b7;
        // Last assignment of the block. Its value sits far from the repair_ run because the
        // assignment order follows field declaration order, not numeric proximity.
        tips_item_circle_bg = 0x7f070369;
    }

    /**
     * Private no-argument constructor with an empty body. Together with final, it leaves no way to
     * create or subclass an instance outside this class.
     */
    private R$drawable() {
    }
}
