/*
 * Handles a user toggle of an episode row's check box. It marks the episode as watched or
 * unwatched in the adapter's item and in the row's bound item. It then reports the bound episode
 * to the adapter's action listener, if one is set.
 */
package app.ui.list;

import android.widget.CompoundButton;

import app.databinding.CheckBoxItemBinding;
import app.model.series.EpisodeItem;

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
        // isPressed is true only while the user is touching the box, so setChecked calls made by
        // code, such as when a row is rebound, change nothing and notify no one.
        if (binding.checkBox.isPressed()) {
            try {
                SeriesListAdapter.Item item = adapter.getItem(holder.getAdapterPosition());
                EpisodeItem episode;
                if (item != null) {
                    episode = item.getEpisode();
                    assert episode != null;
                    episode.setWatched(checked);
                }
            } catch (Exception ignored) {
            }
            EpisodeItem boundEpisode = holder.getBinding().mItem;
            assert boundEpisode != null;
            boundEpisode.setWatched(checked);

            SeriesListAdapter.SeriesActionListener listener = adapter.getListener();
            if (listener != null) {
                EpisodeItem changedEpisode = holder.getBinding().mItem;
                assert changedEpisode != null;
                listener.onEpisodeWatchedChanged(changedEpisode);
            }
        }
    }
}
