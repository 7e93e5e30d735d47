/*
 * Compresses an image file in the background: the first parameter is the source path, small files
 * are returned as they are, larger ones are re-encoded by NativeUtil into the external cache
 * directory, and onPostExecute passes the resulting path to the listener on the main thread.
 */
package com.valvitro.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

import net.bither.util.NativeUtil;

public class AndSy extends AsyncTask<String, Void, String> {
    private Context context;
    private onSaveEnd mOnSaveEnd;
    public AndSy(Context context, onSaveEnd listener) {
        this.context = context;
        mOnSaveEnd = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        String path = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bit = BitmapFactory.decodeFile(params[0], opts);
            int quality = 80;
            // Files under 700, in the unit selected by argument 2, skip compression and come back
            // with their original path.
            if(FileSizeUtil.getFileOrFilesSize(params[0], 2)<700){
                // 文件足够小，直接使用原图
                return  params[0];
            }
            File dirFile = context.getExternalCacheDir();
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File jpegTrueFile = new File(dirFile, "Native_" + new File(params[0]).getName());
            NativeUtil.compressBitmap(bit, quality, jpegTrueFile.getAbsolutePath(), true);
            path = jpegTrueFile.getPath() ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when any step throws, so listeners must handle a null path.
        return path;
    }


    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        if (mOnSaveEnd != null) {
            mOnSaveEnd.onSaveEnd(path);
        }
    }
}
