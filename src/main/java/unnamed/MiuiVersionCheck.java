/*
 * Reads the MIUI version property through DimenParser.getSystemProperty and tries to turn it into
 * an integer, all inside the constructor.
 */
package unnamed;

/**
 * 读取系统属性 ro.miui.ui.version.name，去掉首字符后按整数解析MIUI版本号。
 */

public class MiuiVersionCheck extends SystemInfoBase {


    /**
     * 系统属性里面的版本号的名字
     */
    private static final String MIUI_SYS_PROP_VERSION_NAME = "ro.miui.ui.version.name";


    public MiuiVersionCheck() {

        String miuiVerStr = DimenParser.getSystemProperty(MIUI_SYS_PROP_VERSION_NAME);

        if (miuiVerStr != null) {
            try {
                // For example, "V12" becomes "12" and parses to 12; a one-character or non-numeric
                // value throws, and the empty catch swallows it.
                Integer.parseInt(miuiVerStr.substring(1));
            } catch (Exception e) {
            }
        }
    }

}
