/*
 * Declares the episode row's bound views and its three variables (selectable, divider and
 * episode); EpisodeBindingImpl implements the setters and fills the views from these values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.model.series.EpisodeItem;

public abstract class EpisodeBinding extends ViewDataBinding {

    public final TextView dateText;
    public final TextView episodeTitleText;
    public final TextView seasonEpisodeText;
    public final TextView seriesNameText;
    public final MaterialCheckBox watchedCheckBox;

    /**
     * Plain fields back the setters; writing them directly marks nothing dirty and redraws
     * nothing.
     */
    public boolean mSelectable;
    public boolean mHasDivider;
    public EpisodeItem mEpisode;

    /**
     * barrier is not kept.
     */
    public EpisodeBinding(Object component, View view, int size, Barrier barrier,
                          TextView dateText, TextView episodeTitleText, TextView seasonEpisodeText,
                          TextView seriesNameText, MaterialCheckBox watchedCheckBox) {
        super(component, view, size);
        this.dateText = dateText;
        this.episodeTitleText = episodeTitleText;
        this.seasonEpisodeText = seasonEpisodeText;
        this.seriesNameText = seriesNameText;
        this.watchedCheckBox = watchedCheckBox;
    }

    /**
     * Each implementation stores the value, marks its own dirty bit and requests a rebind, so the
     * views change only on the next executeBindings.
     */
    public abstract void setSelectable(boolean selectable);

    public abstract void setHasDivider(boolean hasDivider);

    public abstract void setEpisode(EpisodeItem episode);
}
