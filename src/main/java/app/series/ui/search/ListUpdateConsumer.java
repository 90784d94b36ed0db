package app.series.ui.search;

import java.util.List;

import app.databinding.SeriesDetailBindingBase;

public final class ListUpdateConsumer implements io.reactivex.functions.Consumer {
    public final SeriesInfoFragment owner;

    public ListUpdateConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.owner = seriesInfoFragment;
    }

    @Override
    public final void accept(Object o) {
        SeriesInfoFragment fragment = this.owner;
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.videos.clear();
        List items = fragment.videos;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        items.addAll(list);
        fragment.videoAdapter.setItems(fragment.videos);
        ((SeriesDetailBindingBase) fragment.getBinding()).videosLayout.setVisibility(fragment.videoAdapter.isEmpty() ? 8 : 0);
    }
}
