package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One ROM entry of the permission config: the device properties it matches, the permissions to
 * turn on there and all the permissions the guide lists there.
 */
public class MatchItem {

    private List<FeatureItem> feature_items = new ArrayList<>();
    private List<Integer> permissions = new ArrayList<>();
    private List<Integer> allpermissions = new ArrayList<>();

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
