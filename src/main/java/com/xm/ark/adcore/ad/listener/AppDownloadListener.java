package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 穿山甲下载类广告的下载进度；应用不展示下载进度
 */
public class AppDownloadListener implements TTAppDownloadListener {
}
