package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 服务端下发的压缩串：Base64 编码的 gzip 数据，还原为文本；不是这种数据时原样返回
 */
public class CompressorUtils {

    public static String decompress(String compressed) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(compressed, Base64.DEFAULT)));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return compressed;
        }
    }
}
