/*
 * Global mutable popup settings: an application context plus drawable and layout resource ids,
 * read and overwritten through public static fields.
 */
package unnamed;

import android.content.Context;

import com.application.page.R;

public class PopupConfig {
    /**
     * context
     */
    public static Context appContext;
    /**
     * 弹层样式
     */
    public static int popupStyle = R.drawable.popup_sf;
    /**
     * 弹框的layout
     */
    public static int popupLayout = R.layout.popup_wp1;
}
