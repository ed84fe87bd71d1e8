package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCounter implements AdSource2 {
    private static final String logTag = StringDecoder.decode("");
    private static final String countKey;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    private int count;

    static {
        StringDecoder.decode("");
        countKey = StringDecoder.decode("");
    }

    public ShowCounter() {
        this.count = this.store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 10030;
    }
    @Override
    public void load(AdLoader adLoader, AdSource2.Callback2 callback) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void setListener(AdSource2.Callback2 callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            // only count within the first day after attribution
            if (System.currentTimeMillis() - attributionTime > 24 * 3600 * 1000L) {
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }
        this.lock.writeLock().lock();
        try {
            this.count++;
            StringDecoder.decode("");
            String firstIn = String.valueOf(this.count);
            callback.onResult(firstIn);
            this.store.encode(countKey, this.count);
        } catch (Throwable e) {
            this.lock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        this.lock.writeLock().unlock();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
