/*
 * Identifies the device's ROM family and caches the result in two static fields. isRom runs
 * detection on its first call: the first system property key that reads non-empty picks its brand
 * tag; otherwise Build.DISPLAY is searched for a keyword, and finally the upper-cased manufacturer
 * is used. The brand helpers compare a tag against that cached name, while getRomDisplayName
 * returns the raw value that decided it.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {

    public static final String brandTag1 = StringDecoder.decode("");
    public static final String brandTag2 = StringDecoder.decode("");
    public static final String brandTag3 = StringDecoder.decode("");
    public static final String brandTag4 = StringDecoder.decode("");
    public static final String brandTag5 = StringDecoder.decode("");
    public static final String displayKeyword = StringDecoder.decode("Y3t1Bg==");

    private static final String propKey1;
    private static final String propKey2;
    private static final String propKey3;
    private static final String propKey4;
    private static final String propKey5;
    /**
     * Null until the first isRom call; afterwards it holds the chosen tag and is not recomputed.
     */
    private static String romName;
    /**
     * The property value, or Build.DISPLAY, that decided romName, set in the same pass.
     */
    private static String romProperty;

    static {
        StringDecoder.decode("");
        propKey1 = StringDecoder.decode("");
        propKey2 = StringDecoder.decode("");
        propKey3 = StringDecoder.decode("");
        propKey4 = StringDecoder.decode("");
        propKey5 = StringDecoder.decode("");
    }

    public static boolean isBrand5() {
        return isRom(brandTag5);
    }

    public static boolean isBrand1() {
        return isRom(brandTag1);
    }

    /**
     * True only when the detected property value equals a fixed string and the API level is at
     * least 26 (Android 8.0); isAndroidQ below uses level 29 (Android 10).
     */
    public static boolean isAndroidO() {
        return StringDecoder.decode("").equals(getRomDisplayName()) && Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAndroidQ() {
        return StringDecoder.decode("").equals(getRomDisplayName()) && Build.VERSION.SDK_INT >= 29;
    }

    /**
     * Reads the manufacturer directly, independent of the cached detection.
     */
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrand2() {
        return isRom(brandTag2);
    }

    public static boolean isBrand3() {
        return isRom(brandTag3);
    }

    public static boolean isBrand4() {
        return isRom(brandTag4);
    }

    public static boolean isRom(String expectedTag) {
        // Once romName is set, later calls only compare against it.
        if (romName != null) {
            return romName.equals(expectedTag);
        }

        // Keys are tried in the order 1, 2, 3, 5, 4, so when several are present the earlier one
        // wins; each test also stores the value read in romProperty.
        if (!TextUtils.isEmpty(romProperty = readSystemProperty(propKey1))) {
            romName = brandTag1;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(propKey2))) {
            romName = brandTag2;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(propKey3))) {
            romName = brandTag3;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(propKey5))) {
            romName = brandTag5;
        } else if (!TextUtils.isEmpty(romProperty = readSystemProperty(propKey4))) {
            romName = brandTag4;
        } else {
            // No property answered. DISPLAY is upper-cased before the search, so the keyword
            // matches only in its upper-case form.
            romProperty = Build.DISPLAY;
            if (romProperty.toUpperCase().contains(displayKeyword)) {
                romName = displayKeyword;
            } else {
                romProperty = StringDecoder.decode("");
                // The tag becomes the upper-cased manufacturer, so isRom then compares the
                // expected tag against that name.
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return romName.equals(expectedTag);
    }

    public static String getRomDisplayName() {
        if (romProperty == null) {
            // Runs detection with a dummy tag only to fill romProperty; the boolean result is
            // dropped.
            isRom("");
        }
        return romProperty;
    }

    // Runs a command with the given property name and returns the first line of its output.
    public static String readSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // The command is a decoded prefix followed by the property name; only the first output
            // line is read, and null comes back if exec or reading throws.
            Process p = Runtime.getRuntime().exec(StringDecoder.decode("VlFMQEJcRxY=") + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // readLine gives null when the process prints nothing, which isRom treats as empty
            // through TextUtils.isEmpty.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
}
