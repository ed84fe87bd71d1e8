package com.xm.ark.adcore.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注取值为广告位类型（{@link AdSourceType#getType()}）的 int
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
