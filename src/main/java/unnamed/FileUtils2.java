/*
 * Static file helpers for three jobs: deleting a path recursively, resolving a local path from a
 * Uri, and finding a cache directory under external storage. The cache directory is kept in the
 * shared static cacheDir, and getCacheDirPath creates or re-creates it on demand. The other two
 * methods are independent of that state and of each other.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.quavafen.callshow.StringDecoder;

import java.io.File;

/**
 * <p>
 * 文件操作的工具方法
 */
public class FileUtils2 {

    /**
     * Shared cache directory. It stays null until getCacheDirPath first runs, and any caller can
     * replace it because it is public.
     */
    public static File cacheDir = null;
    /**
     * Folder name created under the external storage root when getCacheDirPath has to build the
     * directory.
     */
    private static final String cacheDirName = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * 递归删除指定路径下的文件
     *
     * @param path
     * @return
     */
    public static boolean deleteRecursive(String path) {
        File file = new File(path);
        boolean rtn = false;

        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();

                // Children are deleted first, and the loop stops at the first child that fails.
                for (File tempFile : files) {
                    rtn = deleteRecursive(tempFile.getAbsolutePath());
                    if (!rtn) {
                        break;
                    }
                }
            }
            // The result is this path's own delete. After a child failure the directory is still
            // non-empty, so this delete normally fails too and false travels up the recursion.
            rtn = file.delete();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A path that does not exist returns false, because rtn keeps its initial value.
        return rtn;
    }

    /**
     * 根据Uri获取本地路径
     *
     * @param uri  Uri
     * @param mContext 上下文
     * @return 本地路径
     */
    public static String getPathFromUri(Uri uri, Context mContext) {
        String value = null;
        try {
            // The first scheme match queries the content resolver for one decoded column and reads
            // it from the first row. The second match returns the Uri's own path, and any other
            // scheme leaves null.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                String[] projection = { StringDecoder.decode("") };
                Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    value = cursor.getString(cursor
                            .getColumnIndex(StringDecoder.decode("")));
                }
            } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                value = uri.getPath();
            }
        } catch (Exception localException) {
            // Any exception during the query or the read gives null instead of propagating.
            value = null;
        }
        if (Math.floorDiv(12,10) < 0){
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }


    public static  String getCacheDirPath(){

        // A directory that was set earlier but has since been removed is re-created in place.
        if (cacheDir != null && (!cacheDir.isDirectory() || !cacheDir.exists())) {
            cacheDir.mkdirs();
        }

        // If nothing was set yet, or mkdirs could not restore the old directory, a fresh File
        // under the external storage root replaces it.
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirName);
            if (!cacheDir.isDirectory() || !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }

        String cacheDirPath = cacheDir.getAbsolutePath();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheDirPath;
    }
}
