package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class AdPackageRecord {
    public final StatisticsAdBean adBean;
    private final String packageName;
    private final long createTime;
    private AdPackageRecord(StatisticsAdBean adBean, long timestamp) {
        this.createTime = timestamp;
        this.packageName = adBean.getAdAppPackageName();
        this.adBean = adBean;
    }

    public static AdPackageRecord create(StatisticsAdBean adBean) {
        if (adBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        if (TextUtils.isEmpty(adBean.getAdAppPackageName())) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        AdPackageRecord record = new AdPackageRecord(adBean, System.currentTimeMillis());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return record;
    }

    public String getPackageName() {
        String name = packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    public long getCreateTime() {
        long time = createTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return time;
    }
}
