/*
 * Hosts fragment navigation and routes permission results for the activities that extend it.
 * replaceFragment swaps the fragment in the R.id.fragment container. Depending on its flag it
 * either clears the back stack or pushes onto it, and it picks the animations from that choice.
 * Both result callbacks lazily create the shared PermissionManager instance and let it consume the
 * results it recognises. Anything it does not consume goes to the superclass.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.manager.PermissionManager;

/** Base activity */
public abstract
class BaseActivity extends AppCompatActivity {

    /**
     * Replace current fragment with the argument one
     *
     * @param fragment       fragment which replaces the current one
     * @param addToBackStack define adding replaceable fragment to back stack
     */
    public final void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Without the back stack, the replacement becomes the new root. Popping with a null name
        // and INCLUSIVE removes every entry, so Back afterwards leaves the activity instead of
        // returning to earlier fragments.
        if (!addToBackStack) {
            // Clear the back stack
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The canonical class name is both the back stack name and the fragment tag. Anonymous and
        // local classes have no canonical name, so checkNotNull throws for such fragments.
        String tag = fragment.getClass().getCanonicalName();
        Intrinsics.checkNotNull(tag);

        int enter;
        // A root replacement on an empty stack fades in, and any push slides in. For example,
        // addToBackStack false with a count of 0 gives fade_in, while addToBackStack true always
        // gives slide_in_left.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !addToBackStack) {
            enter = R.anim.fade_in;
        } else {
            enter = R.anim.slide_in_left;
        }

        // The order is enter, exit, popEnter, popExit, so on Back the earlier fragment fades in
        // and this one slides out to the left.
        transaction.setCustomAnimations(enter, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out_left);

        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        transaction.replace(R.id.fragment, fragment, tag);

        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The shared instance is created on first use, so every later read of
        // PermissionManager.instance sees the same object.
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager permissionManager = PermissionManager.instance;
        Intrinsics.checkNotNull(permissionManager);

        // The manager gets first pick; only results it reports as not handled reach the
        // superclass.
        if (!permissionManager.handlePermissionResult(requestCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionManager.instance == null) {
            PermissionManager.instance = new PermissionManager();
        }
        PermissionManager permissionManager = PermissionManager.instance;
        Intrinsics.checkNotNull(permissionManager);
        boolean handled = false;

        // Only this request code is handled here. Any other code, or a null callback, leaves
        // handled false, so the superclass receives the result.
        if (requestCode == 0x2715) {
            PermissionManager.PermissionCallback callback = permissionManager.mCallback;
            if (callback != null) {
                // The system reports an interrupted request with empty arrays. In that case states
                // are not updated and the unchanged map goes straight to the callback.
                if (!(permissions.length == 0)) {
                    int lastIndex = permissions.length - 1;
                    if (lastIndex >= 0) {
                        int index = 0;
                        do {
                            int i = index;
                            index++;

                            // permissions and grantResults are parallel arrays, so index i pairs
                            // each name with its result.
                            String name = permissions[i];
                            ArrayList<PermissionManager.Permission> matchingPermissions = new ArrayList<>();
                            for (PermissionManager.Permission candidate : PermissionManager.Permission.values()) {
                                if (Intrinsics.areEqual(candidate.permissionName, name)) {
                                    matchingPermissions.add(candidate);
                                }
                            }
                            for (PermissionManager.Permission requestedPermission : matchingPermissions) {
                                // Only permissions already tracked in permissionStates change;
                                // other returned names are ignored.
                                if (permissionManager.permissionStates.containsKey(requestedPermission)) {
                                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                        permissionManager.permissionStates.put(requestedPermission, PermissionManager.PermissionState.GRANTED);
                                        continue;
                                    }
                                    PermissionManager.PermissionCallback currentCallback = permissionManager.mCallback;
                                    Intrinsics.checkNotNull(currentCallback);
                                    Activity requestingActivity = currentCallback.getCurrentActivity();
                                    String requestedName = requestedPermission.permissionName;
                                    // Below Android M no rationale is asked for, so a denial there
                                    // leads to SHOW_GO_TO_SETTINGS.
                                    boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                            ? requestingActivity.shouldShowRequestPermissionRationale(requestedName) : false;
                                    // Only a state still NOT_GRANTED moves on: a true rationale
                                    // gives SHOW_EXPLANATION and a false one gives
                                    // SHOW_GO_TO_SETTINGS. A denied permission in any other state
                                    // keeps it.
                                    if (PermissionManager.PermissionState.NOT_GRANTED == permissionManager.permissionStates.get(requestedPermission)) {
                                        permissionManager.permissionStates.put(requestedPermission, showRationale
                                                ? PermissionManager.PermissionState.SHOW_EXPLANATION
                                                : PermissionManager.PermissionState.SHOW_GO_TO_SETTINGS);
                                    }
                                }
                            }
                        } while (index <= lastIndex);
                    }
                    // This runs once, after every returned permission has been recorded.
                    permissionManager.processPermissionStates();
                } else {
                    Intrinsics.checkNotNull(callback);
                    callback.onPermissionsChecked(permissionManager.permissionStates);
                }
                handled = true;
            }
        }
        if (!handled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
