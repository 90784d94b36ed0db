package app.series.ui.search;

import app.ads.interstitial.BaseActivity;

/**
 * Replaces the shown fragment through the owner's activity.
 */
public final class FragmentDelegateRunnable implements Runnable {
    public final BaseBindingFragment owner;
    public final e.n.b.m_2 fragment;
    public final boolean addToBackStack;

    @Override
    public final void run() {
        e.n.b.m_2 owner = this.owner;
        e.n.b.m_2 fragment = this.fragment;
        boolean addToBackStack = this.addToBackStack;
        k.o.c.h_2.e(owner, "this$0");
        k.o.c.h_2.e(fragment, "$fragment");
        // The swap happens only when owner.u() is a BaseActivity. Otherwise the fragment is never
        // shown, and nothing reports it.
        if (owner.u() instanceof BaseActivity) {
            ((BaseActivity) owner.E0()).replaceFragment(fragment, addToBackStack);
        }
    }

    public FragmentDelegateRunnable(BaseBindingFragment owner, e.n.b.m_2 fragment, boolean addToBackStack) {
        this.owner = owner;
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
    }
}
