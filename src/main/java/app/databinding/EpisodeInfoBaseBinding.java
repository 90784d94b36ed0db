/*
 * Abstract holder for the episode details screen that stores the views it exposes as final fields,
 * next to three public inputs. Subclasses store a new episode or title through setEpisode and
 * setTitle. mLoadState has no setter here, and EpisodeInfoBinding's setVariable writes it
 * directly. In EpisodeInfoBinding each input owns a dirty bit, and that bit decides which of these
 * views executeBindings rewrites.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.series.episode.Episode;
import app.ui.decoration.ListState;

/**
 * Abstract holder for the episode details screen. The subclass's executeBindings() reads mEpisode, mLoadState
 * and mTitle to fill these views.
 */
public abstract class EpisodeInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView airDateLabel;
    /**
     * Receives the episode's getUserRatingText, resolved with the root view's context.
     */
    @NonNull
    public final TextView ratingText;
    /**
     * Text from getGuestStarNames; guestStarsLayout, not this view, is hidden when the episode has
     * no guest stars.
     */
    @NonNull
    public final TextView guestStarsText;
    @NonNull
    public final TextView writersLabel;
    /**
     * executeBindings never writes it; EpisodeInfoBinding finds it through its id map, not through
     * a binding expression.
     */
    @NonNull
    public final ImageView bannerImage;
    /**
     * Falls back to the unknown_episode_name string when the episode's name is null or empty.
     */
    @NonNull
    public final TextView episodeNameView;
    @NonNull
    public final TextView ratingLabel;
    /**
     * VISIBLE only while the load state is ListState.ERROR, and GONE for every other state, null
     * included.
     */
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextView writersText;
    @NonNull
    public final TextView showAllView;
    /**
     * Shows mTitle as given, and is rewritten only when the title or a full refresh is pending.
     */
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final LinearLayout guestStarsLayout;
    @NonNull
    public final FrameLayout imageContainer;
    /**
     * Nested binding whose root is VISIBLE only in ListState.PROGRESS; its text is set only on a
     * full refresh.
     */
    @NonNull
    public final TextProgressBinding progressInclude;
    /**
     * Falls back to series_info_no_overview when the overview is null or empty.
     */
    @NonNull
    public final TextView overviewTextView;
    @NonNull
    public final TextView episodeNumberText;
    /**
     * Shows the season number when it is above zero, and the season_special string otherwise, for
     * example for season 0.
     */
    @NonNull
    public final TextView seasonView;
    /**
     * VISIBLE only for an aired episode, while watchedSwitch is set from isWatched whether or not
     * this layout shows.
     */
    @NonNull
    public final LinearLayout watchedLayout;
    public final SwitchCompat watchedSwitch;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView directorsLabel;
    /**
     * VISIBLE only in ListState.CONTENT, so for a non-null state at most one of errorView,
     * progress and content is visible.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView directorsText;
    @NonNull
    public final LinearLayout stillLayout;
    @NonNull
    public final TextView airDateText;
    /**
     * Filled from slot 0 of the mapped views in EpisodeInfoBinding; executeBindings does not write
     * it.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView stillImage;


    /**
     * Read once per executeBindings pass; a null episode binds default texts and hides the
     * optional rows.
     */
    public Episode mEpisode;
    /**
     * No setter in this class; EpisodeInfoBinding.setVariable assigns it and marks its dirty bit
     * inline.
     */
    public ListState mLoadState;
    public String mTitle;

    public EpisodeInfoBaseBinding(Object bindingComponent,
                                  View root, int localFieldCount, Barrier barrier, TextView directorsText, LinearLayout guestStarsLayout,
                                  ImageView stillImage, TextView episodeImageNameView, TextView episodeNameView, TextView errorView,
                                  LinearLayout stillLayout, ConstraintLayout infoContainer, LinearLayout overviewContainer,
                                  TextView overviewTextView, TextView overviewNameView, TextView headerTitle,
                                  FrameLayout imageContainer, TextView episodeNumberText, LinearLayout watchedLayout, SwitchCompat watchedSwitch,
                                  TextView airDateText, TextView directorsLabel, TextView headerEpisodeView, TextView airDateLabel,
                                  TextView ratingLabel, TextView headerSeasonView, TextView writersLabel,
                                  TextProgressBinding progressInclude, TextView ratingText,
                                  TextView seasonView, TextView showAllView,
                                  TextView actorsNameView, TextView guestStarsText, ImageView bannerImage,
                                  TextView informationNameView,
                                  NestedScrollView scrollView, SwipeRefreshLayout refreshLayout,
                                  ConstraintLayout titleLayout, TextView writersText) {
        // The superclass receives the root and the local field count, and only the views exposed
        // as fields are stored after it.
        super(bindingComponent, root, localFieldCount);
        this.directorsText = directorsText;
        this.guestStarsLayout = guestStarsLayout;
        this.stillImage = stillImage;
        this.episodeNameView = episodeNameView;
        this.errorView = errorView;
        this.stillLayout = stillLayout;
        this.overviewTextView = overviewTextView;
        this.headerTitle = headerTitle;
        this.imageContainer = imageContainer;
        this.episodeNumberText = episodeNumberText;
        this.watchedLayout = watchedLayout;
        this.watchedSwitch = watchedSwitch;
        this.airDateText = airDateText;
        this.directorsLabel = directorsLabel;
        this.airDateLabel = airDateLabel;
        this.ratingLabel = ratingLabel;
        this.writersLabel = writersLabel;
        this.progressInclude = progressInclude;
        this.ratingText = ratingText;
        this.seasonView = seasonView;
        this.showAllView = showAllView;
        this.guestStarsText = guestStarsText;
        this.bannerImage = bannerImage;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
        this.writersText = writersText;
    }

    public abstract void setEpisode(@Nullable Episode episode);

    public abstract void setTitle(@Nullable String title);
}
