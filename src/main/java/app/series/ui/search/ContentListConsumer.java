package app.series.ui.search;

import java.util.List;

import app.ui.decoration.ListState;

public final class ContentListConsumer implements io.reactivex.functions.Consumer {

    public ContentListConsumer(SeriesActorsFragment owner) { this.owner = owner; }

    @Override
    public final void accept(Object value) {
        List content = (List) value;
        // The state is chosen after setActors, so isEmpty reflects the newly delivered list.
        owner.getAdapter().setActors(content);
        owner.setVisibleView(owner.getAdapter().isEmpty() ? ListState.PROGRESS : ListState.CONTENT);
    }

    public final SeriesActorsFragment owner;
}
