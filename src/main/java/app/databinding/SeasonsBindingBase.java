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
    public final SeriesHeaderBinding header;

    @NonNull
    public final TextProgressBinding progressInclude;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public String title;

    @Bindable
    public ListState viewState;

    public SeasonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView hintText, SeriesHeaderBinding header, TextProgressBinding progressInclude, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintText = hintText;
        this.header = header;
        this.progressInclude = progressInclude;
        this.recyclerView = recyclerView;
    }

    /**
     * Only the title has an abstract setter here. The state has none.
     */
    public abstract void setTitle(@Nullable String title);
}
