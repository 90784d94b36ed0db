package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.decoration.ListState;

/**
 * Base for the seasons screen, bound to the title text and a ListState.
 */
public abstract class SeasonsBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView hintText;

    /**
     * The included header layout, exposed through its own binding.
     */
    @NonNull
    public final SeriesHeaderBinding searchField;

    @NonNull
    public final TextProgressBinding progressInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public String query;

    @Bindable
    public ListState viewState;

    public SeasonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView hintText, SeriesHeaderBinding searchField, TextProgressBinding progressInclude, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintText = hintText;
        this.searchField = searchField;
        this.progressInclude = progressInclude;
        this.recyclerView = recyclerView;
    }

    /**
     * Only the query has an abstract setter here. The state has none.
     */
    public abstract void setQuery(@Nullable String query);
}
