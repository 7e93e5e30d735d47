// Stand-in for the bither "libjpeg-turbo" compressor net.bither.util.NativeUtil; it hands the work
// on to Android's Bitmap.compress instead of the native library.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    /** Writes the bitmap as JPEG at the given quality (0-100) to fileName. */
    public static void compressBitmap(Bitmap bit, int quality, String fileName, boolean optimize) throws IOException {
        FileOutputStream out = new FileOutputStream(fileName);
        try {
            bit.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
