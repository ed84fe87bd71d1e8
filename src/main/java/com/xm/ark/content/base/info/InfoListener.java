package com.xm.ark.content.base.info;

import com.xm.ark.content.base.ContentListener;

import java.util.List;

/**
 * 信息流的回调：加载成功时给出加载器和可展示的频道
 */
public interface InfoListener extends ContentListener {

    void onLoaded(InfoLoader loader, List<String> channelIds);
}
