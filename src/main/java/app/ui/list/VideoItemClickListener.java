/*
 * Passes the video shown in a tapped row to the video adapter's listener; nothing happens while no
 * listener is set.
 */
package app.ui.list;

import android.view.View;

import app.model.series.episode.VideoMeta;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements View.OnClickListener {

    public final VideoAdapter owner;

    public final VideoAdapter.VideoHolder holder;

    public VideoItemClickListener(VideoAdapter owner, VideoAdapter.VideoHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VideoAdapter.VideoClickListener listener = owner.listener;
        if (listener != null) {
            VideoMeta video = holder.binding.mVideo;
            // Binding must already have set the video; a null value throws before the listener is
            // called.
            Intrinsics.checkNotNull(video);
            listener.onItemClick(video);
        }
    }
}
