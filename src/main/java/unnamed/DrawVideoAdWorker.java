package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 draw 视频信息流广告，模板视图放入容器
 */
public class DrawVideoAdWorker extends NativeExpressAdWorker {

    public DrawVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionName);
    }
}
