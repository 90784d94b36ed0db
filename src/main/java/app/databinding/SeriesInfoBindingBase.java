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
 * Abstract holder for the series detail layout's views and its three bindable variables. A
 * concrete subclass supplies the setters and the binding pass.
 */
public abstract class SeriesInfoBindingBase extends ViewDataBinding {

    public final TextView seasonTitle;

    public final TextView seasonSubtitle;

    public final TextView watchedText;

    public final TextView notWatchedText;

    public final TextView episodesText;

    public final TextView episodeCountText;

    public final TextView nameText;

    public final TextView durationText;

    public final TextView ratingText;

    public final TextView descriptionText;

    public final TextProgressBinding progressLayout;

    public final TextView errorText;

    public final RecyclerView episodeList;

    public final TextView airDateText;

    public final LinearLayout headerLayout;

    public final TextView sizeText;

    public final TextView runtimeText;

    public final ImageView posterImage;

    public final TextView favoriteText;

    public final SwitchCompat watchSwitch;

    public final TextView genreText;

    public final TextView networkText;

    public final TextView countryText;

    public final NestedScrollView scrollView;

    public final LinearLayout actionsLayout;

    public final TextView statusText;

    public final FrameLayout contentFrame;

    public final LinearLayout emptyLayout;

    public final ImageView bannerImage;

    public final TextView yearText;

    public final SwipeRefreshLayout refreshLayout;

    public final ConstraintLayout mainLayout;

    public final RecyclerView seasonList;

    @Bindable
    public String title;

    @Bindable
    public ListState state;

    @Bindable
    public SeriesInfo series;

    /**
     * Receives the mapped views in a fixed order, so a subclass must pass them in exactly this
     * order.
     */
    public SeriesInfoBindingBase(Object bindingComponent, View root, int localFieldCount, Barrier seasonBarrier,
                                   TextView seasonTitle, TextView seasonSubtitle, TextView watchedText, TextView notWatchedText, TextView episodesText,
                                   TextView episodeCountText, TextView nameText, TextView durationText, TextView dateText, TextView ratingText,
                                   TextView descriptionText, TextProgressBinding progressLayout, TextView errorText, RecyclerView episodeList,
                                   TextView airDateText, LinearLayout headerLayout, TextView sizeText, TextView runtimeOf, TextView runtimeText,
                                   ImageView posterImage, TextView favoriteText, LinearLayout watchLayout, SwitchCompat watchSwitch,
                                   TextView statusText, ConstraintLayout seriesLayout, TextView finishedText, TextView genreText,
                                   TextView networkText, LinearLayout countryLayout, TextView countryText, TextView countryOf,
                                   NestedScrollView scrollView, LinearLayout actionsLayout, TextView actionsLabel, TextView statusLabel,
                                   FrameLayout contentFrame, LinearLayout emptyLayout, ImageView bannerImage, TextView episodesLabel,
                                   TextView yearText, SwipeRefreshLayout refreshLayout, ConstraintLayout mainLayout,
                                   TextView seasonDescription, RecyclerView seasonList) {
        // localFieldCount sizes the table of observable fields this binding can watch.
        super(bindingComponent, root, localFieldCount);
        this.seasonTitle = seasonTitle;
        this.seasonSubtitle = seasonSubtitle;
        this.watchedText = watchedText;
        this.notWatchedText = notWatchedText;
        this.episodesText = episodesText;
        this.episodeCountText = episodeCountText;
        this.nameText = nameText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.progressLayout = progressLayout;
        this.errorText = errorText;
        this.episodeList = episodeList;
        this.airDateText = airDateText;
        this.headerLayout = headerLayout;
        this.sizeText = sizeText;
        this.runtimeText = runtimeText;
        this.posterImage = posterImage;
        this.favoriteText = favoriteText;
        this.watchSwitch = watchSwitch;
        this.genreText = genreText;
        this.networkText = networkText;
        this.countryText = countryText;
        this.scrollView = scrollView;
        this.actionsLayout = actionsLayout;
        this.statusText = statusLabel;
        this.contentFrame = contentFrame;
        this.emptyLayout = emptyLayout;
        this.bannerImage = bannerImage;
        this.yearText = yearText;
        this.refreshLayout = refreshLayout;
        this.mainLayout = mainLayout;
        this.seasonList = seasonList;
    }

    /**
     * Each setter accepts null, as marked.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSeries(@Nullable SeriesInfo series);

    public abstract void setState(@Nullable ListState state);
}
