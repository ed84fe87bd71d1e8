package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取对象的字段（字段声明在 clazz 上），读不到时为 null
 */
public class FieldHelp {

    public static Object getField(Object object, Class<?> clazz, String fieldName) {
        if (object == null || clazz == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }
}
