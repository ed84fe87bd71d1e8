package com.obraren.tool.utils;

import android.util.Base64;

final class Base64Encoder {

    private Base64Encoder() {
    }

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
