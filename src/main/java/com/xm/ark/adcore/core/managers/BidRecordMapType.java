/*
 * Carries the full generic type so fastjson can rebuild saved records with Integer keys and
 * BidRecordBean values.
 */
package com.xm.ark.adcore.core.managers;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class BidRecordMapType
        extends TypeReference<Map<Integer, BidRecordManager.BidRecordBean>> {
}
