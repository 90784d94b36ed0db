/*
 * Keeps a state for each tracked permission and drives the request flow for one lifecycle owner,
 * plus a callback that supplies the current activity. processPermissionStates shows at most one
 * explanation or go-to-settings dialog per run. If it shows none, it hands off to
 * requestMissingPermissions, which asks the system for the first NOT_GRANTED permission, or
 * reports the whole map to the callback when none is left. handlePermissionResult records the
 * outcome for a matching request code and continues the flow. If the owner is not resumed,
 * processing waits until the next ON_RESUME.
 */
package ru.ixtenix.oleg.series.time.manager;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.permission.dialog.PermissionDialogFragment;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class PermissionManager implements LifecycleEventObserver {

    public static PermissionManager instance;

    /**
     * Cleared when the tracked owner is destroyed. requestMissingPermissions does nothing while
     * this is null.
     */
    public PermissionManager.PermissionCallback mCallback;

    public LifecycleOwner mLifecycleOwner;

    /**
     * Read only in the SHOW_GO_TO_SETTINGS branch and false by default; when false, that
     * permission drops to NEVER_ASK instead of getting the settings dialog.
     */
    public boolean canAsk;

    /**
     * Set when processing is attempted before the owner reaches RESUMED; the next ON_RESUME clears
     * it and reruns processing once.
     */
    public boolean resumePending;

    /**
     * Only permissions present as keys take part. handlePermissionResult ignores request codes
     * whose permission is absent.
     */
    public final HashMap<Permission, PermissionState> permissionStates = new HashMap<>();

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch(event) {
            case ON_RESUME:
                if (this.resumePending) {
                    this.resumePending = false;
                    this.processPermissionStates();
                }
                break;
            case ON_DESTROY:
                // The observer detaches from any owner that is destroyed. It clears the callback
                // and owner only when that owner is the tracked one, so destroying an older owner
                // leaves the current pairing intact.
                source.getLifecycle().removeObserver(this);
                if (source.equals(this.mLifecycleOwner)) {
                    this.mCallback = null;
                    this.mLifecycleOwner = null;
                }
        }

    }

    public final void requestMissingPermissions() {
        ArrayList<String> missingPermissions = new ArrayList<>();
        // The map is a HashMap, so "first missing" means whichever NOT_GRANTED key its iteration
        // yields first.
        Iterator<Permission> iterator = this.permissionStates.keySet().iterator();

        while(iterator.hasNext()) {
            PermissionManager.Permission permission = iterator.next();

            if (permissionStates.get(permission) == PermissionState.NOT_GRANTED)
                missingPermissions.add(permission.permissionName);
        }

        if (this.mCallback != null) {

            // The system request uses the fixed code 10005 rather than the permission's own
            // requestCode.
            if (!missingPermissions.isEmpty()) {
                // Only the first missing permission is requested
                ActivityCompat.requestPermissions(this.mCallback.getCurrentActivity(),
                        new String[]{missingPermissions.get(0)}, 10005);
            } else {
                this.mCallback.onPermissionsChecked(this.permissionStates);
            }
        }

    }

    /**
     * Returns true only when requestCode matches a Permission that is a key in the map; for
     * example, 10006 matches WRITE_EXTERNAL. An intent with action "check_permission" asks for
     * that permission again directly; any other intent, or null, reruns processPermissionStates.
     */
    public final boolean handlePermissionResult(int requestCode, Intent intent) {
        PermissionManager.Permission[] permissions = PermissionManager.Permission.values();
        PermissionManager.Permission permission = null;

        for (PermissionManager.Permission candidate : permissions) {
            if (candidate.requestCode == requestCode) {
                permission = candidate;
                break;
            }
        }

        if (permission != null && this.permissionStates.containsKey(permission)) {
            // A denied permission becomes NOT_ASK_THIS_TIME rather than NOT_GRANTED, so
            // requestMissingPermissions does not pick it again in this session.
            this.permissionStates.put(permission, ContextCompat.checkSelfPermission(App.Companion.getInstance(), permission.permissionName) == PackageManager.PERMISSION_GRANTED ? PermissionState.GRANTED : PermissionState.NOT_ASK_THIS_TIME);
            if (intent != null && "check_permission".equals(intent.getAction())) {
                ActivityCompat.requestPermissions(this.mCallback.getCurrentActivity(), new String[]{permission.permissionName}, 10005);
            } else {
                this.processPermissionStates();
            }

            return true;
        }

        return false;
    }

    public final void processPermissionStates() {
        // Always GRANTED; it is stored when a permission waiting for a dialog turns out to be
        // granted already.
        PermissionManager.PermissionState finishState = PermissionManager.PermissionState.GRANTED;

        LifecycleOwner owner = this.mLifecycleOwner;
        if (owner != null) {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                boolean hasShownExplanation = false;

                // Walks a copy of the keys while the loop writes states back into the map.
                for (PermissionManager.Permission permission : new HashSet<>(this.permissionStates.keySet())) {
                    PermissionManager.PermissionState state = this.permissionStates.get(permission);
                    if (state == null) {
                        continue;
                    }
                    switch(state) {
                        case SHOW_EXPLANATION:
                            if (ContextCompat.checkSelfPermission(App.Companion.getInstance(), permission.permissionName) == PackageManager.PERMISSION_GRANTED) {
                                this.permissionStates.put(permission, finishState);
                                // The return ends the whole run, so later permissions are not
                                // examined and requestMissingPermissions is not called.
                                return;
                            }

                            // Only the first permission that needs a dialog gets one. The flag
                            // below is set even when mCallback is null, so in that case no dialog
                            // appears and no system request follows.
                            if (!hasShownExplanation && this.mCallback != null) {
                                FragmentManager fragmentManager = this.mCallback.getCurrentActivity().getSupportFragmentManager();
                                PermissionDialogFragment.show(fragmentManager, permission, false);
                            }
                            break;
                        case SHOW_GO_TO_SETTINGS:
                            if (ContextCompat.checkSelfPermission(App.Companion.getInstance(), permission.permissionName) == PackageManager.PERMISSION_GRANTED) {
                                this.permissionStates.put(permission, finishState);
                                return;
                            }

                            // With canAsk false, the settings dialog is skipped: the state becomes
                            // NEVER_ASK and the flag stays unset.
                            if (!this.canAsk) {
                                this.permissionStates.put(permission, PermissionState.NEVER_ASK);
                                continue;
                            }

                            if (!hasShownExplanation && this.mCallback != null) {
                                FragmentManager fragmentManager = this.mCallback.getCurrentActivity().getSupportFragmentManager();
                                PermissionDialogFragment.show(fragmentManager, permission, true);
                            }
                            break;
                        default:
                            // GRANTED, NOT_GRANTED, NEVER_ASK and NOT_ASK_THIS_TIME leave the flag
                            // unset; NOT_GRANTED entries are handled later by
                            // requestMissingPermissions.
                            continue;
                    }
                    hasShownExplanation = true;
                }

                // For example, a map holding only {WRITE_EXTERNAL: NOT_GRANTED} shows no dialog,
                // so the system request for it is made here.
                if (!hasShownExplanation)
                    this.requestMissingPermissions();
                return;
            }
        }

        // Not resumed yet: process once the owner resumes
        if (this.mLifecycleOwner != null) {
            // Deferral needs an owner; with no owner, the call does nothing at all.
            this.resumePending = true;
        }

    }

    public PermissionManager() {
    }


    /**
     * NOT_GRANTED is the only state that leads to a system request; SHOW_EXPLANATION and
     * SHOW_GO_TO_SETTINGS lead to a dialog, and the rest are skipped.
     */
    public enum PermissionState {
        GRANTED,
        NOT_GRANTED,
        SHOW_EXPLANATION,
        SHOW_GO_TO_SETTINGS,
        NEVER_ASK,
        NOT_ASK_THIS_TIME;

    }
    /**
     * getCurrentActivity must return a live activity whenever a dialog or request is due, since
     * its result is used without a null check.
     */
    public interface PermissionCallback {
        FragmentActivity getCurrentActivity();

        void onPermissionsChecked(HashMap<Permission, PermissionState> permissionStates);
    }
    /**
     * Each constant holds the system permission string, the request code that
     * handlePermissionResult matches, and string resources for the dialog title and message.
     */
    public enum Permission {
        WRITE_EXTERNAL("android.permission.WRITE_EXTERNAL_STORAGE", 10006, R.string.ttl_dialog_permission_write_external, R.string.msg_dialog_permission_write_external);

        public static final PermissionManager.Permission.Companion Companion = new PermissionManager.Permission.Companion();
        public final String permissionName;
        public final int requestCode;
        public final int titleRes;
        public final int messageRes;

        Permission(String permissionName, int requestCode, int titleRes, int messageRes) {
            this.permissionName = permissionName;
            this.requestCode = requestCode;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        public static final class Companion {
            private Companion() {
            }
        }


    }

}
