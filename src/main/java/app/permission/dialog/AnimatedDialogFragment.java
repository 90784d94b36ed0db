package app.permission.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

public abstract class AnimatedDialogFragment extends f.d.b.c.h.e_2 {
    public static final int NO_ANIMATION = 0;
    public int windowAnimations;

    public AnimatedDialogFragment() {
        M0(new Bundle());
        R0(true);
    }

    /**
     * The result is dropped without error when R() returns null.
     */
    public void sendResult(int i, Intent intent) {
        e.n.b.m_2 targetFragment = R();
        if (targetFragment != null) {
            targetFragment.X(this.v, i, intent);
        }
    }

    @Override
    public void w0() {
        super.w0();
        // remember the dialog's animations on the first start, restore them with a delay afterwards
        if (this.windowAnimations == 0) {
            Dialog dialog = this.t0;
            WindowManager.LayoutParams attributes = null;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    attributes = window.getAttributes();
                }
            }
            this.windowAnimations = attributes == null ? 0 : attributes.windowAnimations;
            return;
        }
        // x0 set the animations to 0 on stop, so the window returns without them. They are
        // restored 500 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new WindowAnimationRestorer(this), 500);
    }

    @Override
    public void x0() {
        super.x0();
        // no window animation while the dialog is stopped
        Dialog dialog = this.t0;
        if (!(dialog == null || dialog.getWindow() == null)) {
            this.t0.getWindow().setWindowAnimations(0);
        }
    }
}
