package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ROM permission config (a JSON file): its ROM entries, the first that matches the device
 * wins.
 */
public class PermissionConfig {

    private List<MatchItem> match_items = new ArrayList<>();

    public List<MatchItem> getMatch_items() {
        return match_items;
    }
}
