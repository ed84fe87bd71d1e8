package com.xm.ark.base.utils;

/**
 * protobuf 的字符串字段不接受 null
 */
public class ProtobufUtils {

    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
