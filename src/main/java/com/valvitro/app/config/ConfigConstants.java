/*
 * Builds the Fresco pipeline setup from the device's memory class and a fixed disk limit. It keeps
 * no state, and each call builds a new configuration.
 */
package com.valvitro.app.config;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco image pipeline settings.
 */
public class ConfigConstants {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final String IMAGE_PIPELINE_CACHE_DIR = "image_cache";

    /**
     * Bitmap memory cache takes a quarter of the app's memory class; the disk cache lives in the
     * app cache dir under "image_cache"; large images are downsampled to their view size.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in megabytes. Long math avoids int overflow before the clamp: a
        // class of 256 gives 256 × 1,048,576 / 4 = 67,108,864 bytes.
        final int maxMemory = (int) Math.min(am.getMemoryClass() * 1024L * 1024L / 4, Integer.MAX_VALUE);
        Supplier<MemoryCacheParams> memoryParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // The same byte cap is used for the cache and for its eviction queue. Entry counts
                // and entry size are left at Integer.MAX_VALUE, so only the byte totals limit the
                // cache.
                return new MemoryCacheParams(maxMemory, Integer.MAX_VALUE, maxMemory, Integer.MAX_VALUE, Integer.MAX_VALUE);
            }
        };
        DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setBitmapMemoryCacheParamsSupplier(memoryParams)
                .setMainDiskCacheConfig(diskCache)
                .setDownsampleEnabled(true)
                .build();
    }
}
