package app.ui.list;

import android.widget.CompoundButton;

import app.databinding.CheckBoxItemBinding;
import app.model.series.EpisodeItem;

/**
 * Applies a user's checkbox change to the episode and tells the listener.
 */
public final class EpisodeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBoxItemBinding binding;

    public final SeriesListAdapter adapter;

    public final SeriesListAdapter.EpisodeViewHolder holder;

    public EpisodeCheckListener(CheckBoxItemBinding binding, SeriesListAdapter adapter, SeriesListAdapter.EpisodeViewHolder holder) {
        this.binding = binding;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        CheckBoxItemBinding checkBoxItemBinding = binding;
        SeriesListAdapter seriesListAdapter = adapter;
        SeriesListAdapter.EpisodeViewHolder episodeViewHolder = holder;
        // Changes made by code, for example during binding, are ignored.
        if (checkBoxItemBinding.checkBox.isPressed()) {
            // The adapter row for this holder may be unavailable. Any exception while updating it
            // is dropped, and the bound episode below is still updated.
            try {
                Object item = seriesListAdapter.getItem(episodeViewHolder.getAdapterPosition());
                EpisodeItem episode;
                if (item != null) {
                    episode = ((SeriesListAdapter.Item) item).getEpisode();
                    assert episode != null;
                    episode.setWatched(checked);
                }
            } catch (Exception ignored) {
            }
            EpisodeItem episode2 = episodeViewHolder.getBinding().mItem;
            assert episode2 != null;
            episode2.setWatched(checked);

            // The listener is called after both watched flags are set.
            SeriesListAdapter.SeriesActionListener listener = seriesListAdapter.getListener();
            if (listener != null) {
                EpisodeItem binding2 = episodeViewHolder.getBinding().mItem;
                assert binding2 != null;
                listener.onEpisodeWatchedChanged(binding2);
            }
        }
    }
}
