package app.series.ui.search;

import java.util.List;

import app.databinding.SeriesDetailBindingBase;

public final class ListUpdateConsumer implements h.a.o.c {
    public final SeriesInfoFragment owner;

    public ListUpdateConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.owner = seriesInfoFragment;
    }

    @Override
    public final void a(Object o) {
        SeriesInfoFragment fragment = this.owner;
        List list = (List) o;
        k.o.c.h_2.e(fragment, "this$0");
        fragment.listItems.clear();
        List items = fragment.listItems;
        k.o.c.h_2.d(list, "it");
        items.addAll(list);
        fragment.listAdapter.setItems(fragment.listItems);
        ((SeriesDetailBindingBase) fragment.getBinding()).listSection.setVisibility(fragment.listAdapter.isEmpty() ? 8 : 0);
    }
}
