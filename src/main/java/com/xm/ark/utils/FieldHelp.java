package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    /**
     * 读取对象在指定类中声明的字段
     *
     * @param target    对象
     * @param declaring 声明该字段的类（对象的类或其父类）
     * @param name      字段名
     * @return 字段值
     * @throws NoSuchFieldException   没有这个字段
     * @throws IllegalAccessException 无法访问
     */
    public static Object getField(Object target, Class<?> declaring, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
