/*
 * Holds two strings set by the constructor and exposed through getters; the "" field defaults are
 * overwritten, so null arguments stay null.
 */
package unnamed;

import android.os.Build;

/**
 * 字符串对
 */
public class StringPair {
    private String first = "";
    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        String value = second;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getFirst() {
        String value = first;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }
}
