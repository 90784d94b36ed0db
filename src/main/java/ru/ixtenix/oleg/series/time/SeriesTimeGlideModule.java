/*
 * Glide app module that, when Glide applies its options, swaps in a DiskCacheFactory built on a
 * CacheDirectoryProvider for the given context, with a fixed size cap.
 */
package ru.ixtenix.oleg.series.time;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Builds [DiskCacheFactory]
 */
@GlideModule
public final class SeriesTimeGlideModule extends AppGlideModule {

    // 250 MB
    private static final long DISK_CACHE_SIZE_BYTES = 250 * 1024 * 1024;

    public SeriesTimeGlideModule() {
        super();
    }

    @Override public void applyOptions(Context context, GlideBuilder builder) {
        CacheDirectoryProvider diskCacheLocation = new CacheDirectoryProvider(context);
        // The cap works out to 250 * 1024 * 1024 = 262,144,000 bytes, which fits in an int before
        // it is widened to long.
        builder.setDiskCache(new DiskCacheFactory(diskCacheLocation, DISK_CACHE_SIZE_BYTES));
    }

}
