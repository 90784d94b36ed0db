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
 * Abstract holder for the episode details screen. The subclass's c() reads mEpisode, mLoadState
 * and mTitle to fill these views.
 */
public abstract class EpisodeInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView airDateView;
    @NonNull
    public final TextView castNameView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView episodeCountView;
    @NonNull
    public final ImageView episodeImageView;
    @NonNull
    public final TextView episodeNameView;
    @NonNull
    public final TextView episodeNumberView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView headerLabelView;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final TextProgressBinding progressInclude;
    @NonNull
    public final TextView overviewTextView;
    @NonNull
    public final TextView yearView;
    @NonNull
    public final TextView seasonView;
    @NonNull
    public final LinearLayout castLayout;
    public final SwitchCompat watchedSwitch;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout overviewLayout;
    @NonNull
    public final TextView runtimeView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView posterImage;


    /**
     * mEpisode and mTitle change through the setters below. mLoadState has no setter declared
     * here, so the subclass assigns it in its variable dispatch.
     */
    public Episode mEpisode;
    public ListState mLoadState;
    public String mTitle;

    /**
     * Parameter order must match the subclass call exactly. Most parameters are TextView, so a
     * swapped pair still compiles and binds the wrong view.
     */
    public EpisodeInfoBaseBinding(Object bindingComponent,
                                  View root, int localFieldCount, Barrier barrier, TextView titleView, LinearLayout infoLayout,
                                  ImageView posterImage, TextView episodeImageNameView, TextView episodeNameView, TextView errorView,
                                  LinearLayout overviewLayout, ConstraintLayout infoContainer, LinearLayout overviewContainer,
                                  TextView overviewTextView, TextView overviewNameView, TextView headerTitle,
                                  FrameLayout imageContainer, TextView yearView, LinearLayout castLayout, SwitchCompat watchedSwitch,
                                  TextView runtimeView, TextView ratingView, TextView headerEpisodeView, TextView airDateView,
                                  TextView episodeNumberView, TextView headerSeasonView, TextView episodeCountView,
                                  TextProgressBinding progressInclude, TextView castNameView,
                                  TextView seasonView, TextView headerLabelView,
                                  TextView actorsNameView, TextView descriptionView, ImageView episodeImageView,
                                  TextView informationNameView,
                                  NestedScrollView scrollView, SwipeRefreshLayout refreshLayout,
                                  ConstraintLayout rootLayout, TextView footerView) {
        // Each final field is assigned once, from the argument at its position. Go by what the
        // subclass passes there, not by the field name.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.posterImage = posterImage;
        this.episodeNameView = episodeNameView;
        this.errorView = errorView;
        this.overviewLayout = overviewLayout;
        this.overviewTextView = overviewTextView;
        this.headerTitle = headerTitle;
        this.imageContainer = imageContainer;
        this.yearView = yearView;
        this.castLayout = castLayout;
        this.watchedSwitch = watchedSwitch;
        this.runtimeView = runtimeView;
        this.ratingView = ratingView;
        this.airDateView = airDateView;
        this.episodeNumberView = episodeNumberView;
        this.episodeCountView = episodeCountView;
        this.progressInclude = progressInclude;
        this.castNameView = castNameView;
        this.seasonView = seasonView;
        this.headerLabelView = headerLabelView;
        this.descriptionView = descriptionView;
        this.episodeImageView = episodeImageView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
    }

    public abstract void setEpisode(@Nullable Episode episode);

    public abstract void setTitle(@Nullable String title);
}
