/*
 * Holds the list screen's bound views and its title and state variables for a subclass to
 * implement. The constructor stores each argument in the field of the same name, in an order that
 * differs from the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.decoration.ListState;

/**
 * Base for the list screen: header include, actors list, empty-state view and pull-to-refresh,
 * plus the title and state variables.
 */
public abstract class ListBinding extends ViewDataBinding {

    /**
     * toolbarLayout and progressInclude are bindings of included layouts; their inner views are
     * reached through them, not as fields here.
     */
    public final SeriesHeaderBinding toolbarLayout;

    public final RecyclerView actorsList;
    public final TextProgressBinding progressInclude;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;

    public String mTitle;
    public ListState mState;

    public ListBinding(Object component, View view, int size,
                       TextView emptyText, SeriesHeaderBinding toolbarLayout,
                       TextProgressBinding progressInclude,
                       RecyclerView actorsList,
                       SwipeRefreshLayout refreshLayout) {
        super(component, view, size);
        this.emptyText = emptyText;
        this.toolbarLayout = toolbarLayout;
        this.progressInclude = progressInclude;
        this.actorsList = actorsList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * These setters are declared without a body; the stored mTitle and mState are what a subclass
     * binds.
     */
    public abstract void setTitle(String title);

    public abstract void setState(ListState state);
}
