/*
 * Holds the views of a guest star row and the two values bound to it, a ListState and a
 * SimpleCredits item. The setters that store those values and request a rebind are left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.series.episode.SimpleCredits;
import app.ui.decoration.ListState;

/**
 * Base for a guest star row with a photo, a name, and a badge and spinner driven by state. Subclasses
 * implement the two setters.
 */
public abstract class GuestStarBinding extends ViewDataBinding {

    @IdRes
    public static final int NO_ID = 0;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView badgeText;

    /**
     * The frame around the photo; the implementing class finds it by id, not through a binding
     * tag.
     */
    @NonNull
    public final FrameLayout posterContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View divider;

    /**
     * Read on each rebind to choose between the photo, the error badge and the spinner; write it
     * through setViewState so the change is marked dirty.
     */
    @Bindable
    public ListState viewState;

    /**
     * Supplies the name and character shown as title and subtitle; a null item clears both texts.
     */
    @Bindable
    public SimpleCredits itemModel;

    /**
     * Only stores the views; the implementing class maps them from the inflated layout and passes
     * them in.
     */
    public GuestStarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView posterImage, TextView subtitleText, TextView badgeText, FrameLayout posterContainer, ProgressBar progressBar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.posterImage = posterImage;
        this.subtitleText = subtitleText;
        this.badgeText = badgeText;
        this.posterContainer = posterContainer;
        this.progressBar = progressBar;
        this.divider = divider;
    }

    public abstract void setViewState(@Nullable ListState viewState);

    public abstract void setItem(@Nullable SimpleCredits item);
}
