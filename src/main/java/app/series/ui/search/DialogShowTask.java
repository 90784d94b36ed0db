/*
 * A Runnable that, when run, shows the given dialog under the given tag in the fragment's parent
 * fragment manager, so that showing the dialog can be posted and done later.
 */
package app.series.ui.search;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogShowTask implements Runnable {

    public final BaseBindingFragment fragment;
    public final DialogFragment dialog;
    public final String tag;

    public DialogShowTask(
            BaseBindingFragment fragment,
            DialogFragment dialog,
            String tag
    ) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.tag = tag;
    }


    @Override
    public void run() {
        FragmentManager manager = fragment.getParentFragmentManager();
        // An exception from show is printed, not thrown, so a failed show does not leave run().
        try {
            dialog.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
