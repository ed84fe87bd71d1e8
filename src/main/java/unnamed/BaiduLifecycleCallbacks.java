package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xm.ark.content.base.model.constants.StatEvent;
import com.xm.ark.content.base.model.constants.StatKey;
import com.xm.ark.content.base.network.stat.ContentStatistics;

/**
 * 百度内容的详情页是百度 SDK 自己的 Activity：统计它的每次展示和展示时长
 */
public final class BaiduLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private long resumedAt;

    private static boolean isBaiduPage(Activity activity) {
        return activity.getClass().getName().startsWith(CpuAdView.class.getPackage().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isBaiduPage(activity)) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isBaiduPage(activity) && resumedAt > 0) {
            ContentStatistics.newRequest(StatEvent.CONTENT_DETAIL_SHOW)
                    .put(StatKey.SHOW_DURATION, SystemClock.elapsedRealtime() - resumedAt)
                    .request23();
            resumedAt = 0;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
