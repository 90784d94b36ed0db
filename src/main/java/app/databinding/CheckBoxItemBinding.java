package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.series.EpisodeItem;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Abstract row binding with a title view and a MaterialCheckBox; concrete subclasses implement
 * setItem and setChecked.
 */
public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public static final int NONE;
    public EpisodeItem mItem;
    public boolean mChecked;
    public final MaterialCheckBox checkBox;
    public final TextView titleView;

    static {
        NONE = 0;
    }

    public CheckBoxItemBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView titleView, MaterialCheckBox checkBox) {
        // localFieldCount goes straight to the base constructor. The two views are stored exactly
        // as given.
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.checkBox = checkBox;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setItem(EpisodeItem item);
}
