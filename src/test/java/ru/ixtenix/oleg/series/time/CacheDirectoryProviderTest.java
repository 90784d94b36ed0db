/*
 * Checks where CacheDirectoryProvider puts the image disk cache: with external storage mounted but
 * no write permission it returns "image_manager_disk_cache" under the app's internal cache dir,
 * and after WRITE_EXTERNAL_STORAGE is granted the same name under the external cache dir. The same
 * provider instance answers both times, so the choice is made on each getCacheDirectory call, not
 * when the provider is built.
 */
package ru.ixtenix.oleg.series.time;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The Glide disk cache folder (SeriesTimeGlideModule): external storage only with the permission. */
@RunWith(RobolectricTestRunner.class)
public class CacheDirectoryProviderTest {

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Test
    public void diskCacheIsExternalOnlyWhenWriteIsGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is mounted for both checks, so only the permission differs between them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheDirectoryProvider provider = new CacheDirectoryProvider(app);

        assertEquals(new File(app.getCacheDir(), "image_manager_disk_cache"), provider.getCacheDirectory());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted on the same provider, so the second answer reflects the new
        // grant.
        assertEquals(new File(app.getExternalCacheDir(), "image_manager_disk_cache"), provider.getCacheDirectory());
    }
}
