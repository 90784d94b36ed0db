package ru.ixtenix.oleg.series.time;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public final class CacheDirectoryProvider implements DiskLruCacheFactory.CacheDirectoryGetter {

    public CacheDirectoryProvider(Context context) {
        this.context = context;
    }


    @Override
    public File getCacheDirectory() {
        // External storage is used only if the permission is granted, the storage is mounted, and
        // the cache dir exists and is writable.
        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && "mounted".equals(Environment.getExternalStorageState())) {

            // If the external storage directory is writeable, store the images
            // to external cache dir.
            // 如果有SD卡可写且有该权限 存在外部存储
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.canWrite())
                return new File(externalCacheDir, "image_manager_disk_cache");
        }
        // Use internal cache dir.
        File cacheDir = context.getCacheDir();
        // A null internal cache dir throws instead of returning a path.
        if (cacheDir == null)
            throw new NullPointerException();
        // Both branches use the same subfolder name, but images cached in one location are not
        // visible from the other.
        return new File(cacheDir, "image_manager_disk_cache");
    }
    public final Context context;
}
