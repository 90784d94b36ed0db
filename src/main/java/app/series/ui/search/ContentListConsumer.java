package app.series.ui.search;

import java.util.List;

import app.ui.decoration.ListState;

public final class ContentListConsumer implements h.a.o.c {

    public ContentListConsumer(ActorsFragment2 owner) { this.owner = owner; }

    @Override
    public final void a(Object obj) {
        final ActorsFragment2 owner = this.owner;
        List content = (List) obj;
        final ActorsFragment2.Companion companion = ActorsFragment2.Companion;
        // The state is chosen after setItems, so isEmpty reflects the newly delivered list.
        owner.adapter.setItems(content);
        owner.setVisibleView2(owner.adapter.isEmpty() ? ListState.PROGRESS : ListState.CONTENT);
    }

    public final ActorsFragment2 owner;
}
