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
        e.n.b.l_2 fragment = this.fragment;
        PermissionManager.Permission permission = this.permission;
        PermissionDialogFragment none = PermissionDialogFragment.NONE;
        k.o.c.h_2.e(fragment, "this$0");
        k.o.c.h_2.e(permission, "$permission");
        fragment.U0();
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager(null);
        }
        PermissionManager instance = PermissionManager.instance;
        k.o.c.h_2.c(instance);
        instance.handlePermissionResult(permission.requestCode, null);
    }
}
