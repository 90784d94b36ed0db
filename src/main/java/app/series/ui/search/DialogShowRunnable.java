/*
 * Shows a dialog for the episodes table when run, taking the fragment manager from the parent
 * fragment first and otherwise from the fragment itself.
 */
package app.series.ui.search;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowRunnable implements Runnable {

    public final EpisodesTableFragment fragment;
    public final DialogFragment dialog;
    public final String tag;

    public DialogShowRunnable(EpisodesTableFragment episodesTableFragment, DialogFragment dialog, String tag) {
        this.fragment = episodesTableFragment;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Fragment parentFragment = fragment.getParentFragment();
        // Stays null when the fragment has no parent or the parent has no manager.
        FragmentManager parentFragmentManager;
        if (parentFragment == null) {
            parentFragmentManager = null;
        } else {
            parentFragmentManager = parentFragment.getFragmentManager();
        }

        // Falls back to the fragment's own manager when there is no parent
        if (parentFragmentManager == null) {
            parentFragmentManager = fragment.getFragmentManager();
        }
        // With no manager at all, the dialog is silently not shown.
        if (parentFragmentManager != null) {
            try {
                dialog.show(parentFragmentManager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
