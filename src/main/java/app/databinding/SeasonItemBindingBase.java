package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a season item binding with a bindable title and loading flag. Subclasses implement both
 * setters.
 */
public abstract class SeasonItemBindingBase extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @Bindable
    public String title;

    @Bindable
    public boolean loading;

    public SeasonItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setLoading(boolean loading);
}
