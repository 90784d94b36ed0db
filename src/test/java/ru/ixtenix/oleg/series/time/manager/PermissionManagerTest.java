/*
 * Drives MainActivity's storage-permission flow with SDK_INT set to 28 through reflection, so the
 * activity asks for WRITE_EXTERNAL_STORAGE at runtime. startAndDeny builds the activity, checks
 * that request, then delivers a denial with or without a rationale; the tests read the
 * PermissionDialogFragment that follows by collecting the visible TextViews of its window and
 * clicking one by its label. setUp clears PermissionManager.instance so each test starts with no
 * manager from an earlier one, and tearDown restores SDK_INT, since the static field would
 * otherwise keep 28 for later tests in the same JVM.
 */
package ru.ixtenix.oleg.series.time.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.permission.dialog.PermissionDialogFragment;
import ru.ixtenix.oleg.series.time.R;
import ru.ixtenix.oleg.series.time.StandIn;
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity;

/**
 * The storage permission flow of MainActivity on API 28 (SDK_INT set to 28, Robolectric on 35):
 * a denial with a rationale shows the explanation, a permanent denial offers the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code expected for the storage permission request and again when it is asked a second
     * time.
     */
    private static final int REQUEST_CODE = 10005;

    /**
     * The real SDK_INT, saved in setUp and put back in tearDown.
     */
    private int sdkInt;

    @BeforeClass
    public static void startServer() {
        StandIn.start();
    }

    @Before
    public void setUp() {
        sdkInt = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Cleared so a manager from an earlier test in this JVM is not reused.
        PermissionManager.instance = null;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
    }

    @Test
    public void deniedPermissionShowsTheExplanation() {
        MainActivity activity = startAndDeny(true);

        List<String> texts = dialogTexts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.ttl_dialog_permission_write_external)));
        assertTrue(texts.contains(activity.getString(R.string.msg_dialog_permission_write_external)));
        assertTrue(texts.contains(activity.getString(R.string.btn_ok)));
        // each button shown has a label: "not this time" reads Cancel
        assertTrue(texts.contains(activity.getString(R.string.btn_cancel)));
        assertFalse(texts.contains(activity.getString(R.string.btn_go_to_settings)));
    }

    @Test
    public void permanentlyDeniedPermissionOffersTheSettings() {
        MainActivity activity = startAndDeny(false);

        List<String> texts = dialogTexts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.btn_go_to_settings)));
        assertTrue(texts.contains(activity.getString(R.string.ttl_dialog_permission_write_external)));
    }

    @Test
    public void okOnTheExplanationAsksTheSystemAgain() {
        MainActivity activity = startAndDeny(true);
        // The request made during startAndDeny, kept to tell it apart from the one the OK click
        // makes.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        clickDialogButton(activity, R.string.btn_ok);

        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // A different request object means the system was asked again, not that the first request
        // is still reported.
        assertNotSame(first, again);
        assertEquals(REQUEST_CODE, again.requestCode);
        assertEquals(WRITE, again.requestedPermissions[0]);
    }

    @Test
    public void goToSettingsOpensTheAppDetails() {
        MainActivity activity = startAndDeny(false);

        clickDialogButton(activity, R.string.btn_go_to_settings);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getDataString());
        // The settings screen is started for a result with the permission's own request code.
        assertEquals(PermissionManager.Permission.WRITE_EXTERNAL.requestCode, started.requestCode);
    }

    /** Starts MainActivity; the system is asked for the permission and answers with a denial. */
    private MainActivity startAndDeny(boolean showRationale) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the permission was not requested", request);
        assertEquals(REQUEST_CODE, request.requestCode);
        assertEquals(WRITE, request.requestedPermissions[0]);

        // Set before the result is delivered, since the denial handling chooses from it: true
        // leads to the explanation, false to the settings offer.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, showRationale);
        // Calling the callback directly plays the system's answer, a denial of the one requested
        // permission.
        activity.onRequestPermissionsResult(REQUEST_CODE, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the main looper by 500 ms so delayed posts, such as the dialog being shown,
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View dialogRoot(MainActivity activity) {
        PermissionDialogFragment fragment = (PermissionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionDialogFragment.class.getCanonicalName());
        assertNotNull("no permission dialog", fragment);
        assertTrue(fragment.requireDialog().isShowing());
        // The dialog's own window is searched, not the activity's, because the dialog's views live
        // in a separate window.
        return fragment.requireDialog().getWindow().getDecorView();
    }

    private static List<String> dialogTexts(MainActivity activity) {
        List<TextView> views = new ArrayList<>();
        collect(dialogRoot(activity), views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(String.valueOf(view.getText()));
        }
        return texts;
    }

    private static void clickDialogButton(MainActivity activity, int textRes) {
        List<TextView> views = new ArrayList<>();
        collect(dialogRoot(activity), views);
        for (TextView view : views) {
            // contentEquals compares the label with the view's CharSequence text whatever its
            // type, so styled text still matches.
            if (activity.getString(textRes).contentEquals(view.getText())) {
                view.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no visible text matches the label, so a missing button is reported
        // by name.
        throw new AssertionError("no button " + activity.getString(textRes));
    }

    private static void collect(View view, List<TextView> out) {
        // Visibility is checked only on the TextView itself; children of any group are still
        // visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
