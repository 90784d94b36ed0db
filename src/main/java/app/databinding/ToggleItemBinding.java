/*
 * Abstract data-binding holder for an episode row that keeps one dateView and declares setters for
 * the episode and the divider flag. The static inflate factory builds it from
 * R.layout.li_episode_simple with a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.series.episode.Episode;
import ru.ixtenix.oleg.series.time.R;

/**
 * Abstract row binding with one title view; subclasses implement setEpisode and setHasDivider. NONE
 * is always 0.
 */
public abstract class ToggleItemBinding extends ViewDataBinding {

    public static final int NONE;
    public Episode mEpisode;
    public boolean mHasDivider;
    public final TextView dateView;

    static {
        NONE = 0;
    }

    public ToggleItemBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView dateView) {
        super(bindingComponent, root, localFieldCount);

        this.dateView = dateView;
    }

    public abstract void setHasDivider(boolean hasDivider);

    public abstract void setEpisode(Episode episode);

    public static ToggleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to ToggleItemBinding, so the cast fails if the layout's
        // generated binding is not one.
        return ViewDataBinding.<ToggleItemBinding>inflateInternal(inflater, R.layout.li_episode_simple, root, attachToRoot, null);
    }
}
