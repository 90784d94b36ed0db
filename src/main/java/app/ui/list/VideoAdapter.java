/*
 * Lists video entries as numbered rows and reports a tapped row to an optional listener. Each
 * holder gets its click handler once, when created. The handler reads the video bound at tap time,
 * so recycled holders need no new handler.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoItemBinding;
import app.model.series.episode.VideoMeta;

public final class VideoAdapter extends ItemListAdapter<VideoMeta, RecyclerView.ViewHolder> {

    public final class VideoHolder extends RecyclerView.ViewHolder {
        public final VideoItemBinding binding;

        public VideoHolder(VideoItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;

            mBinding.getRoot().setOnClickListener(new VideoItemClickListener(VideoAdapter.this, this));
        }
    }

    /**
     * Stays null until a caller sets it, and taps are ignored while it is null.
     */
    public VideoClickListener listener;

    public VideoAdapter() { }

    public interface VideoClickListener {

        void onItemClick(VideoMeta video);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoItemBinding binding = VideoItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);

        return new VideoHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoHolder videoHolder = (VideoHolder) holder;
        VideoMeta item = items.get(position);
        videoHolder.binding.setVideo(item);
        // numbering starts at 1; the last row has no divider
        videoHolder.binding.setNumber(videoHolder.getAdapterPosition() + 1);
        // With 3 videos, rows 0 and 1 get a divider; row 2 does not, since 2 is not below 3 - 1.
        videoHolder.binding.setHasDivider(videoHolder.getAdapterPosition() < getItemCount() - 1);
        videoHolder.binding.executePendingBindings();
    }
}
