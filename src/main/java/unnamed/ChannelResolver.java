/*
 * Resolves the app's channel name and numeric channel id, caching each in a static field after the
 * first lookup. Each getter tries these sources in order: the cached value, then a ChannelCache
 * value in debug mode, then ChannelReader, then a scan of the APK's zip entries, then a fallback.
 * scanApkEntries records the name of a matching entry, and getChannel takes the channel from the
 * text after a separator in that name. The default channel name comes from the provider once, when
 * the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ChannelReader;
import com.obraren.tool.router.ProviderManager;
import com.obraren.tool.utils.AppUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道信息解析处理
 */
public class ChannelResolver {
    /**
     * Kept as a string and parsed again on every getChannelId call.
     */
    private static String channelId;
    private static String channelName;
    /**
     * Null until a scan runs, then the last matching entry name, or "" if nothing matched or the
     * scan failed.
     */
    private static String apkEntryName;
    private static String defaultChannel;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Read once at class load; getChannel uses it when neither the reader nor the APK entry
        // yields a name.
        defaultChannel = ProviderManager.getInstance().getDdProvider().getDefaultChannel();
    }

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            String cachedChannel = channelName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return cachedChannel;
        }
        // A debug-mode value is returned without being stored in channelName, so ChannelCache is
        // asked again on each call.
        if (AppUtils.isDebugMode()) {
            String debugChannel = ChannelCache.getCachedChannel();
            if (!TextUtils.isEmpty(debugChannel)) {
                if (0x4000000L > ValueUtils.getLong("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return debugChannel;
            }
        }
        channelName = ChannelReader.getChannel(context);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelName)) {
            // After the scan apkEntryName is non-null (at least ""), so the split below cannot hit
            // a null reference; a later call with an empty channel does not scan again.
            if (apkEntryName == null) {
                scanApkEntries(context);
            }
            // The limit of 2 splits only at the first separator, so everything after it becomes
            // the channel; with separator S, "xSySz" yields ["x", "ySz"] and the channel "ySz".
            String[] split = apkEntryName.split(StringDecoder.decode(""), 2);
            if (split.length >= 2) {
                channelName = split[1];
            }
            if (TextUtils.isEmpty(channelName)) {
                // Covers an entry with no separator, a separator at the very end, and no matching
                // entry at all.
                channelName = defaultChannel;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        String resolvedChannel = channelName;
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resolvedChannel;
    }

    /**
     * 扫描APK包带的渠道信息
     */
    private synchronized static void scanApkEntries(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkFile != null) {
                    apkFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Placed in finally, so it also runs after an IOException while opening or reading the
            // APK.
            if (apkEntryName == null) {
                // 防止空指针异常
                apkEntryName = "";
            }
        }
    }

    /**
     * Each path ends in Integer.parseInt, which throws NumberFormatException for a non-numeric id.
     */
    public static int getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelId)) {
            int parseInt = Integer.parseInt(channelId);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return parseInt;
        }
        if (AppUtils.isDebugMode()) {
            String debugChannelId = ChannelCache.getCachedChannelId();
            if (!TextUtils.isEmpty(debugChannelId)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int parseInt = Integer.parseInt(debugChannelId);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return parseInt;
            }
        }
        channelId = ChannelReader.getExtraValue(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelId)) {
            scanApkEntries(context);
            if (TextUtils.isEmpty(channelId)) {
                // The fallback is stored in channelId, so later calls return it from the cache
                // branch.
                channelId = StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        int parseInt = Integer.parseInt(channelId);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return parseInt;
    }
}
