/*
 * Runnable that asks the owner fragment's host activity to swap in another fragment. The
 * back-stack choice is fixed when the runnable is constructed.
 */
package app.series.ui.search;

import androidx.fragment.app.Fragment;

import app.ads.interstitial.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentDelegateRunnable implements Runnable {
    public final BaseBindingFragment owner;
    public final Fragment fragment;
    /**
     * Forwarded unchanged as the second argument of BaseActivity.replaceFragment.
     */
    public final boolean addToBackStack;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        // The swap happens only when owner.getActivity() is a BaseActivity. Otherwise the fragment is never
        // shown, and nothing reports it.
        if (owner.getActivity() instanceof BaseActivity) {
            ((BaseActivity) owner.requireActivity()).replaceFragment(fragment, addToBackStack);
        }
    }

    public FragmentDelegateRunnable(BaseBindingFragment owner, Fragment fragment, boolean addToBackStack) {
        this.owner = owner;
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
    }
}
