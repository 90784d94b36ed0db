/*
 * Consumer for a loaded video list: it replaces SeriesInfoFragment's videos with the emission,
 * hands them to the video adapter and shows videosLayout only while the adapter is not empty.
 */
package app.series.ui.search;

import android.view.View;

import java.util.List;

public final class ListUpdateConsumer implements io.reactivex.functions.Consumer {
    public final SeriesInfoFragment fragment;

    public ListUpdateConsumer(SeriesInfoFragment seriesInfoFragment) {
        this.fragment = seriesInfoFragment;
    }

    @Override
    public final void accept(Object value) {
        List list = (List) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Clearing first makes each emission replace the list instead of appending to it; an empty
        // emission hides the section.
        fragment.videos.clear();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        fragment.videos.addAll(list);
        fragment.videoAdapter.setItems(fragment.videos);
        fragment.getBinding().videosLayout.setVisibility(fragment.videoAdapter.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
