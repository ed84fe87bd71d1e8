/*
 * Keeps one device identifier per key in a text file on external storage. The first call scans the
 * file for a line starting with the key; if that yields nothing, it asks Machine for the device id
 * and appends a key-separator-id line. The result is cached in a static field, so later calls
 * never touch the file. File errors are swallowed, so the id is still returned even when it could
 * not be saved.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AndroidIdUtils {
    /**
     * Joins key and id in each stored line; String.split treats it as a regular expression.
     */
    private static final String idSpliterator = StringDecoder.decode("");
    private static volatile String sId = null;

    private static String filePath = null;

    public static String getAndroidId(Context context, String key) {
        // Built lazily outside the lock; concurrent first calls compute the same path, so a race
        // only repeats the work.
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }
        // Double-checked locking: sId is volatile, so a value set inside the lock is visible to
        // threads that skip the lock. Once set, it is returned for any key, even a different one.
        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            // startsWith also matches keys that merely extend this key, and the
                            // loop does not stop, so the last matching line that has a value wins.
                            if (line.startsWith(key)) {
                                String[] split = line.split(idSpliterator);
                                if (split.length >= 2) {
                                    sId = split[1];
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // If Machine returns null, the text null is written and sId stays null, so the
                    // next call tries again.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true))) {
                            // The line break goes first so the record cannot be glued onto a
                            // previous line that lacks one.
                            bufferedWriter.newLine();
                            bufferedWriter.write(key + idSpliterator + sId);
                            bufferedWriter.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return sId;
    }
}
