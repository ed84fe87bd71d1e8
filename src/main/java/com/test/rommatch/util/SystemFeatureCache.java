/*
 * Caches the number of system features from the package manager on the first call with a non-null
 * context; a result of 0 is queried again.
 */
package com.test.rommatch.util;

import android.content.Context;

public class SystemFeatureCache {
    private static int featureCount;
    public static int getFeatureCount(Context context) {
        if (featureCount == 0 && context != null) {
            featureCount = context.getPackageManager().getSystemAvailableFeatures().length;
        }
        return featureCount;
    }
}
