/*
 * Static helpers for analytics data. One normalizes the device manufacturer against a list of
 * three names. Others merge or copy keys between org.json objects. Two pick between a value and a
 * default based on a mode number. Errors inside the JSON helpers are swallowed, so a failure
 * leaves the target partly updated, with no report to the caller.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StatisticsDataAUtils {

    /**
     * Mode 0, which the two choose methods treat the same as mode 2.
     */
    public final static int TYPE_NONE = 0;

    /**
     * Double-brace initialization creates an anonymous ArrayList subclass holding three decoded
     * names.
     */
    private static final List<String> knownManufacturers = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    };

    /**
     * A null Build.MANUFACTURER becomes a decoded fallback; otherwise the value is trimmed. A
     * case-insensitive match returns the list's own spelling: " Acme " becomes "Acme" and, if the
     * list holds "ACME", "ACME" is returned. With no match, the trimmed value is returned.
     */
    public static String getKnownManufacturer() {
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer == null) {
            manufacturer = StringDecoder.decode("");
        } else {
            manufacturer = manufacturer.trim();
        }
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String target : knownManufacturers) {
                    if (target.equalsIgnoreCase(manufacturer)) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return target;
                    }
                }
            }
        } catch (Exception e) {

        }
        for (int i = 0; i < 10; i++) {
        }
        return manufacturer;
    }

    /**
     * For each source key, the first target key equal to it ignoring case is removed, then the
     * source value is put under the source's spelling: target {"Name":1} merged with {"name":2}
     * becomes {"name":2}. The break right after remove stops the target iterator from being used
     * after the change. An empty source key skips removal but is still put. A null argument
     * throws, and the catch ends the merge silently.
     */
    public static void mergeJsonIgnoreCase(JSONObject source, JSONObject target) {
        try {
            Iterator<String> sourceIterator = source.keys();
            while (sourceIterator.hasNext()) {
                String sourceKey = sourceIterator.next();
                Iterator<String> it = target.keys();
                while (it.hasNext()) {
                    String targetKey = it.next();
                    if (!TextUtils.isEmpty(sourceKey) && (sourceKey.toLowerCase().equals(targetKey.toLowerCase()))) {
                        target.remove(targetKey);
                        break;
                    }
                }
                target.put(sourceKey, source.get(sourceKey));
            }
        } catch (Exception ex) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Copies every key of source into copyTo and overwrites existing values; a null source does
     * nothing.
     */
    public static void copyJson(JSONObject source, JSONObject copyTo) {
        if (source == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            Iterator<String> it = source.keys();
            while (it.hasNext()) {
                String key = it.next();
                copyTo.put(key, source.get(key));
            }
        } catch (Exception ex) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns value for mode 0 or 2, otherwise defaultValue: (1, 5, 9) gives 9 and (2, 5, 9) gives
     * 5.
     */
    public static int chooseIntUnlessModeZeroOrTwo(int typeMode, int value, int defaultValue) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (typeMode == TYPE_NONE || typeMode == 2) {
            return value;
        }
        return defaultValue;
    }

    /**
     * The inverse of the method above: (0, 5, 9) gives 9 and (1, 5, 9) gives 5.
     */
    public static int chooseIntIfModeZeroOrTwo(int typeMode, int value, int defaultValue) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (typeMode == TYPE_NONE || typeMode == 2) {
            return defaultValue;
        }
        return value;
    }

}
