/*
 * Picks a lookup by the Uri's shape. On KitKat and later, document Uris are dispatched on their
 * authority; otherwise content Uris query the DATA column and file Uris return their own path.
 * getDataColumn runs every content-resolver query, returns the first row's DATA value and closes
 * the cursor. A document Uri with an unrecognised authority or id gives null and never reaches the
 * scheme checks.
 */
package com.valvitro.app.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri returned by the camera or the gallery into a file path.
 */
public class PhotoUtils {

    /**
     * Resolves document-provider Uris (external storage, downloads, media), plain content Uris
     * (DATA column) and file Uris; returns null when no path can be found.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        // The version check comes first, so isDocumentUri is only reached on API levels that have
        // DocumentsContract.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Such as "primary:DCIM/a.jpg".
                String[] split = docId.split(":");
                // Only the primary volume is mapped; ids naming other volumes give null. The
                // length check guards an id with nothing after the colon.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // A raw: id already holds the absolute path after the four-character prefix.
                    return docId.substring(4);
                }
                // Here the id must be a decimal number, as parseLong requires, and it is appended
                // as the row id of the public downloads Uri.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Such as "image:38".
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The text before the colon picks the media table, and the number after it is the
                // row _id.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    // The id is passed as a selection argument, so it is bound as a value rather
                    // than placed in the query text.
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider lacks the column; the catch logs
                // it and null is returned.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor on the early return and after exceptions
                // as well.
                cursor.close();
            }
        }
        return null;
    }
}
