/*
 * Opens the system image picker and turns the returned image URI into a local file path. Media
 * document URIs are resolved through MediaStore, and every other URI is passed to FileUtil.
 */
package com.valdeza.seat.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.valdeza.lib.util.FileUtil;

/**
 * 相册选图及图片路径解析
 */
public class FileUtils {

    /**
     * 打开相册选图，4.4以上返回请求码11，以下返回请求码10
     */
    public static void openAlbum(Activity activity) {
        Intent intent;
        // From KitKat on, the document picker is used with request code 11. Older versions use
        // ACTION_PICK with code 10, so onActivityResult must expect both codes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 11);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 10);
        }
    }

    /**
     * 相册返回的uri对应的本地文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // Only documents from the media documents provider are resolved here. All other URIs,
        // including those on pre-KitKat versions, go to FileUtil.getImageAbsolutePath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Media document ids have the form type:number, for example "image:42". The part after
            // the colon, "42", is the MediaStore row id.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);
            // A null cursor, or a cursor with no rows, makes the method return null.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // The first row's DATA column, the file path, is returned.
                        return cursor.getString(0);
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even on the early return.
                    cursor.close();
                }
            }
            return null;
        }
        return FileUtil.getImageAbsolutePath(context, uri);
    }
}
