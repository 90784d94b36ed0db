package app.permission.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class AnimatedDialogFragment extends BottomSheetDialogFragment {
    public static final int NO_ANIMATION = 0;
    public int windowAnimations;

    public AnimatedDialogFragment() {
        setArguments(new Bundle());
        setHasOptionsMenu(true);
    }

    /**
     * The result is dropped without error when getTargetFragment() returns null.
     */
    public void sendResult(int resultCode, Intent intent) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // remember the dialog's animations on the first start, restore them with a delay afterwards
        if (this.windowAnimations == NO_ANIMATION) {
            Dialog dialog = getDialog();
            WindowManager.LayoutParams attributes = null;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    attributes = window.getAttributes();
                }
            }
            this.windowAnimations = attributes == null ? NO_ANIMATION : attributes.windowAnimations;
            return;
        }
        // onStop set the animations to 0 on stop, so the window returns without them. They are
        // restored 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new WindowAnimationRestorer(this), 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        // no window animation while the dialog is stopped
        Dialog dialog = getDialog();
        if (!(dialog == null || dialog.getWindow() == null)) {
            getDialog().getWindow().setWindowAnimations(NO_ANIMATION);
        }
    }
}
