package com.xm.ark.content.base.info;

import android.view.View;

import com.xm.ark.content.base.ContentType;

import java.util.List;

/**
 * 信息流的一条数据
 */
public interface InfoData {

    String getHotTitle();

    InfoType getInfoType();

    ContentType getType();

    String getTitle();

    List<String> getImages();

    List<String> getSmallImages();

    String getHotImage();

    String getLabel();

    int getCommentCount();

    String getUpdateTime();

    String getAuthor();

    int getVideoDuration();

    String getVideoThumbImage();

    long getHotCount();

    int getVideoPlayCount();

    boolean isAppDownload();

    String getAppPackageName();

    String getAppVersion();

    String getAppPublisher();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppBrandName();

    void onImpression(View view);

    void onClick(View view);
}
