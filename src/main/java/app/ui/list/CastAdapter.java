/*
 * Feeds a RecyclerView that shows a series header followed by guest star cards. Each Item has a
 * type: 0 is the header, with a banner and episode name, and 1 is an actor. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on that type. Header images load through
 * BannerLoadListener, and actor photos through ActorViewHolder.loadPoster, which drives the
 * binding's ListState. updateBanner edits the header in the shared items list in place, and
 * DiffCallback compares two item lists by type and fields.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import app.databinding.SeriesHeaderBinding;
import app.databinding.GuestStarBinding;
import app.model.series.SeriesBanner;
import app.model.series.episode.SimpleCredits;
import app.series.load.ApiConfigRepository;
import app.ui.decoration.ListState;
import app.util.DateFormatter;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import ru.ixtenix.oleg.series.time.App;
import ru.ixtenix.oleg.series.time.R;

/**
 * Adapter for item list of guest stars
 */
public
final class CastAdapter extends ItemListAdapter<CastAdapter.Item, RecyclerView.ViewHolder> {

    /** Diff callback comparing two item lists */
    public
    final class DiffCallback extends DiffUtil.Callback {

        public final List<Item> oldList;
        public final List<Item> newList;

        public DiffCallback(List<Item> oldList, List<Item> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Item oldItem = oldList.get(oldItemPosition);
            Item newItem = newList.get(newItemPosition);

            // Contents match for two headers with equal banner image, series name and episode
            // name, or for two actors with equal name, profile path and character. Mixed types
            // never match. A null banner or actor makes each of its fields compare as null.
            return (oldItem.type == 0 && newItem.type == 0
                    && Intrinsics.areEqual(oldItem.banner == null
                            ? null
                            : oldItem.banner.getBanner(), newItem.banner == null
                            ? null
                            : newItem.banner.getBanner())
                    && Intrinsics.areEqual(oldItem.banner == null
                            ? null
                            : oldItem.banner.getSeriesName(), newItem.banner == null
                            ? null
                            : newItem.banner.getSeriesName())
                    && Intrinsics.areEqual(oldItem.episodeName, newItem.episodeName))
                    || (oldItem.type == 1 && newItem.type == 1
                    && Intrinsics.areEqual(oldItem.actor == null
                            ? null
                            : oldItem.actor.getName(), newItem.actor == null
                            ? null
                            : newItem.actor.getName())
                    && Intrinsics.areEqual(oldItem.actor == null
                            ? null
                            : oldItem.actor.getProfilePath(), newItem.actor == null
                            ? null
                            : newItem.actor.getProfilePath())
                    && Intrinsics.areEqual(oldItem.actor == null
                            ? null
                            : oldItem.actor.getCharacter(), newItem.actor == null
                            ? null
                            : newItem.actor.getCharacter()));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Item oldItem = oldList.get(oldItemPosition);
            Item newItem = newList.get(newItemPosition);

            // Any two headers count as the same item whatever their content, so a changed header
            // is reported as changed rather than removed and inserted. Actors match by id.
            return (oldItem.type == 0 && newItem.type == 0)
                    || (oldItem.type == 1 && newItem.type == 1
                    && Intrinsics.areEqual(oldItem.actor == null
                            ? null
                            : Long.valueOf(oldItem.actor.getId()), newItem.actor == null
                            ? null
                            : Long.valueOf(newItem.actor.getId())));
        }
    }

    /** View holder of banner info */
    public final class BannerViewHolder extends RecyclerView.ViewHolder {

        /** Data binding for current layout */
        public final SeriesHeaderBinding binding;

        public BannerViewHolder(SeriesHeaderBinding mBinding) {
            super(mBinding.getRoot());

            this.binding = mBinding;
        }
    }

    /**
     * View holder of guest star
     *
     * @param mBinding data binding for simple view of guest star
     */
    public
    final class ActorViewHolder extends RecyclerView.ViewHolder {

        /** Data binding of the guest star item */
        public final GuestStarBinding binding;

        public ActorViewHolder(GuestStarBinding mBinding) {
            super(mBinding.getRoot());

            this.binding = mBinding;

            // Clicks on the photo area and on the whole card go to separate listeners, and each
            // listener is given this holder.
            mBinding.posterContainer.setOnClickListener(new GuestStarRetryClickListener(this));
            mBinding.getRoot().setOnClickListener(new SearchClickListener(this));
        }

        /**
         * Loading actor's image
         *
         * @param posterUrl url of actor's image
         */
        public final void loadPoster(String posterUrl) {
            // PROGRESS is set first and applied by the executePendingBindings call at the end of
            // this method. The callbacks later replace it with CONTENT or ERROR.
            binding.setViewState(ListState.PROGRESS);
            // Only the left corners are rounded, by cornerRadius pixels with a margin of 0.
            Glide.with(binding.posterImage).load(posterUrl)
                    .apply(new RequestOptions().transform(
                            new RoundedCornersTransformation(cornerRadius, 0,
                                    RoundedCornersTransformation.CornerType.LEFT))).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning true keeps Glide off the target, so the drawable must be set here.
                    // FIT_XY replaces the CENTER_INSIDE used for the person icon.
                    binding.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    binding.posterImage.setImageDrawable(resource);
                    binding.setViewState(ListState.CONTENT);
                    binding.executePendingBindings();

                    return true;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // On failure the drawable is left as it is; only the state changes.
                    binding.setViewState(ListState.ERROR);
                    binding.executePendingBindings();
                    return true;
                }
            }).into(binding.posterImage);

            binding.executePendingBindings();
        }
    }

    /**
     * Model of item of CastAdapter
     *
     * @param type      Item view types
     * @param actor     guest star info
     * @param banner    series banners info
     * @param episodeName episode name
     */
    public
    static final class Item {
        /**
         * banner and episodeName are mutable so updateBanner can change the header in place; actor
         * and type are fixed.
         */
        public SeriesBanner banner;
        public final SimpleCredits actor;
        public String episodeName;
        public final int type;

        /** Creates an actor item without data */
        public Item() {
            // defaults 15 has bits 1 and 2 set, so this becomes type 1 with a null actor, banner
            // and episode name.
            this(0, null, null, null, 15);
        }

        /**
         * Model of item of CastAdapter
         *
         * @param type      Item view types
         * @param actor     guest star info
         * @param banner    series banners info
         * @param episodeName episode name
         */
        public Item(int type, SimpleCredits actor, SeriesBanner banner, String episodeName) {
            this.type = type;
            this.actor = actor;
            this.banner = banner;
            this.episodeName = episodeName;
        }

        /**
         * Model of item with default values: bit 1 of {@code defaults} sets the actor type,
         * bit 2 drops the actor; banner and episode name stay empty
         */
        public Item(int type, SimpleCredits actor, SeriesBanner banner, String episodeName, int defaults) {
            // banner and episodeName are always passed as null, whatever the arguments. For
            // example, type 0 with defaults 2 stays type 0 and drops the actor, while type 0 with
            // defaults 1 becomes type 1 and keeps the actor.
            this((defaults & 1) != 0 ? 1 : type, (defaults & 2) != 0 ? null : actor, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Item)) return false;

            Item otherItem = (Item) other;

            if (type != otherItem.type)
                return false;
            if (!Intrinsics.areEqual(actor, otherItem.actor))
                return false;
            if (!Intrinsics.areEqual(banner, otherItem.banner))
                return false;
            if (!Intrinsics.areEqual(episodeName, otherItem.episodeName))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The fields are folded in the order type, actor, banner, episodeName with factor 31,
            // and a null counts as 0. This matches the fields equals compares. For example, type 1
            // with all nulls gives 31, then 961, then 29791.
            int result = type * 31;
            result = (result + (actor != null ? actor.hashCode() : 0)) * 31;
            result = (result + (banner != null ? banner.hashCode() : 0)) * 31;
            result += episodeName != null ? episodeName.hashCode() : 0;
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Item(type=");

            sb.append(type).append(", actor=").append(actor).append(", banner=").append(banner)
                    .append(", episodeName=").append(episodeName).append(')');

            return sb.toString();
        }
    }

    /** Info about series */
    public SeriesBanner banner;

    /** Episode name */
    public String episodeName;

    /** Radius of the rounded corners of guest stars' photos, in pixels */
    public final int cornerRadius;

    /** Adapter for item list of guest stars */
    public CastAdapter() {
        // dpToPx(6) is computed once, rounded to the nearest int, and reused by every actor photo
        // load.
        this.cornerRadius = MathKt.roundToInt(DateFormatter.Helpers.dpToPx(6.0F));
    }

    /**
     * Update information about series
     *
     * @param seriesBanner series banner wit poster image
     * @param episodeName  episode name
     */
    public final void updateBanner(SeriesBanner seriesBanner, String episodeName) {

        // The fields are stored even when items is empty; in that case no header is added and
        // nothing is notified.
        banner = seriesBanner;
        this.episodeName = episodeName;

        int size = items.size();

        if (size > 0) {
            // An existing header at position 0 is updated and rebound. Otherwise a new header is
            // inserted above the first actor, shifting every actor down one position.
            if (items.get(0).type == 0) {
                items.get(0).banner = banner;
                items.get(0).episodeName = this.episodeName;
                notifyItemChanged(0);
            } else {
                items.add(0, new Item(0, null, banner, this.episodeName));
                notifyItemInserted(0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type: 0 makes a header holder, and any other value
        // makes an actor holder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            SeriesHeaderBinding binding = SeriesHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BannerViewHolder(binding);
        }

        GuestStarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.li_guest_star, parent, false);
        return new ActorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).type == 0) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            SeriesBanner seriesBanner = items.get(position).banner;
            // A header item must carry a banner; checkNotNull throws otherwise.
            Intrinsics.checkNotNull(seriesBanner);
            String episodeName = items.get(position).episodeName;

            bannerHolder.binding.setTitle(seriesBanner.getSeriesName());
            bannerHolder.binding.setSubtitle(episodeName);
            // The banner is hidden on every bind, so a reused holder never shows the previous
            // image. It stays hidden if the URL is null or the load fails.
            bannerHolder.binding.banner.setVisibility(View.GONE);

            String bannerUrl = ApiConfigRepository.backdropUrl(App.Companion.getConfigManager(), seriesBanner.getBanner(), 794, false, 4);
            if (bannerUrl != null) {
                // The request is limited to a square 794 dp on each side, converted to pixels,
                // with corners rounded by 25 dp.
                int bannerSize = (int) DateFormatter.Helpers.dpToPx(794.0F);
                int bannerRadius = (int) DateFormatter.Helpers.dpToPx(25.0F);
                Glide.with(bannerHolder.binding.banner).load(bannerUrl)
                        .apply(new RequestOptions().override(bannerSize, bannerSize)
                                .transform(new RoundedCornersTransformation(bannerRadius, 0))
                        ).listener(new BannerLoadListener(bannerHolder)).into(bannerHolder.binding.banner);
            }
            return;
        }

        ActorViewHolder actorHolder = (ActorViewHolder) holder;
        SimpleCredits actor = items.get(position).actor;
        // An actor item must have an actor, so an item made by Item() throws here.
        Intrinsics.checkNotNull(actor);

        actorHolder.binding.setItem(actor);
        // Any earlier request for this view is cancelled first, so a late result cannot replace
        // the new image.
        Glide.with(actorHolder.binding.posterImage).clear(actorHolder.binding.posterImage);

        String posterUrl = ApiConfigRepository.profileUrl(App.Companion.getConfigManager(), actor.getProfilePath(), 300, false, 4);

        // A null or empty URL shows the person icon, centred, with the EMPTY state, instead of
        // starting a load.
        if (posterUrl == null || posterUrl.length() == 0) {
            actorHolder.binding.posterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            actorHolder.binding.posterImage.setImageResource(R.drawable.ic_person);
            actorHolder.binding.setViewState(ListState.EMPTY);
            actorHolder.binding.executePendingBindings();
        } else {
            actorHolder.loadPoster(posterUrl);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only actor holders are cleaned. Clearing the request and the drawable stops a pending
        // load from landing in the reused view and releases the old photo.
        if (holder instanceof ActorViewHolder) {
            ActorViewHolder actorHolder = (ActorViewHolder) holder;
            Glide.with(actorHolder.binding.getRoot()).clear(actorHolder.binding.posterImage);
            actorHolder.binding.posterImage.setImageDrawable(null);
        }
    }
}
