/*
 * Holds integer identifiers for animation resources, so code can pass them to resource-loading
 * calls instead of looking resources up by name at run time. Each value packs three fields in the
 * Android resource layout 0xPPTTEEEE. These are the package byte 7f, the type byte 01 shared by
 * every entry here, and a four-hex-digit entry index. The names are in alphabetical order, and the
 * indices rise along with them. Each field is a static final int literal, so it is a compile-time
 * constant that javac copies into calling classes. Changing a value here therefore has no effect
 * on already-compiled callers until they are rebuilt.
 */
package com.obraren.wallpapersdk;

/**
 * Declared final with only static members, so it serves purely as a namespace for the constants
 * and cannot be extended.
 */
public final class R$anim {
    /**
     * Worked decode: 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, which makes
     * this the first entry of the anim table.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Indices need not be consecutive: the entry just above ends at 0x0b while this one is 0x0e.
     * No code should compute an identifier by adding an offset to a neighbouring one.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000e;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000f;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010010;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010012;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010013;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010014;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010015;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010016;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010017;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010018;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010019;
    public static final int bullet_bottom_dialog_enter = 0x7f01001a;
    public static final int bullet_bottom_dialog_exit = 0x7f01001b;
    public static final int cj_pay_activity_add_in_animation = 0x7f01001c;
    public static final int cj_pay_activity_fade_in_animation = 0x7f01001d;
    public static final int cj_pay_activity_fade_out_animation = 0x7f01001e;
    public static final int cj_pay_activity_remove_out_animation = 0x7f01001f;
    /**
     * This and the other entries named as interpolators carry the same type byte 01 as the
     * animations. They resolve from the same table and are told apart only by their entry index.
     */
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010020;
    public static final int cj_pay_fragment_down_out_animation = 0x7f010021;
    public static final int cj_pay_fragment_up_in_animation = 0x7f010022;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010023;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010024;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010025;
    public static final int cj_pay_slide_right_in = 0x7f010026;
    public static final int decelerate_factor_interpolator = 0x7f010027;
    public static final int decelerate_low_factor_interpolator = 0x7f010028;
    public static final int design_bottom_sheet_slide_in = 0x7f010029;
    public static final int design_bottom_sheet_slide_out = 0x7f01002a;
    public static final int design_snackbar_in = 0x7f01002b;
    public static final int design_snackbar_out = 0x7f01002c;
    public static final int ec_alpha_in = 0x7f01002d;
    public static final int ec_alpha_out = 0x7f01002e;
    public static final int ec_base_enter = 0x7f01002f;
    public static final int ec_base_exit = 0x7f010030;
    public static final int ec_bottom_in = 0x7f010031;
    public static final int ec_bottom_out = 0x7f010032;
    public static final int ec_commerce_activity_in = 0x7f010033;
    public static final int ec_commerce_activity_out = 0x7f010034;
    public static final int ec_commerce_pre_out = 0x7f010035;
    public static final int ec_pop_bottom_in = 0x7f010036;
    public static final int ec_pop_bottom_out = 0x7f010037;
    public static final int ec_pop_slide_in = 0x7f010038;
    public static final int ec_pop_slide_out = 0x7f010039;
    public static final int ec_slide_in = 0x7f01003a;
    public static final int ec_slide_out = 0x7f01003b;
    public static final int ec_zoom_in = 0x7f01003c;
    public static final int ec_zoom_out = 0x7f01003d;
    /**
     * Entries with the same suffix but different prefixes, such as this one and abc_fade_in, are
     * separate resources with distinct identifiers (index 0x3e against 0x00).
     */
    public static final int fade_in = 0x7f01003e;
    public static final int fade_out = 0x7f01003f;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010041;
    public static final int grow_from_bottom = 0x7f010042;
    public static final int grow_from_bottomleft_to_topright = 0x7f010043;
    public static final int grow_from_bottomright_to_topleft = 0x7f010044;
    public static final int grow_from_top = 0x7f010045;
    public static final int grow_from_topleft_to_bottomright = 0x7f010046;
    public static final int grow_from_topright_to_bottomleft = 0x7f010047;
    public static final int lockersdk_alpha_in = 0x7f010048;
    public static final int lockersdk_alpha_out = 0x7f010049;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01004a;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f01004b;
    public static final int mtrl_card_lowers_interpolator = 0x7f01004c;
    /**
     * Each field is a constant expression, so it can serve directly as a case label in a switch
     * over an int. Since the values here rise strictly from first to last, no two fields collide,
     * and a switch listing several of them compiles without a duplicate-case error.
     */
    public static final int sceneadsdk_ad_bg_anim = 0x7f010051;
    public static final int sceneadsdk_double_btn_tag_anim = 0x7f010052;
    public static final int sceneadsdk_fade_out_anim = 0x7f010053;
    public static final int sceneadsdk_gift_anim_bg = 0x7f010054;
    public static final int sceneadsdk_gift_anim_big_coin = 0x7f010055;
    public static final int sceneadsdk_gift_anim_gift = 0x7f010056;
    public static final int sceneadsdk_gift_anim_left_top_coin = 0x7f010057;
    public static final int sceneadsdk_gift_anim_right_top_coin = 0x7f010058;
    public static final int sceneadsdk_loading_dialog_anim = 0x7f010059;
    public static final int sceneadsdk_toast_anim = 0x7f01005a;
    public static final int shopping_popup_fade_in = 0x7f01005b;
    public static final int shopping_popup_fade_out = 0x7f01005c;
    public static final int shrink_from_bottom = 0x7f01005d;
    public static final int shrink_from_bottomleft_to_topright = 0x7f01005e;
    public static final int shrink_from_bottomright_to_topleft = 0x7f01005f;
    public static final int shrink_from_top = 0x7f010060;
    public static final int shrink_from_topleft_to_bottomright = 0x7f010061;
    public static final int shrink_from_topright_to_bottomleft = 0x7f010062;
    public static final int slide_right_in = 0x7f010063;
    public static final int slide_up = 0x7f010064;
    public static final int ttlive_alpha_in = 0x7f010065;
    public static final int ttlive_alpha_out = 0x7f010066;
    public static final int ttlive_dialog_popup_enter = 0x7f010067;
    public static final int ttlive_dialog_popup_exit = 0x7f010068;
    public static final int ttlive_popup_enter = 0x7f010069;
    public static final int ttlive_popup_exit = 0x7f01006a;
    public static final int ttlive_slide_in_bottom = 0x7f01006b;
    public static final int ttlive_slide_in_bottom_fast = 0x7f01006c;
    public static final int ttlive_slide_in_bottom_normal = 0x7f01006d;
    public static final int ttlive_slide_in_left = 0x7f01006e;
    public static final int ttlive_slide_in_right = 0x7f01006f;
    public static final int ttlive_slide_in_top = 0x7f010070;
    public static final int ttlive_slide_out_bottom = 0x7f010071;
    public static final int ttlive_slide_out_bottom_fast = 0x7f010072;
    public static final int ttlive_slide_out_bottom_normal = 0x7f010073;
    public static final int ttlive_slide_out_left = 0x7f010074;
    public static final int ttlive_slide_out_right = 0x7f010075;
    /**
     * This is the last and highest entry, with index 0x0076, or 118 in decimal. Every identifier
     * in this class therefore falls between 0x7f010000 and 0x7f010076 inclusive.
     */
    public static final int ttlive_slide_out_top = 0x7f010076;

    /**
     * Private so that no instance can be created; callers only read the static fields, which need
     * no object.
     */
    private R$anim() {
    }
}
