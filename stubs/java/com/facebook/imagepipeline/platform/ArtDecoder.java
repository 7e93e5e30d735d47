// Stand-in for Fresco 0.12's ArtDecoder, which requires BitmapFactory to decode into a pool bitmap (inBitmap,
// native Skia work that Robolectric's BitmapFactory skips); this one decodes into a new bitmap.
package com.facebook.imagepipeline.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.Pools;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.streams.LimitedInputStream;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.memory.BitmapPool;

import java.io.InputStream;

public class ArtDecoder implements PlatformDecoder {

    public ArtDecoder(BitmapPool bitmapPool, int maxNumThreads, Pools.SynchronizedPool decodeBuffers) {
    }

    @Override
    public CloseableReference<Bitmap> decodeFromEncodedImage(EncodedImage encodedImage, Bitmap.Config bitmapConfig) {
        return decode(encodedImage.getInputStream(), encodedImage.getSampleSize(), bitmapConfig);
    }

    /** Decodes the first length bytes (a JPEG still loading). */
    @Override
    public CloseableReference<Bitmap> decodeJPEGFromEncodedImage(EncodedImage encodedImage, Bitmap.Config bitmapConfig, int length) {
        return decode(new LimitedInputStream(encodedImage.getInputStream(), length), encodedImage.getSampleSize(), bitmapConfig);
    }

    /** Decodes at the sample size the pipeline chose for downsampling; the bitmap is recycled when its reference closes. */
    private static CloseableReference<Bitmap> decode(InputStream in, int sampleSize, Bitmap.Config bitmapConfig) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = bitmapConfig;
        options.inMutable = true;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        if (bitmap == null) {
            throw new IllegalStateException("not an image");
        }
        return CloseableReference.of(bitmap, SimpleBitmapReleaser.getInstance());
    }
}
