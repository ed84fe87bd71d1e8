package com.xm.ark.content.base.video;

/**
 * 视频流的请求参数
 */
public final class VideoParams {
}
