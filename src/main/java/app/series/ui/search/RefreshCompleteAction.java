package app.series.ui.search;

import app.ui.decoration.ListState;

public final class RefreshCompleteAction implements h.a.o.a {
    public final ActorsFragment2 fragment;

    @Override
    public final void run() {
        ActorsFragment2 fragment = this.fragment;
        ActorsFragment2.Companion companion = ActorsFragment2.Companion;
        k.o.c.h_2.e(fragment, "this$0");
        fragment.showState(fragment.adapter.isEmpty() ? ListState.EMPTY : ListState.CONTENT);
        fragment.getBinding().refreshLayout.setRefreshing(false);
        fragment.getBinding().refreshLayout.setEnabled(true);
    }

    public RefreshCompleteAction(ActorsFragment2 fragment) {
        this.fragment = fragment;
    }
}
