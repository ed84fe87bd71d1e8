package com.obraren.tool.utils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RootDetector {
    private static boolean rootFlag;
    private static boolean initialized;
    public static String sharedString = "";

    public static boolean isRooted() {
        boolean inner = rootFlag;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return inner;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void checkRoot(boolean hasRoot) {
        if (!hasRoot) {
            try {
                Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
                InputStreamReader ir = new InputStreamReader(process.getInputStream());
                BufferedReader in = new BufferedReader(ir);
                hasRoot = StringDecoder.decode("").equals(in.readLine());
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            } catch (Exception e) {
                e.printStackTrace();
                long g = 1L << 26;
                if (g > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }


        rootFlag = hasRoot;
        initialized = true;


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }


}
