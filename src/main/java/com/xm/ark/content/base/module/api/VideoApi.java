package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 视频流
 */
public interface VideoApi {

    void loadVideo(Activity activity, VideoParams params, ContentConfig config);
}
