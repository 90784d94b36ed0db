package app.permission.dialog;

import android.content.Intent;
import android.os.Bundle;

public abstract class ResultDialogFragment extends e.b.c.s {
    public ResultDialogFragment() {
        M0(new Bundle());
        R0(true);
    }

    /**
     * The result is dropped without error when R() returns null. This class has none of
     * AnimatedDialogFragment's window animation handling.
     */
    public final void sendResult(int i, Intent intent) {
        e.n.b.m_2 targetFragment = R();
        if (targetFragment != null) {
            targetFragment.X(this.v, i, intent);
        }
    }
}
