package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 文本的缩进排版（调试日志用）
 */
public class JSONUtils {

    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
            return new JSONObject(trimmed).toString(4);
        } catch (JSONException e) {
            return json;
        }
    }
}
