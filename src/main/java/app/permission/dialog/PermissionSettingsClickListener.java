/*
 * Click handler in PermissionDialogFragment that either opens the system app-details settings
 * screen or asks PermissionManager to check the permission. The choice depends on openSettings,
 * fixed at construction. Both paths close the dialog first and use the permission's requestCode.
 */
package app.permission.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.manager.PermissionManager;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final PermissionDialogFragment fragment;
    /**
     * When true, the click opens settings. When false, it reports a check_permission Intent to
     * PermissionManager.
     */
    public final boolean openSettings;
    public final PermissionManager.Permission permission;

    public PermissionSettingsClickListener(PermissionDialogFragment permissionDialogFragment, boolean openSettings, PermissionManager.Permission permission) {
        this.fragment = permissionDialogFragment;
        this.openSettings = openSettings;
        this.permission = permission;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "$permission");
        fragment.dismiss();
        ComponentActivity activity = fragment.getActivity();
        if (openSettings) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
            // The settings Intent points at this app through a package: URI built from App's
            // package name. The result comes back to the activity under permission.requestCode,
            // not to this fragment, which is already dismissed.
            activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(kotlin.jvm.internal.Intrinsics.stringPlus("package:", App.Companion.getInstance().getPackageName()))), permission.requestCode);
            return;
        }
        Intent intent = new Intent("check_permission");
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager permissionManager = PermissionManager.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(permissionManager);
        // The shared manager is created on first use, as in PermissionRequestClickListener, and
        // receives the requestCode with the check_permission Intent.
        permissionManager.handlePermissionResult(permission.requestCode, intent);
    }
}
