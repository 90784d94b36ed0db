package app.permission.dialog;

import android.app.Dialog;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by AnimatedDialogFragment.onStart with a 500 ms delay. It puts back the saved window
 * animations. It does nothing if the dialog or its window no longer exists.
 */
public final class WindowAnimationRestorer implements Runnable {
    public final AnimatedDialogFragment fragment;

    public WindowAnimationRestorer(AnimatedDialogFragment animatedDialogFragment) {
        this.fragment = animatedDialogFragment;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(fragment.windowAnimations);
            }
        }
    }
}
