package app.series.ui.search;

import app.databinding.ListBinding;
import app.ui.decoration.ListState;

public final class LoadingConsumer implements h.a.o.c {

    public LoadingConsumer(ActorsFragment2 owner, boolean showProgress) {
        this.owner = owner;
        this.showProgress = showProgress;
    }

    @Override
    public final void a(Object obj) {
        final ActorsFragment2 owner = this.owner;
        final boolean showProgress = this.showProgress;
        h.a.m.b subs = (h.a.m.b) obj;
        final ActorsFragment2.Companion companion = ActorsFragment2.Companion;
        // The full progress view replaces the list only when there is nothing to show and
        // showProgress is false. The swipe spinner is then hidden.
        if (owner.adapter.isEmpty() && !showProgress) {
            owner.getBinding().setState(ListState.PROGRESS);
            ((ListBinding) owner.getBinding()).refreshLayout.setRefreshing(false);
            owner.getBinding().e();
        }
        ((ListBinding) owner.getBinding()).refreshLayout.setEnabled(false);
    }

    public final ActorsFragment2 owner;
    public final boolean showProgress;
}
