/*
 * Stores a user's watched toggle in the episode bound to a row and reports it to the adapter's
 * listener.
 */
package app.ui.list;

import android.widget.CompoundButton;

import app.databinding.EpisodeBinding;
import app.model.series.EpisodeItem;
import kotlin.jvm.internal.Intrinsics;

/** Check listener */
  public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
      public final EpisodeBinding binding;
      public final EpisodeAdapter.EpisodeViewHolder holder;
      public final EpisodeAdapter adapter;

      public CheckedChangeListener(EpisodeBinding binding, EpisodeAdapter.EpisodeViewHolder holder, EpisodeAdapter adapter) {
          this.binding = binding;
          this.holder = holder;
          this.adapter = adapter;
      }

      @Override
      public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

          // isPressed holds only while the user touches the box, so setChecked calls made during
          // binding change nothing and notify nobody.
          if (binding.watchedCheckBox.isPressed()) {
              EpisodeItem episode = holder.binding.mEpisode;
              Intrinsics.checkNotNull(episode);
              // The episode is updated before the listener runs, so the listener sees the new
              // value. Without a listener, the change stays in the episode.
              episode.setWatched(isChecked);

              EpisodeAdapter.EpisodeItemListener listener = adapter.listener;

              if (listener != null) {
                  EpisodeItem changedEpisode = holder.binding.mEpisode;
                  Intrinsics.checkNotNull(changedEpisode);
                  listener.onItemCheck(changedEpisode);
              }
          }
      }
  }
