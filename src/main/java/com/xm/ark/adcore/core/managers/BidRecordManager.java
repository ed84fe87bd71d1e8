/*
 * Keeps one bid record per ad position type in memory and mirrors the whole map as JSON in an MMKV
 * store. The singleton loads the saved map once, at construction. notifyLoaded stores a newer or
 * better bid, and notifyShowed marks the current record as shown. getBaiduParams turns an
 * unexpired record into request parameters and evicts an expired one. Every change calls
 * persistRecords, which serializes and writes the map on a worker thread.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.adcore.ad.loader.config.AdConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.StringHelper;

public class BidRecordManager {
    
    private static final String logTag;
    
    static {
        // recordsKey is declared below this block, but Java allows a simple assignment before the
        // declaration. The constructor reads the key only after this class initializer has run.
        logTag = StringDecoder.decode("");
        StringDecoder.decode("");
        recordsKey = StringDecoder.decode("");
    }
    
    private static final String recordsKey;
    
    @Keep
    static class BidRecordBean {
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        public long requestTime;
        
        
        public BidRecordBean() {
        }
        
        /**
         * The adId argument is stored in adPosId. adPositionId is a separate value.
         */
        public BidRecordBean(String sessionId,
                             String sourceSessionId,
                             String adId,
                             String adPositionId,
                             int positionType,
                             double ecpm,
                             String sourceType,
                             boolean isShowed,
                             long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPositionId = adPositionId;
            this.adPosId = adId;
            this.adPosType = positionType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }
    
    private final MMKV cacheStore;
    
    /**
     * Keys are ad position types. A concurrent map lets the worker-thread serializer iterate while
     * callers update entries, without ConcurrentModificationException.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    
    /**
     * An absent key yields "", which leaves the map empty. Only a parsed, non-empty map is copied
     * in.
     */
    private BidRecordManager() {
        cacheStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        String 
        json 
        = cacheStore.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(json)) {
            StringDecoder.decode("");
            // 存储的键隐藏（空），读到的可能是别的数据：不是竞价记录时从空记录开始
            try {
                Map<Integer, BidRecordBean> map = JSON.parseObject(json, new BidRecordMapType());
                if (map != null && !map.isEmpty()) {
                    bidRecords.putAll(map);
                }
            } catch (RuntimeException e) {
                bidRecords.clear();
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * The JVM's class-initialization lock builds the instance exactly once, on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final BidRecordManager INSTANCE 
        = new BidRecordManager();
    }
    
    public static BidRecordManager getInstance() {
        BidRecordManager manager = InstanceHolder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return manager;
    }
    
    public void notifyLoaded(boolean isFromCache,
                             String sessionId,
                             String sourceSessionId,
                             String adId,
                             String adPositionId,
                             int adPositionType,
                             double ecpm,
                             String sourceType,
                             boolean isShowed,
                             long requestTime) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        
        StringDecoder.decode("");
        // Without both sourceSessionId and adPositionId, the call changes nothing.
        if (sourceSessionId != null && adPositionId != null) {
            BidRecordBean existingBean = bidRecords.get(adPositionType);
            if (existingBean != null) {
                StringDecoder.decode("");
                
                JSON.toJSONString(existingBean);
            }
            
            // The record is replaced when missing, expired, from another session, or lower in
            // ecpm. Example: a fresh same-session record at 12.5 stays for a new 10.0 or 12.5 bid
            // and is replaced by 15.0. sessionId must be non-null whenever an unexpired record
            // exists, since it is compared with equals.
            if (existingBean == null
                    || isExpired(existingBean)
                    || !sessionId.equals(existingBean.sessionId)
                    || existingBean.ecpm < ecpm) {
                // Replacing a record overwrites the whole bean, including isShowed, and resets the
                // expiry clock to the new requestTime.
                bidRecords.put(adPositionType, new BidRecordBean(sessionId,
                        sourceSessionId,
                        adId,
                        adPositionId,
                        adPositionType,
                        ecpm,
                        sourceType,
                        isShowed,
                        requestTime));
                persistRecords();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
    
    /**
     * A record is marked only when sourceSessionId matches the stored one. A record replaced by a
     * newer session is therefore left untouched.
     */
    public void notifyShowed(String sessionId, String sourceSessionId, int adPositionType) {
        StringHelper.touchThreeStrings("", "", "");
        
        BidRecordBean existingBean = bidRecords.get(adPositionType);
        if (existingBean != null && sourceSessionId != null
                && sourceSessionId.equals(existingBean.sourceSessionId)) {
            existingBean.isShowed = true;
            persistRecords();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    /**
     * Returns null when there is no record for the type or the record has expired. An expired
     * record is also removed and persisted. Otherwise the map gets one source-type entry (the last
     * branch covers any unmatched type), a price, a pre-download flag and a shown flag.
     */
    public ArrayMap<String, String> getBaiduParams(int adPositionType, boolean preDownload) {
        ArrayMap<String, String> paramsMap = null;
        BidRecordBean bidRecordBean = bidRecords.get(adPositionType);
        if (bidRecordBean != null) {
            if (!isExpired(bidRecordBean)) {
                paramsMap = new ArrayMap<>();
                if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {
                    paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                // The price is the offset plus ecpm, times 100, truncated toward zero. Example:
                // offset 1.0 and ecpm 12.5 give 13.5 × 100, which becomes "1350".
                paramsMap.put(StringDecoder.decode(""), (int) ((AdConfig.getInstance().getEcpmOffset().doubleValue() + bidRecordBean.ecpm) * 100) + "");
                paramsMap.put(StringDecoder.decode(""), preDownload ? StringDecoder.decode("") : StringDecoder.decode(""));
                paramsMap.put(StringDecoder.decode(""), bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
            } else {
                bidRecords.remove(adPositionType);
                persistRecords();
            }
        }
        
        for (int i = 0;i < 10;i++) {
            
        }
        return paramsMap;
    }
    
    /**
     * A record expires once it is more than 86,400,000 ms (24 h) old, so a record exactly 24 h old
     * still counts. The long suffix keeps the product in long arithmetic.
     */
    private boolean isExpired(BidRecordBean bidRecordBean) {
        boolean expired = System.currentTimeMillis() - bidRecordBean.requestTime > 24 * 60 * 60 * 1000l;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return expired;
    }
    
    /**
     * The snapshot is taken when the task runs, not when it is queued. Each call queues a full
     * rewrite under the same key, so the last task to run decides what is stored.
     */
    private void persistRecords() {
        ThreadUtils.runInGlobalWorkThread(() -> {
            String json = JSON.toJSONString(bidRecords);
            StringDecoder.decode("");
            
            cacheStore.encode(recordsKey, json);
            for (int i = 0;i < 10;i++) {
                
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
