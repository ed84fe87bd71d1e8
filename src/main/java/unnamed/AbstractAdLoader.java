/*
 * Extends the ad core's AdLoader with helpers shared by concrete loaders: Baidu request parameters
 * built from bid-record data, parsing and labelling a bid price, show-failure reporting to either
 * listener interface, and advertiser details copied into the statistics bean. parseEcpm writes the
 * ecpm field that getEcpmLabel later reads, so the label follows the most recent parse, and before
 * any parse the field still holds its sentinel. setAdvertisersEvent depends on the subclass's
 * fetchAdvertiser to supply the object whose fields are read by reflection.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

abstract class AbstractAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one, and here means no bid
     * has been parsed yet; parseEcpm replaces it with -1.0 for an empty bid, -2.0 for an
     * unparsable one, or the price.
     */
    private double ecpm = Double.MIN_VALUE;

    public AbstractAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                            @Nullable IAdListener adListener, AdWorkerParams adWorkerParams, String extraInfo) {
        super(context, source, item, adListener, adWorkerParams, extraInfo);
    }

    /**
     * 获取百度所需要的 RequestParameters.Builder
     *
     * @return builder
     */
    protected RequestParameters.Builder buildRequestParams() {
        RequestParameters.Builder parameters = new RequestParameters.Builder();
        // The map is looked up by positionType and bidding mode and may be null, in which case the
        // builder is returned with no custom extensions.
        ArrayMap<String, String> params = BidRecordManager.getInstance().getBaiduParams(positionType, isBiddingMode2());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (params != null) {
             params.toString();
        }

        if (params != null) {
            // Four entries are copied as custom extensions; a key absent from the map makes
            // ArrayMap.get supply null as the value.
            parameters.addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), params.get(StringDecoder.decode("")));
            // The map's whole string form is stored as the request id in the statistics bean.
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }
        return parameters;
    }

    final boolean isBiddingMode2() {
        // Only a property value of 5 counts as this bidding mode.
        return this.property == 5;
    }

    final String getEcpmLabel() {
        // Three cases: -1.0 (empty bid) gives the first label; the untouched sentinel gives one of
        // two labels depending on bidding mode; any other value, including -2.0 and real prices,
        // gives the last. Exact == works because these values are assigned as literals.
        return this.ecpm == -1.0 ? StringDecoder.decode("") :
                this.ecpm == Double.MIN_VALUE ? (isBiddingMode2() ?
                        StringDecoder.decode("") : StringDecoder.decode("")
                ) : StringDecoder.decode("");
    }

    protected void notifyShowFailed(int errorCode, String errorMsg) {
        // With no listener the failure is dropped; an IAdListener2 receives the code and message
        // in an ErrorInfo, while a plain IAdListener gets the no-argument callback.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 解析出价,结果除以 100;空值为 -1,解析失败为 -2
     *
     * @param bid 待解析的数据
     * @return 解析后的 ecpm
     */
    final double parseEcpm(@Nullable final String bid) {
        // Example: null or "" stores and returns -1.0 without attempting to parse.
        if (bid == null || bid.isEmpty()) {
            this.ecpm = -1.0;
            return this.ecpm;
        }

        try {
            // Example: "250" parses to 250.0 and is divided to 2.5; "abc" throws
            // NumberFormatException, which is caught and stored as -2.0.
            this.ecpm = Double.parseDouble(bid);
            this.ecpm = this.ecpm / 100.0;
        } catch (Exception e) {
            this.ecpm = -2.0;
        }
        return this.ecpm;
    }


    @Override
    protected void setAdvertisersEvent() {
        Object nativeAdsObj = null;
        // Every value starts null, so the setters at the end receive null whenever the fetch
        // throws or returns null.
        String advertisersTitle = null, advertisersDesc = null, advertisersName = null, advertisersPkgName = null, developerName = null, adInfo = null;

        try {
            // Any Throwable from the subclass is swallowed and treated as having no advertiser
            // object.
            nativeAdsObj = fetchAdvertiser();
        } catch (Throwable throwable) {
            StringDecoder.decode("");
        }
        if (nativeAdsObj != null) {
            // Named fields are read from the object by reflection, whatever its concrete class.
            final ReflectUtils clazz = ReflectUtils.reflect(nativeAdsObj);

            final Object advertisersTitleObj = clazz.field(StringDecoder.decode("")).get();
            final Object advertisersDescObj = clazz.field(StringDecoder.decode("")).get();
            final Object advertisersNameObj = clazz.field(StringDecoder.decode("")).get();
            final Object advertisersPkgNameObj = clazz.field(StringDecoder.decode("")).get();
            final Object developerNameObj = clazz.field(StringDecoder.decode("")).get();
            final Object extraObj = clazz.field(StringDecoder.decode("")).get();

            // A field value that is not a String, including null, becomes null.
            advertisersTitle = advertisersTitleObj instanceof String ? (String) advertisersTitleObj : null;
            advertisersDesc = advertisersDescObj instanceof String ? (String) advertisersDescObj : null;
            advertisersName = advertisersNameObj instanceof String ? (String) advertisersNameObj : null;
            advertisersPkgName = advertisersPkgNameObj instanceof String ? (String) advertisersPkgNameObj : null;
            developerName = developerNameObj instanceof String ? (String) developerNameObj : null;
            adInfo = StringDecoder.decode("") + positionId +
                    StringDecoder.decode("") + advertisersTitle +
                    StringDecoder.decode("") + advertisersDesc +
                    StringDecoder.decode("") + advertisersName +
                    StringDecoder.decode("") + advertisersPkgName +
                    StringDecoder.decode("") + developerName +
                    StringDecoder.decode("") + extraObj;
        }
        // These setters run on every call, so earlier values in the bean are overwritten, with
        // null when nothing was found.
        mStatisticsAdBean.setAdAppName(advertisersName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(advertisersPkgName);
        mStatisticsAdBean.setAdDesc(advertisersDesc);
        mStatisticsAdBean.setAdTitle(advertisersTitle);
    }

    /**
     * Subclasses return the object whose fields setAdvertisersEvent reads; returning null or
     * throwing leaves the advertiser statistics null.
     */
    protected abstract Object fetchAdvertiser() throws Throwable;


    /**
     * A null wrapper yields an empty map.
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader wrapper) {
        HashMap<String, Object> map = new HashMap<>();
        if (wrapper != null) {
            // The price is scaled back by 100 and truncated to int, the reverse of parseEcpm's
            // division: 2.5 becomes 250, 2.567 becomes 256.
            map.put(StringDecoder.decode(""), (int) (wrapper.getEcpm() * 100.0));
            // The source type is matched against fixed names in order and mapped to codes 1 to 5
            // or 9.
            final String sourceType = wrapper.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                map.put(StringDecoder.decode(""), 9);
            } else {
                // Any source type matching none of the names, including null, gets code 10.
                map.put(StringDecoder.decode(""), 10);
            }
        }
        return map;
    }

}
