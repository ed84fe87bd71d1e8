package callshow.common.util;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp 转 px
     *
     * @param dpValue dp 值
     * @return int px
     */
    public static int dp(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp(int dpValue) {
        return dp((float) dpValue);
    }

    /**
     * px 转 dp
     *
     * @param pxValue px 值
     * @return float dp
     */
    public static float pxToDp(int pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
