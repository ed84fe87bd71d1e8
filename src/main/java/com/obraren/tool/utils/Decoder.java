package com.obraren.tool.utils;

import android.util.Base64;

final class Decoder {

    private Decoder() {
    }

    static final class Base64Decoder {

        byte[] decode(String text) {
            return Base64.decode(text, Base64.NO_WRAP);
        }
    }
}
