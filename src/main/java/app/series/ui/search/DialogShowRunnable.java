package app.series.ui.search;

import e.n.b.c0;
import e.n.b.l_2;
import e.n.b.m_2;
import k.o.c.h_2;

/**
 * Shows a dialog later, using the parent's manager when there is one.
 */
public final class DialogShowRunnable implements Runnable {

    public final EpisodesTableFragment fragment;
    public final l_2 dialog;
    public final String message;

    public DialogShowRunnable(EpisodesTableFragment episodesTableFragment, l_2 dialog, String message) {
        this.fragment = episodesTableFragment;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void run() {
        EpisodesTableFragment episodesTableFragment = this.fragment;
        l_2 dialogFragment = this.dialog;
        String tag = this.message;
        int i = EpisodesTableFragment.DEFAULT_STATE;
        h_2.e(episodesTableFragment, "this$0");
        h_2.e(dialogFragment, "$dialog");
        m_2 parentFragment = episodesTableFragment.H;
        c0 parentFragmentManager;
        if (parentFragment == null) {
            parentFragmentManager = null;
        } else {
            parentFragmentManager = parentFragment.E;
        }

        // Falls back to the fragment's own manager when there is no parent
        if (parentFragmentManager == null) {
            parentFragmentManager = episodesTableFragment.E;
        }
        // When neither manager exists, the dialog is not shown and no error is reported.
        if (parentFragmentManager != null) {
            try {
                // Any exception while showing is only logged.
                dialogFragment.Z0(parentFragmentManager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
