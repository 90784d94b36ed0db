/*
 * Shows a series' cast as an optional banner header row followed by one row per actor, with each
 * actor row loading a rounded profile photo. setBanner stores the banner and places it at the top
 * only if rows already exist; otherwise setActors adds it when it rebuilds the list with at least
 * one actor. setActors replaces all rows and lets DiffUtil, through the nested callback, derive
 * change notifications from a copy of the previous rows. Row type 0 is the banner and 1 is an
 * actor, both in the items and as view types.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.databinding.ActorBinding;
import app.databinding.SeriesHeaderBinding;
import app.model.series.SeriesBanner;
import app.model.series.episode.Credits;
import app.series.load.ApiConfigRepository;
import app.ui.decoration.ListState;
import app.util.DateFormatter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

public final class SeriesCastAdapter extends ItemListAdapter<SeriesCastAdapter.CastItem, RecyclerView.ViewHolder> {

    /**
     * Compares two row lists by position for DiffUtil; setActors hands it a copy of the old rows
     * because the live list is refilled before the diff runs.
     */
    public final class CastDiffCallback extends DiffUtil.Callback {
        public final List<CastItem> oldItems;
        public final List<CastItem> newItems;

        public CastDiffCallback(List<CastItem> oldList, List<CastItem> newList) {
            oldItems = oldList;
            newItems = newList;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        /**
         * Two rows show the same content only if their role lists match entry by entry in
         * character and episode count, and also both are banner rows with equal banner and series
         * name, or both are actor rows with equal name and profile path.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean sameRoles;
            CastItem oldItem = oldItems.get(oldItemPosition);
            CastItem newItem = newItems.get(newItemPosition);
            List<Credits.Role> oldRoles = (oldItem.getActor() == null) ? null : oldItem.getActor().getRoles();
            // A missing actor or role list counts as empty, so two banner rows without an actor
            // pass the role check.
            if (oldRoles == null) {
                oldRoles = EmptyList.INSTANCE;
            }
            List<Credits.Role> newRoles = (newItem.getActor() == null) ? null : newItem.getActor().getRoles();
            if (newRoles == null) {
                newRoles = EmptyList.INSTANCE;
            }

            // Example: old roles [A, 10 episodes] and new roles [A, 12 episodes] have equal sizes
            // but differ at index 0, so the row is reported as changed.
            if (oldRoles.size() == newRoles.size()) {
                sameRoles = true;
                for (int i = 0; i < oldRoles.size(); i++) {
                    Credits.Role oldRole = oldRoles.get(i);
                    Credits.Role newRole = newRoles.get(i);
                    if (Intrinsics.areEqual(oldRole.getCharacter(), newRole.getCharacter()) &&
                            Intrinsics.areEqual(oldRole.getEpisodeCount(), newRole.getEpisodeCount())
                    )continue;
                    sameRoles = false;
                    break;
                }
            }
            else {
                sameRoles = false;
            }
            boolean sameBanner = oldItem.getType() == 0 && newItem.getType() == 0 &&
                    Intrinsics.areEqual((oldItem.getBanner() == null) ? null : oldItem.getBanner().getBanner(),
                        (newItem.getBanner() == null) ? null : newItem.getBanner().getBanner()) &&
                    Intrinsics.areEqual((oldItem.getBanner() == null) ? null : oldItem.getBanner().getSeriesName(),
                        (newItem.getBanner() == null) ? null : newItem.getBanner().getSeriesName());
            boolean sameActor = oldItem.getType() == 1 && newItem.getType() == 1 &&
                    Intrinsics.areEqual((oldItem.getActor() == null) ? null : oldItem.getActor().getName(),
                        (newItem.getActor() == null) ? null : newItem.getActor().getName()) &&
                    Intrinsics.areEqual((oldItem.getActor() == null) ? null : oldItem.getActor().getProfilePath(),
                        (newItem.getActor() == null) ? null : newItem.getActor().getProfilePath());
            return sameRoles && (sameBanner || sameActor);
        }

        /**
         * Any two banner rows count as the same item, so a new banner is reported as a change
         * rather than a removal and an insertion. Actor rows are the same item only when their
         * actor ids are equal; && binds tighter than ||, so the id check applies to actor rows
         * only.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            CastItem oldItem = oldItems.get(oldItemPosition);
            CastItem newItem = newItems.get(newItemPosition);

            return oldItem.getType() == 0 && newItem.getType() == 0 ||
                    oldItem.getType() == 1 && newItem.getType() == 1 &&
                            Intrinsics.areEqual((oldItem.getActor() == null) ? null : oldItem.getActor().getId(),
                                    (newItem.getActor() == null) ? null : newItem.getActor().getId());
        }
    }

    /**
     * Holds the banner header's binding; onBindViewHolder sets its title and image.
     */
    public final class BannerHolder extends RecyclerView.ViewHolder {
        public final SeriesHeaderBinding binding;

        public BannerHolder(SeriesHeaderBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
        }
    }

    /**
     * Holds an actor row's binding. The constructor attaches one click handler to the photo area
     * and another to the whole row, once per holder, so rebinding adds no more.
     */
    public final class ActorHolder extends RecyclerView.ViewHolder {
        public final ActorBinding binding;

        public ActorHolder(ActorBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;

            mBinding.photoLayout.setOnClickListener(new RetryClickListener(this));
            mBinding.getRoot().setOnClickListener(new WebSearchClickListener(this));
        }

        /**
         * Shows the progress state, then asks Glide for the photo with its left corners rounded by
         * cornerRadius. The listener sets the drawable itself and switches to the content or error
         * state. Both callbacks return true, which tells Glide the result is handled, so Glide
         * does not also apply it to the target.
         */
        public final void loadImage(@NonNull String url) {
            binding.setState(ListState.PROGRESS);

            Glide.with(binding.posterImage)
                    .load(url)
                    .apply(new RequestOptions().transform(
                            new RoundedCornersTransformation(cornerRadius, 0, RoundedCornersTransformation.CornerType.LEFT))
                    )
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource)
                        {
                            // FIT_XY replaces the CENTER_INSIDE that an empty-URL bind may have
                            // left on this recycled view.
                            binding.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            binding.posterImage.setImageDrawable(resource);
                            binding.setState(ListState.CONTENT);
                            binding.executePendingBindings();
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource)
                        {
                            binding.setState(ListState.ERROR);
                            binding.executePendingBindings();
                            return true;
                        }
                    })
                    .into(binding.posterImage);

            binding.executePendingBindings();
        }
    }

    /**
     * Corner radius in pixels for actor photos: 6 dp converted by dpToPx and rounded to the
     * nearest int.
     */
    public final int cornerRadius;
    /**
     * Banner for the header row, kept so that setActors can put it back when it rebuilds; null
     * until setBanner is called.
     */
    public SeriesBanner banner;

    public SeriesCastAdapter() {
        cornerRadius = MathKt.roundToInt(DateFormatter.Helpers.dpToPx(6.f));
    }

    /**
     * One list row: type 0 carries a banner and type 1 an actor. equals and hashCode use all three
     * fields, and setBanner can change the banner.
     */
    public static final class CastItem {
        public final int type;
        public final Credits actor;
        public SeriesBanner banner;

        /**
         * Through the mask constructor with mask 7, this yields type 1 with a null actor and a
         * null banner.
         */
        public CastItem() {
            this(0, null, null, 7);
        }

        public CastItem(int type, Credits actor, SeriesBanner banner) {
            this.type = type;
            this.actor = actor;
            this.banner = banner;
        }

        /**
         * Bit 1 of mask forces type 1 and bit 2 replaces the actor with null. For example,
         * setActors passes mask 4, which keeps type 1 and the actor and leaves the banner null.
         */
        public CastItem(int type, Credits actor, SeriesBanner banner, int mask) {
            this(((mask & 1) != 0) ? 1 : type,
                    (mask & 2) != 0 ?
                            null :
                            actor,
                    (mask & 4) != 0 ? null : null
            );
        }

        public final int getType() {
            return this.type;
        }

        public final Credits getActor() {
            return this.actor;
        }

        public final SeriesBanner getBanner() {
            return this.banner;
        }

        public final void setBanner(SeriesBanner banner) {
            this.banner = banner;
        }

        /**
         * Rows are equal only when they have the same type and equal actor and banner, where two
         * nulls count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CastItem)) return false;

            CastItem castItem = (CastItem)obj;
            boolean sameType = type == castItem.type;
            if (sameType) {
                if (Intrinsics.areEqual(actor, castItem.actor)) {
                    return Intrinsics.areEqual(banner, castItem.banner);
                }
            }
            return false;
        }

        /**
         * Combines the same three fields as equals with the multiply-by-31 scheme, a null field
         * adding 0.
         */
        @Override
        public int hashCode() {
            int result = type;
            result *= 31;
            result += actor == null ? 0 : actor.hashCode();
            result *= 31;
            return result + (banner == null ? 0 : banner.hashCode());
        }

        @Override
        public String toString() {
            return "Item(type=" + type + ", actor=" + actor + ", banner=" + banner + ')';
        }
    }

    /**
     * Stores the banner and touches the list only if it has rows. An existing header at index 0
     * gets the new banner and is redrawn; otherwise a header is inserted above the actors. With no
     * rows, the banner waits for the next setActors call.
     */
    public final void setBanner(SeriesBanner banner) {
        this.banner = banner;

        if (items.size() > 0) {
            if (items.get(0).getType() == 0) {
                items.get(0).setBanner(this.banner);
                notifyItemChanged(0);
            }
            else {
                items.add(0, new CastItem(0, null, this.banner));
                notifyItemInserted(0);
            }
        }
    }

    /**
     * Replaces every row with an optional header plus one row per actor, then dispatches the
     * difference from the old rows. A null or empty list leaves no rows, not even the header. With
     * a banner set and two actors, the list becomes banner, actor, actor.
     */
    public final void setActors(List<Credits> actors) {
        // A copy is needed because items is cleared and refilled below, and the diff must see the
        // rows as they were.
        List<CastItem> oldItems = CollectionsKt.toMutableList(items);

        items.clear();
        if (actors != null && !actors.isEmpty()) {
            if (banner != null) {
                items.add(new CastItem(0, null, banner));
            }
            Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(actors, 10));

            for (Credits actor : actors) {
                collection.add(new CastItem(1, actor, null,4));
            }
            items.addAll(collection);
        }

        // DiffUtil matches rows with the callback and sends insert, remove, move and change
        // notifications to this adapter.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CastDiffCallback(oldItems, items));

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * View type 0 gets a banner header; any other value gets an actor row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            SeriesHeaderBinding binding = SeriesHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            holder = new BannerHolder(binding);
        }
        else {
            ActorBinding posterBinding = ActorBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            holder = new ActorHolder(posterBinding);
        }
        return holder;
    }

    /**
     * Picks the branch by row type, so each cast relies on getItemViewType having produced the
     * matching holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (items.get(position).getType() == 0) {
            BannerHolder bannerHolder = (BannerHolder)holder;
            SeriesBanner seriesBanner = items.get(position).getBanner();

            Intrinsics.checkNotNull(seriesBanner);
            bannerHolder.binding.setTitle(seriesBanner.getSeriesName());
            // The banner view starts hidden; DrawableLoadListener receives this holder's load
            // result.
            bannerHolder.binding.banner.setVisibility(View.GONE);

            String url = ApiConfigRepository.backdropUrl(App.Companion.getConfigManager(), seriesBanner.getBanner(), 794, false, 4);

            // A null URL makes no request and leaves the banner view hidden.
            if (url != null) {
                // The request is sized to 794 dp square, converted to pixels, with all corners
                // rounded by 25 dp.
                Glide.with(bannerHolder.binding.banner)
                        .load(url)
                        .apply(new RequestOptions().override((int) DateFormatter.Helpers.dpToPx(794.f), (int) DateFormatter.Helpers.dpToPx(794.f)).transform(new RoundedCornersTransformation((int) DateFormatter.Helpers.dpToPx(25.f), 0)))
                        .listener(new DrawableLoadListener(bannerHolder))
                        .into(bannerHolder.binding.banner);
            }
        }
        else {
            ActorHolder actorHolder = (ActorHolder)holder;
            Credits actor = items.get(position).getActor();
            Intrinsics.checkNotNull(actor);
            actorHolder.binding.setItem(actor);

            // Cancels any load still running for this view from an earlier bind, so an old photo
            // cannot land in a recycled row.
            Glide.with(actorHolder.binding.posterImage)
                    .clear(actorHolder.binding.posterImage);

            String url = ApiConfigRepository.profileUrl(App.Companion.getConfigManager(), actor.getProfilePath(), 300,
                    false, 4);

            // With a null or empty URL, the row shows the person icon in the empty state and makes
            // no request.
            if (url == null || url.length() == 0) {
                actorHolder.binding.posterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                actorHolder.binding.posterImage.setImageResource(R.drawable.ic_person);
                actorHolder.binding.setState(ListState.EMPTY);
                actorHolder.binding.executePendingBindings();
                return;
            }
            actorHolder.loadImage(url);
        }
    }

    /**
     * For actor rows leaving the screen, cancels the photo request and removes the drawable;
     * banner rows keep their image.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ActorHolder) {
            ActorHolder actorHolder = (ActorHolder)holder;

            Glide.with(actorHolder.binding.getRoot()).clear(actorHolder.binding.posterImage);
            actorHolder.binding.posterImage.setImageDrawable(null);
        }
    }
}
