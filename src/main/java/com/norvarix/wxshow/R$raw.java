/*
 * Maps raw resource names to int identifiers held as public static final constants, listed
 * alphabetically with ascending values from 2131623936 to 2131623956. The class holds nothing
 * else.
 */
package com.norvarix.wxshow;

public final class R$raw {
   public static final int call_preview = 2131623936;
   public static final int call_swipe = 2131623937;
   public static final int fragment_20 = 2131623938;
   public static final int fragment_30 = 2131623939;
   public static final int guide_finger = 2131623940;
   public static final int guide_font_setting_permission = 2131623941;
   public static final int guide_notification_permission = 2131623942;
   public static final int guide_permission_flow = 2131623943;
   public static final int guide_permission_flow_oppo = 2131623944;
   /**
    * The value skips from 2131623944 to 2131623946 here, so 2131623945 belongs to no field in this
    * table and later values sit one above a simple position count.
    */
   public static final int guide_permission_system_setting = 2131623946;
   public static final int guide_unlock = 2131623947;
   public static final int hw_guide_sys_permission = 2131623948;
   public static final int hw_guide_sys_permission_inner = 2131623949;
   public static final int keep = 2131623950;
   public static final int real_accessbility_dialog = 2131623951;
   public static final int real_downloading = 2131623952;
   public static final int tab_nav = 2131623953;
   public static final int vertex_20 = 2131623954;
   public static final int vertex_30 = 2131623955;
   public static final int zeus_keep_res_live = 2131623956;

   /**
    * A private constructor blocks instantiation.
    */
   private R$raw() {}
}
