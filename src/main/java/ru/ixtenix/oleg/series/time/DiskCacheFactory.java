/*
 * Glide disk cache factory that keeps its LRU cache in the directory a CacheDirectoryProvider
 * returns, up to the given byte size.
 */
package ru.ixtenix.oleg.series.time;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

public final class DiskCacheFactory extends DiskLruCacheFactory {

    public DiskCacheFactory(CacheDirectoryProvider diskCacheDirectory, long diskCacheSize) {
        super(diskCacheDirectory, diskCacheSize);
    }
}
