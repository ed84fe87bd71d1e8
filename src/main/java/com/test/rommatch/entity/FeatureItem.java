package com.test.rommatch.entity;

/**
 * One device property that a ROM entry of the permission config matches: which property (key),
 * how it is compared (condition) and with what (value).
 */
public class FeatureItem {

    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
