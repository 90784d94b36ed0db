/*
 * Click handler in PermissionDialogFragment. It closes the dialog and hands the permission's
 * requestCode to the shared PermissionManager with a null Intent, whereas
 * PermissionSettingsClickListener's non-settings path passes a check_permission Intent.
 */
package app.permission.dialog;

import android.view.View;

import ru.ixtenix.oleg.series.time.manager.PermissionManager;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final PermissionDialogFragment fragment;
    public final PermissionManager.Permission permission;

    public PermissionRequestClickListener(PermissionDialogFragment permissionDialogFragment, PermissionManager.Permission permission) {
        this.fragment = permissionDialogFragment;
        this.permission = permission;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "$permission");
        fragment.dismiss();
        // Creates the shared PermissionManager on first use, so the checked read below finds an
        // instance.
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager permissionManager = PermissionManager.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(permissionManager);
        // Passing null as the Intent is how this path differs from the check_permission path in
        // PermissionSettingsClickListener.
        permissionManager.handlePermissionResult(permission.requestCode, null);
    }
}
