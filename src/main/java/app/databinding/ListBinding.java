package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.decoration.ListState;

/**
 * Base for the list screen: header include, series list, empty-state view and pull-to-refresh,
 * plus the title and state variables.
 */
public abstract class ListBinding extends ViewDataBinding {

    public final SeriesHeaderBinding toolbarLayout;

    public final RecyclerView seriesList;
    public final TextProgressBinding emptyStateView;
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;

    public String mTitle;
    public ListState mState;

    /**
     * Arguments are stored by position: title becomes emptyText and epyisodeList becomes
     * seriesList.
     */
    public ListBinding(Object component, View view, int size,
                       TextView title, SeriesHeaderBinding toolbarLayout,
                       TextProgressBinding emptyStateView,
                       RecyclerView epyisodeList,
                       SwipeRefreshLayout refreshLayout) {
        super(component, view, size);
        this.emptyText = title;
        this.toolbarLayout = toolbarLayout;
        this.emptyStateView = emptyStateView;
        this.seriesList = epyisodeList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setTitle(String title);

    public abstract void setState(ListState state);
}
