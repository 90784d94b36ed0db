/*
 * Declares the two values a list row binds, a status code and a divider flag, with abstract
 * setters, and inflates that row's layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import ru.ixtenix.oleg.series.time.R;

/**
 * Base for list rows bound to a status code and a divider flag. Subclasses record dirty bits and
 * rebind.
 */
public abstract class ListItemBinding extends ViewDataBinding {

    @IdRes
    public static final int NO_ID = 0;

    @Bindable
    public boolean hasDivider;

    @Bindable
    public int status;

    public ListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHasDivider(boolean hasDivider);

    public abstract void setStatus(int status);

    /**
     * Inflates R.layout.li_episodes_loading_state with no binding component and returns the
     * binding created for it as a ListItemBinding.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.li_episodes_loading_state, root, attachToRoot, null);
    }
}
