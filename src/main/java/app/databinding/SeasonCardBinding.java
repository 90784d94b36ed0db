/*
 * Declares the eight views of a season card and a bindable SeasonItem, and leaves mapping the item
 * onto those views to a subclass's setItem. The constructor only stores the views it is given.
 * inflate goes through ViewDataBinding.inflateInternal with the li_season layout, so the binding
 * registered for that layout is the one created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.series.SeasonItem;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base for a card bound to one SeasonItem. It holds the card's views and leaves the binding to the
 * subclass's setItem.
 */
public abstract class SeasonCardBinding extends ViewDataBinding {

    /**
     * Zero, the value used for no view id.
     */
    @IdRes
    public static final int NO_ID = 0;

    @NonNull
    public final TextView totalEpisodesText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView notWatchedText;

    @NonNull
    public final TextView watchedText;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final View divider;

    @Bindable
    public SeasonItem itemModel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding. The views are stored without null
     * checks.
     */
    public SeasonCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView totalEpisodesText, ProgressBar progressBar, TextView notWatchedText, TextView watchedText, ConstraintLayout infoLayout, TextView titleText, ImageView posterImage, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.totalEpisodesText = totalEpisodesText;
        this.progressBar = progressBar;
        this.notWatchedText = notWatchedText;
        this.watchedText = watchedText;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.posterImage = posterImage;
        this.divider = divider;
    }

    /**
     * Accepts null.
     */
    public abstract void setItem(@Nullable SeasonItem item);

    public static SeasonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null argument means no binding component is supplied. With attachToRoot false, the
        // inflated root is not added to the parent.
        return ViewDataBinding.<SeasonCardBinding>inflateInternal(inflater, R.layout.li_season, root, attachToRoot, null);
    }
}
