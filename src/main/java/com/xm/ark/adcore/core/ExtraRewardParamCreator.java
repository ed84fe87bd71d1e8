package com.xm.ark.adcore.core;

import java.util.HashMap;

/**
 * 宿主自定义激励回调的附加数据：收到广告源、广告位、ecpm 等参数，返回要带给服务端的文本
 */
public interface ExtraRewardParamCreator {

    String createParams(HashMap<String, String> params);
}
