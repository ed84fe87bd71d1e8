/*
 * Keeps one lazily created instance, built on the first getInstance call and reused afterwards;
 * AesProxy fetches it before each operation and only checks that it is non-null.
 */
package com.xm.ark.encode;

public class EncodeSingleton {
    private static EncodeSingleton instance;
    private EncodeSingleton() {
    }
    public static EncodeSingleton getInstance() {
        if (instance == null) {
            instance = new EncodeSingleton();
        }
        EncodeSingleton encodeSingleton = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return encodeSingleton;
    }
}
