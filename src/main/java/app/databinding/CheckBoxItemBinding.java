/*
 * Abstract data-binding holder for a row that exposes a title view and a checkbox and declares
 * setters for the row's item and divider flag. The static inflate factory builds it from
 * R.layout.li_episode_expandable through ViewDataBinding's inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.series.EpisodeItem;
import com.google.android.material.checkbox.MaterialCheckBox;
import ru.ixtenix.oleg.series.time.R;

/**
 * Abstract row binding with a title view and a MaterialCheckBox; concrete subclasses implement
 * setItem and setHasDivider.
 */
public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public static final int NONE;
    public EpisodeItem mItem;
    public boolean mHasDivider;
    public final MaterialCheckBox checkBox;
    public final TextView titleView;

    static {
        NONE = 0;
    }

    public CheckBoxItemBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView titleView, MaterialCheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.checkBox = checkBox;
    }

    public abstract void setHasDivider(boolean hasDivider);

    public abstract void setItem(EpisodeItem item);

    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component and casts the generic result to CheckBoxItemBinding, so
        // the cast fails unless the layout's generated binding is one. attachToRoot decides
        // whether the inflated view is added to root.
        return ViewDataBinding.<CheckBoxItemBinding>inflateInternal(inflater, R.layout.li_episode_expandable, root, attachToRoot, null);
    }
}
