/*
 * Applies the ad worker's cache-fill modes to loaded ad loaders. A loader is cached and counted as
 * a success unless it is a bidding or multilevel loader whose eCPM does not exceed the active
 * mode's limit. The constructor tags the group by that mode, and isEcpmQualified is the one limit
 * test shared by caching, success counting and loader linking. The strategy never reports itself
 * available, never shares the cache pool and shows nothing.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringHelper;

/**
 * 按缓存填充模式处理广告加载结果的策略
 */
public class AdCacheStrategy extends AdBiddingController {



    public AdCacheStrategy(AdLoadRequest adLoadRequest) {
        super(adLoadRequest);
        // 分组标记由模式前缀、vAdPosId、请求信息、优先级和模式名组成
        String prefix = StringDecoder.decode("");
        // The first matching mode wins. Only the high-eCPM pool mode also replaces the prefix, and
        // with no matching mode the mode part stays empty.
        String mode;
        if (adWorker.isPushCacheMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            mode = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            mode = "";
        }
        groupTag =
        StringHelper.newBuilder(prefix)
            .append(StringDecoder.decode(""))
            .append(vAdPosId)
            .append(StringDecoder.decode(""))
            .append(adLoadRequest.getPositionId())
            .append(StringDecoder.decode(""))
            .append(priority)
            .append(StringDecoder.decode(""))
            .append(mode)
            .append(StringDecoder.decode(""))
            .toString();
    }

    /**
     * Returns true only for a non-null loader in bidding or multilevel mode, so callers using &&
     * never pass null on to isEcpmQualified.
     */
    private boolean isBiddingOrMultilevelLoader(AdLoader adLoader){
        boolean result = false;
        if (adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode())){
            result = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
    /**
     * Returns true when the eCPM is at or below the active mode's limit, and false in every other
     * mode. The high-eCPM branch is tested first, so it wins if both fill modes are on.
     */
    private boolean isEcpmQualified(AdLoader adLoader){
        double ecpm = adLoader.getEcpm();
        StringDecoder.decode("");
        boolean result = false;
        if (adWorker.isFillHighEcpmMode()){//高ecpm填充
            // A missing lowest eCPM gives a limit of 0. A limit of 5.0 passes an eCPM of 5.0 and
            // rejects 5.1.
            double limitEcpm = 0;
            if (adWorker.getLowestEcmp() != null){
                limitEcpm = adWorker.getLowestEcmp().doubleValue();
            }
            StringDecoder.decode("");
            if (ecpm <= limitEcpm){
                result = true;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        if (adWorker.isFillHighEcpmPoolMode()){//高ecpm缓冲池填充
            Double limitEcpm = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            String mapKey = cacheKey + StringDecoder.decode("") + limitEcpm;
            // This check is strict, and a null limit rejects every loader: a limit of 5.0 rejects
            // 5.0 and passes 4.9.
            if (limitEcpm != null && ecpm < limitEcpm){
                result = true;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
    /**
     * Always false, so this strategy never reports a ready ad.
     */
    @Override
    public boolean isAvailable() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void cacheLoader(String cacheKey, AdLoader adLoader) {
        StringDecoder.decode("");
        // Loaders within the limit stay out of the cache, and every other loader goes to the
        // worker under the given key.
        if (isBiddingOrMultilevelLoader(adLoader) && isEcpmQualified(adLoader)){
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpm();
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        adWorker.autoPutCache(cacheKey, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void linkLoaders(AdLoader preAdLoader, AdLoader adLoader) {
        preAdLoader.getEcpm();
        StringDecoder.decode("");
        // A loader within the limit is only detached and logged. Any other loader is detached,
        // cached under this strategy's key and put back at the head. When neither high-eCPM mode
        // is on, that covers every loader.
        if (isEcpmQualified(preAdLoader)) {
            if (adWorker.isFillHighEcpmMode()) {//高ecpm填充
                StringDecoder.decode("");
                debugLog.append(StringDecoder.decode(""));
            } else if (adWorker.isFillHighEcpmPoolMode()) {//高ecpm缓冲池填充
                StringHelper.concat("", "",
                        "");
                debugLog.append(StringDecoder.decode(""));
            }
            logAndDetach(preAdLoader, true);
        } else {
            debugLog.append(StringDecoder.decode(""));
            logAndDetach(preAdLoader, true);
            String cacheKey = this.cacheKey;
            cacheLoader(cacheKey, preAdLoader);
            addLoaderToHead(preAdLoader);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The body has no effect, so calling it shows no ad.
     */
    @Override
    public void showAd(Activity activity, int adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Always false, so loaders are never offered to a shared cache pool.
     */
    @Override
    protected boolean tryShareCachePool(AdLoader adLoader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    protected void recordLoadedSuccess(AdLoader adLoader) {
        StringDecoder.decode("");
        // Uses the same test as cacheLoader, so a loader kept out of the cache is also not counted
        // as a success for adCode.
        if (isBiddingOrMultilevelLoader(adLoader) && isEcpmQualified(adLoader)){
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            adLoader.getEcpm();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        adWorker.addAdLoadedSuccessCount(adCode);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
