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
    public final TextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final View divider;

    @Bindable
    public SeasonItem itemModel;

    public SeasonCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ProgressBar progressBar, TextView subtitleText, TextView footerText, ConstraintLayout rootLayout, TextView countText, ImageView posterImage, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.posterImage = posterImage;
        this.divider = divider;
    }

    /**
     * Accepts null.
     */
    public abstract void setItem(@Nullable SeasonItem item);

    public static SeasonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SeasonCardBinding>inflateInternal(inflater, R.layout.li_season, root, attachToRoot, null);
    }
}
