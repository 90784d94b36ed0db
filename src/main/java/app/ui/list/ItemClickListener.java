/*
 * Forwards a tap on an episode row to the adapter's listener, passing the episode bound to that
 * row.
 */
package app.ui.list;

import android.view.View;

import app.model.series.EpisodeItem;
import kotlin.jvm.internal.Intrinsics;

/** Click listener of item */
  public final class ItemClickListener implements View.OnClickListener {
      public final EpisodeAdapter adapter;
      public final EpisodeAdapter.EpisodeViewHolder holder;

      public ItemClickListener(EpisodeAdapter adapter, EpisodeAdapter.EpisodeViewHolder holder) {
          this.adapter = adapter;
          this.holder = holder;
      }

      @Override
      public final void onClick(View view) {
          // The listener is read at click time, so one set after this holder was created still
          // applies; with none, the tap is ignored.
          EpisodeAdapter.EpisodeItemListener listener = adapter.listener;

          if (listener != null) {
              EpisodeItem episode = holder.binding.mEpisode;
              Intrinsics.checkNotNull(episode);
              listener.onItemClick(episode);
          }
      }
  }
