/*
 * Declares the shared shape of a series list row binding. inflate is the entry point: it builds a
 * row from R.layout.li_series and hands back its binding typed as this base, on which callers use
 * setModel and setQuery.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.series.SeriesItem;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base for series row bindings. Holds nine views plus the nullable model and query inputs that
 * subclasses render.
 */
public abstract class SeriesItemBindingBase extends ViewDataBinding {

    public static final int NONE = 0;

    // fields
    @Nullable
    public SeriesItem model;
    @Nullable
    public String query;

    // views
    @NonNull
    public final TextView watchedView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView totalEpisodesView;
    @NonNull
    public final TextView watchedButton;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView posterView;
    @NonNull
    public final TextView notWatchedView;

    /**
     * Parameters come in a different order from the field declarations. Each is stored under the
     * field of the same name, so callers must pass views in this parameter order.
     */
    public SeriesItemBindingBase(@NonNull final Object component, @NonNull final View root, final int localFieldCount,@NonNull final TextView totalEpisodesView,
                             @NonNull final ProgressBar progressBar,
                             @NonNull final TextView notWatchedView,
                             @NonNull final TextView watchedView,
                             @NonNull final TextView watchedButton,
                             @NonNull final ConstraintLayout headerLayout,
                             @NonNull final TextView nameView,
                             @NonNull final ImageView posterView,
                             @NonNull final View dividerView) {
        super(component, root, localFieldCount);
        this.totalEpisodesView = totalEpisodesView;
        this.progressBar = progressBar;
        this.notWatchedView = notWatchedView;
        this.watchedView = watchedView;
        this.watchedButton = watchedButton;
        this.headerLayout = headerLayout;
        this.nameView = nameView;
        this.posterView = posterView;
        this.dividerView = dividerView;
    }

    // abstract declarations

    public abstract void setQuery(@Nullable final String query);

    public abstract void setModel(@Nullable final SeriesItem model);

    /**
     * Passes null as the binding component along with the layout id li_series; attachToRoot
     * decides, as with LayoutInflater, whether the new row is added to root.
     */
    public static SeriesItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SeriesItemBindingBase>inflateInternal(inflater, R.layout.li_series, root, attachToRoot, null);
    }
}
