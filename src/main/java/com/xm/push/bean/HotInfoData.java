/*
 * Holds a single hot title as an InfoData item. Every other InfoData getter returns null, 0 or
 * false, onImpression does nothing, and onClick only forwards the view to Sensors Analytics click
 * tracking. Callers reading any field other than the hot title must therefore handle nulls and
 * zeros.
 */
package com.xm.push.bean;

import android.view.View;

import androidx.annotation.Keep;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.content.base.ContentType;
import com.xm.ark.content.base.info.InfoData;
import com.xm.ark.content.base.info.InfoType;

import java.util.List;

/**
 * Only the hot title carries data; all other interface fields are fixed defaults.
 */
@Keep
public class HotInfoData implements InfoData {
    @Override
    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    /**
     * Set through setHotTitle and never checked, so it may be null.
     */
    private String hotTitle;

    @Override
    public String toString() {
        // For a title of abc this yields HotInfoData{hotTitle='abc'}, and a null title prints as
        // 'null'.
        StringBuilder sb = new StringBuilder();
        sb.append("HotInfoData");
        sb.append("{");
        sb.append("hotTitle");
        sb.append("=");
        sb.append("'");
        sb.append(hotTitle);
        sb.append("'");
        sb.append("}");
        return sb.toString();
    }

    @Override
    public InfoType getInfoType() {
        // No info type or content type is given, so code that switches on these must allow null.
        return null;
    }

    @Override
    public ContentType getType() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public List<String> getImages() {
        // Both image lists are null rather than empty, so iterating them without a check throws.
        return null;
    }

    @Override
    public List<String> getSmallImages() {
        return null;
    }

    @Override
    public String getHotImage() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getUpdateTime() {
        return null;
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public String getVideoThumbImage() {
        return null;
    }

    @Override
    public long getHotCount() {
        return 0;
    }

    @Override
    public int getVideoPlayCount() {
        return 0;
    }

    @Override
    public boolean isAppDownload() {
        return false;
    }

    @Override
    public String getAppPackageName() {
        return null;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getAppPublisher() {
        return null;
    }

    @Override
    public String getAppPermissionUrl() {
        return null;
    }

    @Override
    public String getAppPrivacyUrl() {
        return null;
    }

    @Override
    public String getAppBrandName() {
        return null;
    }

    /**
     * Impressions are not recorded for this item.
     */
    @Override
    public void onImpression(View view) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only reports the click to Sensors Analytics and takes no other action.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
