/*
 * Turns document, content or file Uris into filesystem paths, and loads scaled-down bitmaps from
 * paths. resolvePath first checks whether the Uri is a document Uri, then branches on its
 * authority or scheme. Some branches build the path straight from the document ID or the Uri.
 * Others pass a content Uri to queryFilePath, which reads one column from the first matching row.
 * decodeSampledBitmap stands apart from the Uri logic and works on a path already obtained.
 * resolvePath returns null when no branch matches, and queryFilePath returns null when no row is
 * found.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FilePathResolver {
    static {
        StringDecoder.decode("");
    }

    /**
     * 查询uri对应的文件路径，查询不到时返回null
     */
    public static String queryFilePath(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        StringDecoder.decode("");
        Cursor cursor = null;
        // The projection holds a single column. The value is then read back by column name through
        // getColumnIndexOrThrow, which throws IllegalArgumentException if the cursor lacks that
        // column.
        final String[] projection = {
                StringDecoder.decode("")
        };

        try {
            // Exceptions from the query are not caught here and reach the caller. selection and
            // selectionArgs are passed through unchanged, and null means no filter.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read. A null cursor or an empty result falls through to the
            // final return of null.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                final String path = cursor.getString(column_index);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
                return path;
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return of the
            // path and any thrown exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * 从文件中解析出经过采样后缩小的bitmap
     *
     * @param imagePath 图片路径
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样后的bitmap，文件不存在时返回null
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {
        Bitmap bitmap;
        try {
            // imagePath must be non-null, since new File(null) throws NullPointerException. A
            // missing or unreadable file raises an IOException, which is caught below and turned
            // into null.
            File file = new File(imagePath);

            // 首先读取图片的原始尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first pass only fills outWidth and outHeight and
            // allocates no pixels. The file is therefore opened twice, once for each pass.
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(file)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }

            int sampleSize = 1;
            // The sample size doubles while halving the image again would still meet both targets.
            // For 4000x3000 with a target of 1000x700: at size 1, half is 2000x1500, so it becomes
            // 2. At size 2, half is 1000x750, so it becomes 4. At size 4, half is 500 wide, so it
            // stops at 4 and decodes about 1000x750.
            while (options.outWidth / sampleSize / 2 >= reqWidth
                    && options.outHeight / sampleSize / 2 >= reqHeight) {
                sampleSize *= 2;
            }

            // A fresh Options object is needed because the first one still has inJustDecodeBounds
            // set, which would make this pass return no bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (FileInputStream imageStream = new FileInputStream(file)) {
                // BitmapFactory returns null when the data cannot be decoded, so an existing file
                // can still yield null.
                bitmap = BitmapFactory.decodeStream(imageStream, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        return bitmap;
    }

    /**
     * Return whether the URI's authority is the external storage document authority.
     *
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        // Comparing on the decoded constant gives false when the Uri has no authority, because
        // getAuthority then returns null.
        final boolean isExternalStorage = StringDecoder.decode("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        return isExternalStorage;
    }

    /**
     * 根据uri解析出文件路径，无法解析时返回null
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String resolvePath(Context context, Uri uri) {
        String filePath = null;
        final int apiVersion = Build.VERSION.SDK_INT;
        // Document Uris are matched by authority. All other Uris are matched by scheme in the else
        // branch.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document ID is split on a separator. split[0] is the type prefix, and
                // split[1] is later used as the relative path or as the query argument.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // Only a matching type yields a path here. For any other type this branch ends and
                // the method reaches the final return of null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
                    return filePath;
                }
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
                final String id = DocumentsContract.getDocumentId(uri);
                // The ID must be all digits because it becomes a numeric row ID. For example,
                // "123" is appended as the last path segment of the base content Uri before
                // querying.
                if (!id.matches("\\d+")) {
                    return null;
                }
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode("")), Long.valueOf(id));
                filePath = queryFilePath(context, contentUri, null, null);
                if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
                return filePath;
            } else if (StringDecoder.decode("").equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                Uri contentUri = null;
                // The type prefix picks the external Images, Video or Audio collection. The rest
                // of the ID becomes the single argument for the decoded selection string.
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode("");
                final String[] selectionArgs = new String[]{split[1]};

                filePath = queryFilePath(context, contentUri, StringDecoder.decode(""), selectionArgs);
                if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
                return filePath;
            }
        } else {
            // For the first scheme, a matching authority means the last path segment already is
            // the path. Any other authority is resolved by querying the Uri itself.
            if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                final boolean isLastSegmentPath = StringDecoder.decode("").equals(uri.getAuthority());
                if (System.currentTimeMillis() < apiVersion) {
                System.out.println("i am a java");
            }
                if (isLastSegmentPath) {
                    filePath = uri.getLastPathSegment();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < apiVersion) {
                System.out.println("code to eat roast chicken");
            }
                    return filePath;
                }
                filePath = queryFilePath(context, uri, null, null);
                if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
                return filePath;
            } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
                // For the second scheme, the Uri's own path is returned without any lookup.
                filePath = uri.getPath();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < apiVersion) {
                System.out.println("code to eat roast chicken");
            }
                return filePath;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        return null;
    }
}
