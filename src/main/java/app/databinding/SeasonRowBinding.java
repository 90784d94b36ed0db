/*
 * Declares a bindable title and divider flag for a simple season row. Subclasses store each value
 * and schedule a rebind in their setters. inflate builds the binding from li_season_simple.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base for a season row binding with a bindable title and divider flag. Subclasses implement both
 * setters.
 */
public abstract class SeasonRowBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * This may be null, as the setter's annotation allows.
     */
    @Bindable
    public String title;

    @Bindable
    public boolean hasDivider;

    public SeasonRowBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setHasDivider(boolean hasDivider);

    public static SeasonRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. attachToRoot decides whether the row is added to the
        // parent.
        return ViewDataBinding.<SeasonRowBinding>inflateInternal(inflater, R.layout.li_season_simple, root, attachToRoot, null);
    }
}
