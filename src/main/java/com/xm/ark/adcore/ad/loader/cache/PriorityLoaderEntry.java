/*
 * Wraps one AdLoader so that sorted pools order loaders by ecpm, highest first, and can print a
 * one-line summary of the loader.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class PriorityLoaderEntry implements Comparable {
    public final AdLoader loader;

    public PriorityLoaderEntry(AdLoader loader) {
        super();
        this.loader = loader;
    }

    // ecpm高的排在前面
    @Override
    public int compareTo(Object other) {
        // Starts at 1, the result kept when this loader's ecpm is lower. For example, ecpm 5.0
        // against 3.0 gives -1, so the 5.0 entry sorts first, while 3.0 against 5.0 keeps 1. Only
        // the same loader instance gives 0. Distinct loaders with equal ecpm are ordered by
        // hashCode, so a sorted set keeps both unless their hash codes match.
        int compare = 1;
        // Because the class uses the raw Comparable type, comparing with any object that is not a
        // PriorityLoaderEntry throws ClassCastException here.
        PriorityLoaderEntry otherEntry = (PriorityLoaderEntry) other;

        AdLoader thisLoader = this.loader;
        AdLoader otherLoader = otherEntry.loader;

        if (thisLoader.getEcpmByProperty() > otherLoader.getEcpmByProperty()) {
            compare = -1;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (thisLoader.getEcpmByProperty() < otherLoader.getEcpmByProperty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (thisLoader == otherLoader) {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
            compare = 0;
        } else {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            compare = Integer.compare(thisLoader.hashCode(), otherLoader.hashCode());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return compare;
    }

    @Override
    public String toString() {
        // Joins the loader's priority, weight, position id, source type and ecpm, each after a
        // decoded label, and ends with a closing brace.
        return StringDecoder.decode("") + this.loader.getPriorityS() + StringDecoder.decode("") + this.loader.getWeightL() + StringDecoder.decode("") + this.loader.getPositionId() + StringDecoder.decode("") + this.loader.getSource().getSourceType() + StringDecoder.decode("") + this.loader.getEcpm() + '}';
    }
}
