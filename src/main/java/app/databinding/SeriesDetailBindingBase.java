/*
 * Declares the view fields and the child-binding field of the series detail screen, along with
 * three bindable properties. A subclass constructor passes in the views it has mapped, and this
 * constructor copies them once into public final fields. title, state and series are public fields
 * tagged @Bindable with abstract setters, so a concrete subclass decides how a change to each of
 * them reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.series.episode.SeriesInfo;
import app.ui.decoration.ListState;

/**
 * Abstract, so an instance exists only through a subclass that supplies the mapped views and
 * implements the three setters.
 */
public abstract class SeriesDetailBindingBase extends ViewDataBinding {

    public final TextView firstAirDateText;

    public final TextView genresText;

    public final TextView firstAirDateLabel;

    public final TextView genresLabel;

    public final TextView homepageLabel;

    public final TextView networksLabel;

    public final TextView ratingLabel;

    public final TextView runtimeLabel;

    public final TextView homepageText;

    public final TextView networksText;

    /**
     * This is the binding of an included layout, not a view; its root view and pending work are
     * reached through that binding.
     */
    public final TextProgressBinding progressLayout;

    public final TextView ratingText;

    public final RecyclerView seasonsList;

    public final TextView runtimeText;

    public final LinearLayout headerLayout;

    public final TextView castText;

    public final TextView titleText;

    public final ImageView bannerImage;

    public final TextView errorText;

    public final SwitchCompat followSwitch;

    public final TextView nameText;

    public final TextView originalNameText;

    public final TextView overviewText;

    public final NestedScrollView scrollView;

    public final LinearLayout seasonsLayout;

    public final TextView taglineText;

    public final FrameLayout contentFrame;

    public final LinearLayout videosLayout;

    public final ImageView sourceLogo;

    public final TextView statusText;

    public final SwipeRefreshLayout refreshLayout;

    public final ConstraintLayout titleLayout;

    public final RecyclerView videosList;

    @Bindable
    public String title;

    @Bindable
    public ListState state;

    /**
     * The series data behind the detail views; the setter's annotation allows null here too.
     */
    @Bindable
    public SeriesInfo series;

    public SeriesDetailBindingBase(Object bindingComponent, View root, int localFieldCount, Barrier seasonBarrier,
                                   TextView firstAirDateText, TextView genresText, TextView firstAirDateLabel, TextView genresLabel, TextView homepageLabel,
                                   TextView networksLabel, TextView ratingLabel, TextView runtimeLabel, TextView dateText, TextView homepageText,
                                   TextView networksText, TextProgressBinding progressLayout, TextView ratingText, RecyclerView seasonsList,
                                   TextView runtimeText, LinearLayout headerLayout, TextView castText, TextView runtimeOf, TextView titleText,
                                   ImageView bannerImage, TextView errorText, LinearLayout watchLayout, SwitchCompat followSwitch,
                                   TextView taglineText, ConstraintLayout seriesLayout, TextView finishedText, TextView nameText,
                                   TextView originalNameText, LinearLayout countryLayout, TextView overviewText, TextView countryOf,
                                   NestedScrollView scrollView, LinearLayout seasonsLayout, TextView actionsLabel, TextView statusLabel,
                                   FrameLayout contentFrame, LinearLayout videosLayout, ImageView sourceLogo, TextView episodesLabel,
                                   TextView statusText, SwipeRefreshLayout refreshLayout, ConstraintLayout titleLayout,
                                   TextView seasonDescription, RecyclerView videosList) {
        // localFieldCount sizes the base class's table of observable fields, which a subclass may
        // register and then receive in onFieldChange.
        super(bindingComponent, root, localFieldCount);
        this.firstAirDateText = firstAirDateText;
        this.genresText = genresText;
        this.firstAirDateLabel = firstAirDateLabel;
        this.genresLabel = genresLabel;
        this.homepageLabel = homepageLabel;
        this.networksLabel = networksLabel;
        this.ratingLabel = ratingLabel;
        this.runtimeLabel = runtimeLabel;
        this.homepageText = homepageText;
        this.networksText = networksText;
        this.progressLayout = progressLayout;
        this.ratingText = ratingText;
        this.seasonsList = seasonsList;
        this.runtimeText = runtimeText;
        this.headerLayout = headerLayout;
        this.castText = castText;
        this.titleText = titleText;
        this.bannerImage = bannerImage;
        this.errorText = errorText;
        this.followSwitch = followSwitch;
        this.nameText = nameText;
        this.originalNameText = originalNameText;
        this.overviewText = overviewText;
        this.scrollView = scrollView;
        this.seasonsLayout = seasonsLayout;
        this.taglineText = statusLabel;
        this.contentFrame = contentFrame;
        this.videosLayout = videosLayout;
        this.sourceLogo = sourceLogo;
        this.statusText = statusText;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
        this.videosList = videosList;
    }

    /**
     * Abstract so that each subclass can record its own dirty bit per property and schedule a
     * rebind, the way SeasonsBinding.setTitle ORs in 0x4 and then calls requestRebind.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSeries(@Nullable SeriesInfo series);

    public abstract void setState(@Nullable ListState state);
}
