/*
 * Binds series search results: each row shows the series info, its current follow state from the
 * series manager, an overview trimmed to whole lines after layout, and a poster with rounded left
 * corners. Row taps and follow switch toggles go through listeners that are attached once per
 * holder and read the shared listener field. selectedId and selectedSwitch track which switch
 * shows a chosen series while rows are recycled.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.databinding.SeriesSearchItemBinding;
import app.model.series.episode.SeriesSearchItem;
import app.series.load.ApiConfigRepository;
import app.util.DateFormatter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import kotlin.math.MathKt;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class SeriesSearchAdapter extends ItemListAdapter<SeriesSearchItem, SeriesSearchAdapter.SeriesViewHolder> {
    /**
     * 6 dp converted to pixels and rounded to an int, once, at construction.
     */
    public final int cornerRadius;

    public SeriesActionListener listener;

    /**
     * Id of the series whose switch the user last turned off; 0 until one is set.
     */
    public long selectedId;
    public SwitchCompat selectedSwitch;



    public interface SeriesActionListener {
        void onSeriesChecked(SeriesSearchItem series, boolean checked);

        void onSeriesClicked(SeriesSearchItem series);
    }

    public SeriesSearchAdapter() {
        cornerRadius = MathKt.roundToInt(DateFormatter.Helpers.dpToPx(6.0F));
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        SeriesSearchItem item = items.get(position);
        // When the bound series is the remembered one, selectedSwitch moves to this row's switch,
        // since the earlier view may now show another series.
        if (item.getId() == selectedId) {
            selectedSwitch = holder.binding.followSwitch;
        }
        // Reset on every bind, so each row starts from CENTER_INSIDE before its poster loads.
        holder.binding.posterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The follow flag is refreshed from the series manager on every bind, before
        // setSeriesInfo, so the switch shows the current state and not the one held in the search
        // result.
        item.setFollow(App.Companion.getSeriesManager().isFollowing(item.getId()));
        holder.binding.setSeriesInfo(item);
        holder.binding.executePendingBindings();

        // The line limit needs the view's height, so the runnable is posted to run later on the UI
        // thread, once layout has given the text view a height.
        holder.binding.overviewText.post(new MaxLinesRunnable(holder));

        String posterUrl = null;
        String posterPath = item.getPosterPath();
        if (posterPath != null) {
            // Posters are requested at size 300. Without a poster path, posterUrl stays null and no
            // request is made.
            posterUrl = ApiConfigRepository.posterUrl(App.Companion.getConfigManager(), posterPath, 300, false, 0);
        }
        if (posterUrl != null) {
            RequestBuilder<Drawable> request = Glide.with(holder.binding.getRoot()).load(posterUrl)
                    .placeholder(R.drawable.ic_image)
                    .transform(new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.LEFT))
                    .listener(new PosterLoadListener(holder));
            request.into(holder.binding.posterImage);
        } else {
            holder.binding.posterImage.setImageResource(R.drawable.ic_image);
        }


    }

    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SeriesSearchItemBinding binding = SeriesSearchItemBinding.inflate(layoutInflater, parent, false);
        return new SeriesViewHolder(binding);
    }

    public final class SeriesViewHolder extends RecyclerView.ViewHolder {

        public final SeriesSearchItemBinding binding;

        public SeriesViewHolder(SeriesSearchItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;

            mBinding.getRoot().setOnClickListener(new SeriesClickListener(SeriesSearchAdapter.this, SeriesViewHolder.this));
            mBinding.followSwitch.setOnCheckedChangeListener(new SeriesCheckListener(SeriesSearchAdapter.this, SeriesViewHolder.this));
        }


    }

}
