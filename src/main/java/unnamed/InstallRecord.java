package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * 点击后等待安装的应用：包名、点击时间与广告的上报内容；一天内没有装上就不再等
 */
public class InstallRecord {

    private static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(1);

    private String packageName;

    private long createTime;

    private String adJson;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAdJson() {
        return adJson;
    }

    public void setAdJson(String adJson) {
        this.adJson = adJson;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - createTime > EXPIRE_MILLIS;
    }
}
