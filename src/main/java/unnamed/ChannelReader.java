/*
 * Resolves the app's channel id and keeps it in a static field, so later calls return at once. The
 * sources are tried in this order: the cached field, an override cache when overrides are enabled,
 * the channel library, and then a scan of the installed APK's zip entries. If all of these fail, a
 * decoded default is used.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.ChannelOverrideUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取应用渠道号
 */
public class ChannelReader {
    private static String channel;
    private static String channelEntryName;
    private static final String defaultChannel = StringDecoder.decode("");

    /**
     * 获取渠道包中的渠道号
     */
    public static String getChannel(Context context) {
        // Once a non-empty channel is stored, every later call returns here without reading
        // anything again.
        if(!TextUtils.isEmpty(channel)){
            return channel;
        }
        if(ChannelOverrideUtils.isOverrideEnabled()){
            // The override value is returned without being stored in channel, so it is looked up
            // again on each call.
            final String channelId = ChannelCache.getCached();
            if(!TextUtils.isEmpty(channelId)){
                return channelId;
            }
        }
        channel = com.xm.ark.channel.library.ChannelReader.getChannel(context);

        if(TextUtils.isEmpty(channel)){
            // channelEntryName stays null only until the first scan, so the APK is opened at most
            // once per process unless two threads reach this point together.
            if (channelEntryName == null) {
                synchronized (ChannelReader.class) {
                    String sourceDir = context.getApplicationInfo().sourceDir;
                    String prefix = StringDecoder.decode("");
                    ZipFile zipfile = null;
                    try {
                        zipfile = new ZipFile(sourceDir);
                        Enumeration<?> entries = zipfile.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = ((ZipEntry) entries.nextElement());
                            String entryName = entry.getName();
                            // Every matching entry overwrites the last one, so when several
                            // entries share the prefix, the last one in zip order wins.
                            if (entryName.startsWith(prefix)) {
                                channelEntryName = entryName;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (zipfile != null) {
                            try {
                                zipfile.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        // An empty string records that the scan was done but found nothing, so the
                        // scan is not repeated.
                        if (channelEntryName == null) {
                            channelEntryName = "";
                        }

                    }
                }
            }

            // With a limit of 2, everything after the first separator, including any later
            // separators, becomes the channel; an empty entry name gives a one-element array and
            // leaves the channel unset.
            String[] split = channelEntryName.split(StringDecoder.decode(""), 2);

            if (split.length >= 2) {
                channel = split[1];
            }
            // Covers both a missing separator and an empty suffix after it.
            if(TextUtils.isEmpty(channel)){
                channel = defaultChannel;
            }
        }
        return channel;

    }

}
