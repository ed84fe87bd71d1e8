package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告源类型定义
 */
public interface AdSource2 {

    void setListener(Callback2 listener);

    /**
     * 广告源加载
     *
     * @param loader 广告加载器
     */
    void load(AdLoader loader, Callback2 callback2);

    /**
     * 广告源类型
     *
     * @return 广告源类型
     */
    int getType();

    /**
     * 广告源回调
     */
    interface Callback2 {

        /**
         * 广告加载结果
         *
         * @param result 加载结果
         */
        void onResult(String result);
    }
}
