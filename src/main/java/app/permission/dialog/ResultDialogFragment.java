package app.permission.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

public abstract class ResultDialogFragment extends AppCompatDialogFragment {
    public ResultDialogFragment() {
        setArguments(new Bundle());
        setHasOptionsMenu(true);
    }

    /**
     * The result is dropped without error when getTargetFragment() returns null. This class has none of
     * AnimatedDialogFragment's window animation handling.
     */
    public final void sendResult(int resultCode, Intent intent) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
        }
    }
}
