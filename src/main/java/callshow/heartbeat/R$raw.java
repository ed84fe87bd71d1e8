/*
 * Holds seven named int compile-time constants, rising strictly from 2131623941 to 2131623956 with
 * gaps, and a private constructor, so the class serves only as a namespace.
 */
package callshow.heartbeat;

public final class R$raw {
    public static final int guide_font_setting_permission = 2131623941;
    public static final int guide_notification_permission = 2131623942;
    public static final int guide_permission_flow = 2131623943;
    public static final int guide_permission_flow_oppo = 2131623944;
    public static final int guide_permission_system_setting = 2131623946;
    public static final int keep = 2131623950;
    public static final int zeus_keep_res_live = 2131623956;

    private R$raw() {
    }
}
