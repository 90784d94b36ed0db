/*
 * Holds the views of a tabbed screen, together with the ListState that drives their visibility.
 * The views are an action button, hint text, a ViewPager2 with its TabLayout, and an included
 * progress binding. Every view field is set once, by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.ui.decoration.ListState;

public abstract class TabbedListBindingBase extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextProgressBinding progressInclude;

    @NonNull
    public final TabLayout tabs;

    /**
     * There is no setter here; TabbedListBinding writes this field in setVariable and sets its
     * dirty bit itself.
     */
    @Bindable
    public ListState viewState;

    public TabbedListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, TextView hintText, ViewPager2 pager, TextProgressBinding progressInclude, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.pager = pager;
        this.progressInclude = progressInclude;
        this.tabs = tabs;
    }
}
